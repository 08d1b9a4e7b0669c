/*
 * Lists channels with names and images in a RecyclerView that asks for more as the user scrolls. A
 * scroll listener, attached when the adapter joins a RecyclerView with a LinearLayoutManager,
 * requests a page number from the load-more listener once the last row is visible, and the loading
 * flag blocks further requests until setLoaded or insertData clears it. The caller can show
 * progress with setLoading, which appends a placeholder, then passes the next page to insertData,
 * which drops placeholders before appending.
 */
package com.velraTia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.ActivityDetailChannel;
import com.velraTia.models.FeaturedChannel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel list with pagination, where a null entry marks a loading row (view type 0) at the end of
 * the list.
 */
public class UpcomingChannelAdapter  extends RecyclerView.Adapter<UpcomingChannelAdapter.ViewHolder>{

    public interface OnItemClickListener {
        void onItemClick(View view, FeaturedChannel channel, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    /**
     * The initial empty list is replaced by the constructor's list, which is then changed in place
     * by setLoading, setLoaded and insertData, so the caller's list changes too.
     */
    private List<FeaturedChannel> items = new ArrayList<>();
    private Context ctx;
    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView category_name;
        public ImageView category_image;
        public LinearLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            category_name = v.findViewById(R.id.category_name);
            category_image = v.findViewById(R.id.category_image);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }
    public UpcomingChannelAdapter(Context ctx, List<FeaturedChannel> items) {
        this.items = items;
        this.ctx = ctx;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public UpcomingChannelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 means a null entry and inflates the loading row; the holder still looks up
        // the channel views, which binding skips for null entries.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.row_loading : R.layout.recycler_view_channel_adapter, parent, false);
        return new UpcomingChannelAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UpcomingChannelAdapter.ViewHolder holder, final int position) {
        final FeaturedChannel channel = items.get(position);
        // Loading placeholder rows have no channel data to bind.
        if (channel == null) {
            return;
        }
        holder.category_name.setText(channel.channel_name);

        if (ActivityDetailChannel.isTablet(ctx)) {

            // The channel's image path is appended to a fixed base URL, with the placeholder shown
            // until the image loads.
            Picasso.with(ctx).load("http://media.example/upload/" + channel.channel_image)
                    .placeholder(R.drawable.ic_thumbnail).into(holder.category_image);
        } else {

            Picasso.with(ctx).load("http://media.example/upload/" + channel.channel_image)
                    .placeholder(R.drawable.ic_thumbnail).into(holder.category_image);


        }

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // channel and position are captured at bind time, so the listener reports the
                    // item as it was then.
                    mOnItemClickListener.onItemClick(v, channel, position);
                }
            }
        });

    }

    /**
     * Replaces the list reference and redraws every row; the loading flag is left unchanged.
     */
    public void setListData(List<FeaturedChannel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A new empty list is used instead of clearing the old one, so the previous list is left
     * intact; the loading flag is left unchanged.
     */
    public void resetListData() {
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Runs when the adapter is set on a RecyclerView, so the layout manager must already be set
     * then, or the instanceof check fails and no scroll listener is added.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        lastItemViewDetector(recyclerView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 for a channel row, 0 for a null loading placeholder.
        return items.get(position) != null ? 1 : 0;
    }

    /**
     * Clears the flag first, then removes every null placeholder, notifying each removal
     * separately so the list animates it.
     */
    public void setLoaded() {
        loading = false;
        // Removing an item shifts the next element into slot i, so i steps back to re-check it.
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i) == null) {
                items.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    public void setLoading() {
        // No placeholder is added to an empty list, so the first load shows none and loading stays
        // false; otherwise the null goes at the end and loading blocks scroll-triggered requests.
        if (getItemCount() != 0) {
            this.items.add(null);
            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    private void lastItemViewDetector(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // With an empty list both sides are -1, since findLastVisibleItemPosition
                    // returns NO_POSITION, so a scroll callback then still requests a page.
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    if (!loading && lastPos == getItemCount() - 1 && onLoadMoreListener != null) {
                        if (onLoadMoreListener != null) {
                            // Integer division counts the full pages of 15 already held, e.g. 30
                            // items give 2, 44 give 2 and 45 give 3; the listener decides how that
                            // number maps to a request.
                            int current_page = getItemCount() / 15;
                            onLoadMoreListener.onLoadMore(current_page);
                        }
                        // Set here as well, so one reach of the bottom yields a single request
                        // until setLoaded or insertData resets the flag.
                        loading = true;
                    }
                }
            });
        }
    }

    public void insertData(List<FeaturedChannel> items) {
        // Placeholders are removed before positionStart is read, so the new range starts right
        // after the last channel, e.g. 15 channels plus one placeholder give positionStart 15.
        setLoaded();
        int positionStart = getItemCount();
        int itemCount = items.size();
        // The parameter shadows the field, so this.items is the adapter's list and items is the
        // incoming page.
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }
}
