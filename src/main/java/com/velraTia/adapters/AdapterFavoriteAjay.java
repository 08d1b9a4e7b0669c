/*
 * Shows a list of favourite channels, each row with name, category and thumbnail, and opens the
 * channel detail screen when a row is tapped. The constructor keeps the caller's list by
 * reference. ViewHolder looks up a row's views once, onBindViewHolder fills them from the list
 * entry at the given position and attaches the click handler, and getItemCount reports the list
 * size. A tap builds an Intent from that same entry and starts the detail activity through the
 * stored context.
 */
package com.velraTia.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.ActivityDetailChannel;
import com.velraTia.callbacks.FavouriteListResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterFavoriteAjay extends RecyclerView.Adapter<AdapterFavoriteAjay.ViewHolder> {

    /**
     * Holds only the most recently inflated row view, since each onCreateViewHolder call
     * overwrites it.
     */
    View converView;
    Context mContext;
    FragmentManager fragmentManager;
    List<FavouriteListResponse.ChannelListBean> databeen;

    /**
     * The list is stored as given, so changes the caller makes appear only after the RecyclerView
     * is notified; a null list makes getItemCount throw.
     */
    public AdapterFavoriteAjay(FragmentActivity favoriteActivity, List<FavouriteListResponse.ChannelListBean> databeen, FragmentManager supportFragmentManager) {

        this.mContext = favoriteActivity;
        this.fragmentManager = supportFragmentManager;
        this.databeen = databeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        converView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_post_ajay, parent, false);
        return new ViewHolder(converView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.channel_name.setText(databeen.get(position).getChannel_name());
        holder.channel_category.setText(databeen.get(position).getCategory_name());
        // Picasso shows the ic_thumbnail placeholder until the image at the entry's channel_image
        // value has loaded into the row.
        Picasso.with(mContext)
                .load(databeen.get(position).getChannel_image())
                .placeholder(R.drawable.ic_thumbnail)
                .into(holder.channel_image);

        // The listener captures the bind-time position, so a tap reads the entry at that index
        // even if the list has shifted without a rebind.
        holder.parent_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActivityDetailChannel.class);
                intent.putExtra("key.CHANNEL_CATEGORY", databeen.get(position).getCategory_name());

                intent.putExtra("key.CHANNEL_ID", (databeen.get(position).getChannel_id()));
                intent.putExtra("key.CHANNEL_NAME", (databeen.get(position).getChannel_name()));
                intent.putExtra("key.CHANNEL_IMAGE", (databeen.get(position).getChannel_image()));
                intent.putExtra("key.CHANNEL_URL", (databeen.get(position).getChannel_url()));
                intent.putExtra("key.CHANNEL_DESCRIPTION", (databeen.get(position).getChannel_description()));
                // Intent extras are keyed by string, and a later putExtra with the same key
                // replaces the earlier value, so the description still travels only under ch_disc.
                intent.putExtra("ch_disc", (databeen.get(position).getChannel_description()));
                // replaces the description extra with the channel type
                intent.putExtra("key.CHANNEL_DESCRIPTION", (databeen.get(position).getChannel_type()));
                intent.putExtra("favChannel", 1);
                mContext.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return databeen.size();
    }

    /**
     * Resolves the row's child views once per inflated row, so binding does not search the view
     * tree again for each position.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView channel_image;
        public TextView channel_name;
        public TextView channel_category;
        public LinearLayout lyt_parent;
        public RelativeLayout parent_rel;


        public ViewHolder(View view) {
            super(view);

            channel_name = view.findViewById(R.id.channel_name);
            channel_category = view.findViewById(R.id.channel_category);
            channel_image = view.findViewById(R.id.channel_image);
            lyt_parent = view.findViewById(R.id.lyt_parent);
            parent_rel = view.findViewById(R.id.parent_rel);
        }
    }
}
