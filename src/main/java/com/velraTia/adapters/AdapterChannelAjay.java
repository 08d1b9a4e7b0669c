/*
 * Shows a list of channels with one row type: each row has the channel name and its image, which
 * Picasso loads with a thumbnail placeholder. There is no paging and no click handling.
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
import com.velraTia.activities.newpage.ActivityDetailCategoryAjay;
import com.velraTia.models.Channel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterChannelAjay extends RecyclerView.Adapter<AdapterChannelAjay.ViewHolder> {
    FragmentManager fragmentManager;
    List<Channel> databeen;

    Context mContext;

    /**
     * Holds the view from the latest onCreateViewHolder call. Each call overwrites it.
     */
    View converView;

    /**
     * Keeps the caller's list by reference. Row count and contents are read from it at every bind.
     */
    public AdapterChannelAjay(ActivityDetailCategoryAjay context, List<Channel> databeen, FragmentManager fragmentManager) {
        this.mContext = context;
        this.fragmentManager=fragmentManager;
        this.databeen = databeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        converView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_adapter, parent, false);

        return new ViewHolder(converView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.fullName.setText(databeen.get(position).channel_name);
        Picasso.with(mContext).load("http://media.example/upload/"+databeen.get(position).channel_image).placeholder(R.drawable.ic_thumbnail).into(holder.categoryImage);
    }

    @Override
    public int getItemCount() {
        return databeen.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {



        TextView fullName;
        ImageView categoryImage;

        private ViewHolder(View itemView) {
            super(itemView);

            // Uses the category ids of the recycler_view_adapter layout, which here show the
            // channel's name and image.
            fullName = itemView.findViewById(R.id.category_name);
            categoryImage =itemView.findViewById(R.id.category_image);


        }
    }
}
