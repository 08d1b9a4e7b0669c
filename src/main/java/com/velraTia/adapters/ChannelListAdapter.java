/*
 * Shows channels as rows with a thumbnail and name, and loads more pages as the user scrolls. A
 * null entry in items stands for the loading footer. It is added by setLoading, counted by
 * getItemCount like any row, given view type 0 by getItemViewType, and skipped by
 * onBindViewHolder. The scroll listener set up in onAttachedToRecyclerView calls onLoadMore when
 * the last row becomes visible and sets loading so it asks only once. The caller is then expected
 * to call insertData, which removes the footer and appends the new page, or setLoaded directly.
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
import com.velraTia.models.Channel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for channel rows. A null entry in items marks the loading footer (view type 0):
 * setLoading adds it and setLoaded removes it.
 */
public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ViewHolder> {
    /**
     * One holder class serves both view types; for the footer, onBindViewHolder returns before any
     * of these fields are used.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView category_name;
        public ImageView category_image;
        public LinearLayout lyt_parent;

        public ViewHolder(View view) {
            super(view);
            category_name = view.findViewById(R.id.category_name);
            category_image = view.findViewById(R.id.category_image);
            lyt_parent = view.findViewById(R.id.lyt_parent);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, Channel channel, int position);
    }

    /**
     * Blocks repeated load requests. It is set by the scroll listener and by setLoading, and
     * cleared only by setLoaded.
     */
    private boolean loading;
    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private Context ctx;
    private List<Channel> items = new ArrayList<>();

    public ChannelListAdapter(Context context, List<Channel> items) {
        this.items = items;
        ctx = context;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 0, a null entry, gets the loading row layout; every real channel gets the
        // channel row layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(viewType == 0 ? R.layout.row_loading : R.layout.recycler_view_channel_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final Channel channel = items.get(position);
        // A null here is the loading footer, which has no data to bind.
        if (channel == null) {
            return;
        }
        viewHolder.category_name.setText(channel.channel_name);
        if (ActivityDetailChannel.isTablet(ctx)) {
            // The channel's image file name is appended to a fixed upload path, and ic_thumbnail
            // shows until Picasso has loaded it.
            Picasso.with(ctx).load("http://app.media-host.example/upload/" + channel.channel_image).placeholder(R.drawable.ic_thumbnail).into(viewHolder.category_image);
        } else {
            Picasso.with(ctx).load("http://app.media-host.example/upload/" + channel.channel_image).placeholder(R.drawable.ic_thumbnail).into(viewHolder.category_image);
        }
        viewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Reports the channel and the position this row had when it was bound, not a
                    // position looked up at click time.
                    mOnItemClickListener.onItemClick(view, channel, position);
                }
            }
        });
    }

    /**
     * The adapter keeps the caller's list itself, so later changes the caller makes to that list
     * show up here.
     */
    public void setListData(List<Channel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void resetListData() {
        // After a reset the list is empty, so setLoading adds no footer until rows are inserted
        // again.
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The load-more listener is attached only if a LinearLayoutManager is already set when the
        // adapter is attached.
        lastItemViewDetector(recyclerView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? 1 : 0;
    }

    /**
     * Removes every footer entry, not just the last one, and then clears the loading flag.
     */
    public void setLoaded() {
        loading = false;
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i) == null) {
                items.remove(i);
                notifyItemRemoved(i);
                // Steps back because removal shifts the next entry into index i; with [a, null,
                // null], both nulls are removed.
                i--;
            }
        }
    }

    public void setLoading() {
        // An empty list gets no footer. With 15 rows, the null goes to index 15 and
        // notifyItemInserted(15) is sent.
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
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // The check runs only when no load is pending and the last visible position is
                    // the last index of items.
                    if (!loading && lastVisibleItem == getItemCount() - 1 && onLoadMoreListener != null) {
                        if (onLoadMoreListener != null) {
                            // page number, 15 items per page
                            int current_page = getItemCount() / 15;
                            onLoadMoreListener.onLoadMore(current_page);
                        }
                        // Set at once so later scroll events do not ask for the same page again
                        // before setLoaded runs.
                        loading = true;
                    }
                }
            });

        }
    }

    public void insertData(List<Channel> items) {
        // The footer is removed first so the new rows start where it was: 15 rows plus the footer
        // become 15, then 15 new rows fill positions 15 to 29.
        setLoaded();
        int positionStart = getItemCount();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * Receives the page number worked out from the current item count.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }
}
