/*
 * Lists the user's preferred languages, each row showing the language name and its image from the
 * list passed in. Rows use the language_adapter layout. Binding reads the entry at the row's
 * position each time, and getItemCount follows the list size.
 */
package com.velraTia.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.newpage.MyProfileActivity;
import com.velraTia.models.SelectLanguageGenreResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterSelectedLanguage extends RecyclerView.Adapter<AdapterSelectedLanguage.ViewHolder> {

    Context mContext;
    FragmentManager fragmentManager;
    List<SelectLanguageGenreResponse.DataBean.PreferredLanguageBean> databeen;


    View converView;

    /**
     * The list is kept by reference: an empty list shows no rows and a null one makes getItemCount
     * throw.
     */
    public AdapterSelectedLanguage(MyProfileActivity context, List<SelectLanguageGenreResponse.DataBean.PreferredLanguageBean> preferredLanguage, FragmentManager supportFragmentManager) {

        this.mContext = context;
        this.fragmentManager = supportFragmentManager;
        this.databeen = preferredLanguage;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        converView = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_adapter, parent, false);

        return new ViewHolder(converView);

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.selectedName.setText(databeen.get(position).getLanguage());
        // Picasso shows the ic_thumbnail placeholder until the language image has loaded into the
        // row.
        Picasso.with(mContext).load(databeen.get(position).getLanguage_Image()).placeholder(R.drawable.ic_thumbnail).into(viewHolder.imageViewLanguage);
    }

    @Override
    public int getItemCount() {
        return databeen.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView selectedName;
        ImageView imageViewLanguage;

        /**
         * Looks up the name and image views once per inflated row, so each bind only sets their
         * content.
         */
        private ViewHolder(View view) {
            super(view);
            selectedName = view.findViewById(R.id.languageName);
            imageViewLanguage = view.findViewById(R.id.selectedLanguage);
        }
    }

}
