/*
 * Shows song genres in a RecyclerView as items with a name and an image, letting the user mark
 * genres as selected. Selection is stored on each genre bean through setSelectedSong, so it
 * survives view recycling, and is shown by a check image over the item. On bind the check image
 * first follows the bean's flag, then any genre whose id matches an entry in the preselected id
 * list is forced to selected, updating the bean as well.
 */
package com.velraTia.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.ActivityDetailChannel;
import com.velraTia.activities.other.EditMyProfileActivity;
import com.velraTia.callbacks.LanguageCountryResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {
    Context mContext;
List<LanguageCountryResponse.SongGenreBean> databeen;
    View converView;
    ArrayList<String> selectedGenreIds;
    FragmentManager fragmentManager;

    /**
     * The bean list and the preselected ids are kept by reference; the id list is read on every
     * bind, so changes to it show the next time an item is bound.
     */
    public SongAdapter(EditMyProfileActivity editMyProfileActivity,
                       List<LanguageCountryResponse.SongGenreBean> databeen,
                       ArrayList<String> selectedGenreIds, FragmentManager fragmentManager) {
        this.mContext = editMyProfileActivity;
        this.fragmentManager = fragmentManager;
        this.databeen = databeen;
        this.selectedGenreIds = selectedGenreIds;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // converView only holds the view inflated last; each holder keeps its own references to
        // its views.
        converView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.language_adapter, viewGroup, false);
        return new ViewHolder(converView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {



        viewHolder.languagename.setText(databeen.get(position).getName());
        Picasso.with(mContext).load(databeen.get(position).getImage())
                .placeholder(R.drawable.ic_thumbnail)
                .into(viewHolder.bgLanguageImage);

        // Tapping the genre image only selects; deselecting is done by tapping the check image
        // itself.
        viewHolder.bgLanguageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ActivityDetailChannel.isTablet(mContext)){
                    // On tablets the check image is also given a 65 by 65 size; LayoutParams take
                    // raw pixels, so its size on screen depends on the display density.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(65, 65);
                    viewHolder.showSelectedImage.setVisibility(View.VISIBLE);
                    viewHolder.showSelectedImage.setLayoutParams(layoutParams);
                    // position is captured at bind time, so the bean updated is the one at that
                    // index when the item was bound.
                    databeen.get(position).setSelectedSong(true);
                }else {

                    viewHolder.showSelectedImage.setVisibility(View.VISIBLE);
                    databeen.get(position).setSelectedSong(true);
                }
            }
        });

        viewHolder.showSelectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag lasts only until the next bind if this genre's id is in the
                // preselected list, because the loop below selects it again.
                databeen.get(position).setSelectedSong(false);
                viewHolder.showSelectedImage.setVisibility(View.GONE);
            }
        });

        String genreId = databeen.get(position).getId();
        // Boolean.TRUE.equals treats a null flag as not selected, and setting visibility here
        // overrides what a recycled holder showed for another genre.
        viewHolder.showSelectedImage.setVisibility(Boolean.TRUE.equals(databeen.get(position).getSelectedSong()) ? View.VISIBLE : View.GONE);

        // Mark the item as selected if its id is in the preselected list
        for (int i = 0; i < selectedGenreIds.size(); i++) {
            // Ids compare without regard to case, e.g. "A1" matches "a1"; the loop stops at the
            // first match, and each non-matching entry only logs.
            if (selectedGenreIds.get(i).equalsIgnoreCase(genreId)) {
                viewHolder.showSelectedImage.setVisibility(View.VISIBLE);
                databeen.get(position).setSelectedSong(true);
                break;

            } else {

                Log.e("notsame", "onBindViewHolder: not same");
            }


        }


    }

    @Override
    public int getItemCount() {
        return databeen.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView languagename;
        ImageView bgLanguageImage,showSelectedImage;

        private ViewHolder(View view) {
            super(view);

            languagename = view.findViewById(R.id.languageName);
            bgLanguageImage = view.findViewById(R.id.selectedLanguage);
            showSelectedImage = view.findViewById(R.id.showSelectedImage);

        }
    }
}
