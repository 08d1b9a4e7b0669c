/*
 * Lists the user's chosen song genres, each row showing the genre name and its image from the list
 * passed in. Rows reuse the language_adapter layout, so the view ids read as language ones even
 * here. Binding reads the entry at the row's position each time, and getItemCount follows the list
 * size.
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

public class AdapterSelectedGenreSong extends RecyclerView.Adapter<AdapterSelectedGenreSong.ViewHolder> {

    Context mContext;
    FragmentManager fragmentManager;
    List<SelectLanguageGenreResponse.DataBean.SongGenreBean> databeen;
    View converView;

    /**
     * The list is kept by reference: an empty list shows no rows and a null one makes getItemCount
     * throw.
     */
    public AdapterSelectedGenreSong(MyProfileActivity context, List<SelectLanguageGenreResponse.DataBean.SongGenreBean> data, FragmentManager supportFragmentManager) {

        this.mContext = context;
        this.fragmentManager = supportFragmentManager;
        this.databeen = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        converView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_adapter, parent, false);
        return new ViewHolder(converView);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.selectedName.setText(databeen.get(position).getSongs());
        // Picasso shows the ic_thumbnail placeholder until the song genre image has loaded.
        Picasso.with(mContext).load(databeen.get(position).getSong_Image()).placeholder(R.drawable.ic_thumbnail).into(holder.imageViewLanguage);
    }

    @Override
    public int getItemCount() {
        return databeen.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView selectedName;
        ImageView imageViewLanguage;

        /**
         * The name view receives the value of getSongs, and the image view receives the genre
         * picture.
         */
        private ViewHolder(View view) {
            super(view);
            selectedName = view.findViewById(R.id.languageName);
            imageViewLanguage = view.findViewById(R.id.selectedLanguage);
        }
    }

}
