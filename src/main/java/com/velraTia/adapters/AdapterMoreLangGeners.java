/*
 * Drives a paged channel list in which null entries stand for a loading row at the end. setLoading
 * appends one null, and getItemViewType turns it into the loading layout; insertData first strips
 * every null through setLoaded, then appends the new page and notifies only the inserted range;
 * resetListData swaps in an empty list. Real rows show the channel name and an image loaded from a
 * fixed upload path joined with the channel's image name. A tap is passed to the listener set by
 * setOnItemClickListener, together with the channel and its bind-time position.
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
import com.velraTia.activities.MoreLangGenersActivity;
import com.velraTia.models.Channel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterMoreLangGeners extends RecyclerView.Adapter<AdapterMoreLangGeners.ViewHolder> {

    /**
     * View types: getItemViewType gives VIEW_PROG for a null loading placeholder, else VIEW_ITEM.
     */
    private final int NATIVE_AD = 2;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * The constructor replaces this with the caller's list by reference, so insertData and
     * setLoading change that same list until resetListData swaps in a new one.
     */
    private List<Channel> items = new ArrayList<>();
    private Context context;
    int po = 0;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener mOnItemClickListener;
    FragmentManager fragmentManager;


    public AdapterMoreLangGeners(MoreLangGenersActivity ctx, ArrayList<Channel> items,
                                 FragmentManager supportFragmentManager) {
        this.items = items;
        context = ctx;
        this.fragmentManager = supportFragmentManager;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        // viewType comes from getItemViewType, so a null slot gets the row_loading layout and
        // every real channel gets the item layout.
        v = LayoutInflater.from(parent.getContext()).inflate(viewType == VIEW_PROG ? R.layout.row_loading : R.layout.adapter_item_eng_geners, parent, false);
        return new ViewHolder(v);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Null placeholders added by setLoading are loading rows, with nothing to fill.
        final Channel channel = items.get(position);
        if (channel == null) {
            return;
        }

        holder.channel_name.setText(channel.channel_name);
        // The image address is the fixed upload path followed by channel_image, so that field
        // holds a file name rather than a full address.
        if (ActivityDetailChannel.isTablet(context))
            Picasso.with(context).load("http://app.station.example/upload/"+channel.channel_image).placeholder(R.drawable.ic_thumbnail).into(holder.channel_image);
        else
            Picasso.with(context).load("http://app.station.example/upload/"+channel.channel_image).placeholder(R.drawable.ic_thumbnail).into(holder.channel_image);

        holder.parent_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("AdapterChannel", "onClick: AdapterChannel");
                if (mOnItemClickListener != null) {

                    // position is the bind-time index and may be stale if items change
                    // without a rebind.
                    mOnItemClickListener.onItemClick(view, channel, position);
                }

            }
        });

    }

    /**
     * Assigns a new empty list instead of clearing, so the list first passed to the constructor is
     * left unchanged; the whole view is then refreshed.
     */
    public void resetListData() {
        this.items = new ArrayList<>();
        po = 0;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        po = 0;
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only nullness decides the type, so items [A, B, null] give VIEW_ITEM, VIEW_ITEM,
        // VIEW_PROG.
        return items.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * Example: for [A, null, null], i=1 removes a null and steps back, then i=1 again removes the
     * second null, leaving [A]. Each removal is notified at its own index.
     */
    public void setLoaded() {
        loading = false;
        po = 0;
        // Removing at i shifts later items down, so i steps back to re-check the shifted one.
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i) == null) {
                items.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    public void insertData(List<Channel> items) {
        po = 0;
        setLoaded();
        // positionStart is read after the nulls are removed, so [A, B, null] plus a page of two
        // inserts a range starting at 2 with count 2.
        int positionStart = getItemCount();
        int itemCount = items.size();
        // The parameter shadows the field, so this.items is the adapter's list and the incoming
        // page's entries are appended to it.
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void setLoading() {
        po = 0;
        // With an empty list no placeholder is added and loading stays false, so a first page
        // shows no loading row; each further call appends one more null.
        if (getItemCount() != 0) {
            this.items.add(null);
            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    /**
     * Receives the tapped row view, its channel and the position the row was bound at.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, Channel channel, int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView channel_image;
        public TextView channel_name;
        public LinearLayout parent_rel;
        public ImageView image;


        public ViewHolder(View view) {
            super(view);


            channel_name = view.findViewById(R.id.channel_name);
            channel_image = view.findViewById(R.id.channel_image);
            parent_rel = view.findViewById(R.id.parent_rel);

        }
    }

}
