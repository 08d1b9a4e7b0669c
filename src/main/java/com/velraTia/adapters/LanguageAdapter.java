/*
 * Shows languages as image cards and keeps each language's selection on the LanguageBean objects
 * themselves, so any holder of the same list can read the choices afterwards. The constructor
 * marks the beans whose id matches a preselected id. onBindViewHolder turns each flag into the
 * visibility of a check image, and two click listeners set or clear the flag together with that
 * visibility.
 */
package com.velraTia.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.ActivityDetailChannel;
import com.velraTia.callbacks.LanguageCountryResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of languages where tapping an image marks the language as selected and tapping the check
 * mark clears it. Languages whose ids are in the preselected list start selected.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    Context mContext;
    List<LanguageCountryResponse.LanguageBean> databeen;
    ArrayList<String> selectedLanguageIds;
    FragmentManager fragmentManager;

    public LanguageAdapter(Context context,
                           List<LanguageCountryResponse.LanguageBean> databeen,
                           ArrayList<String> selectedLanguageIds, FragmentManager fragmentManager) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        // Null lists become empty ones, so the matching loop and getItemCount never meet null.
        this.databeen = databeen != null ? databeen : new ArrayList<LanguageCountryResponse.LanguageBean>();
        this.selectedLanguageIds = selectedLanguageIds != null ? selectedLanguageIds : new ArrayList<String>();

        // Matching ignores case, so a preselected "EN" marks a bean with id "en", and a bean with
        // a null id never matches. The loop only ever sets flags to true, so a bean that was
        // already flagged stays selected even when its id is not in the list. Entries of
        // selectedLanguageIds must not be null, because equalsIgnoreCase is called on them.
        for (LanguageCountryResponse.LanguageBean languageBean : this.databeen) {
            for (int i = 0; i < this.selectedLanguageIds.size(); i++) {
                if (this.selectedLanguageIds.get(i).equalsIgnoreCase(languageBean.getId())) {
                    languageBean.setSelectedLanguage(true);
                    break;
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.language_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final LanguageCountryResponse.LanguageBean languageBean = databeen.get(position);

        viewHolder.languagename.setText(languageBean.getName());
        Picasso.with(mContext).load(languageBean.getImage())
                .placeholder(R.drawable.ic_thumbnail)
                .into(viewHolder.bgLanguageImage);

        // LayoutParams sizes are in pixels, so on tablets the check image becomes 65 by 65 pixels
        // whatever the screen density. The new params replace the ones from the layout file.
        if (ActivityDetailChannel.isTablet(mContext)) {
            viewHolder.showSelectedImage.setLayoutParams(new LinearLayout.LayoutParams(65, 65));
        }

        // A null flag, which a bean has until someone sets it, counts as not selected. Visibility
        // is set on every bind because a recycled view still shows the previous item's state.
        boolean selected = languageBean.getSelectedLanguage() != null && languageBean.getSelectedLanguage();
        viewHolder.showSelectedImage.setVisibility(selected ? View.VISIBLE : View.GONE);

        viewHolder.bgLanguageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image only selects, so tapping it again keeps the language selected.
                // The bean and the view change together, so a later rebind shows the same state.
                languageBean.setSelectedLanguage(true);
                viewHolder.showSelectedImage.setVisibility(View.VISIBLE);
            }
        });

        viewHolder.showSelectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check mark is the only control that clears a selection. Once hidden, it
                // can't be tapped until the image is tapped again.
                languageBean.setSelectedLanguage(false);
                viewHolder.showSelectedImage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return databeen.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView languagename;
        ImageView bgLanguageImage, showSelectedImage;

        private ViewHolder(View view) {
            super(view);

            languagename = view.findViewById(R.id.languageName);
            bgLanguageImage = view.findViewById(R.id.selectedLanguage);
            showSelectedImage = view.findViewById(R.id.showSelectedImage);
        }
    }
}
