/*
 * Shows channel rows with name, category and image, plus a loading row for a null entry, and opens
 * a screen when a row is clicked. Channels whose URL contains "channel" go to
 * ActivityYoutubeChannel with the URL and image. All others go to ActivityDetailChannel with the
 * channel's fields as extras. Paging runs through a scroll listener, registered in the
 * constructor, that calls onLoadMore when the last row is visible and the loading flag is clear.
 * setLoading adds the null row, and insertData clears the flag and drops null rows before it adds
 * a page.
 */
package com.velraTia.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.ActivityDetailChannel;
import com.velraTia.activities.ActivityYoutubeChannel;
import com.velraTia.models.Channel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterFavorite extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * The constructor's list is used by reference, so insertData and setLoaded change the caller's
     * list too.
     */
    private List<Channel> items = new ArrayList();
    /**
     * True from a load request or setLoading until setLoaded. While it is true, the scroll
     * listener asks for nothing.
     */
    private boolean loading;
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(View view, Channel channel, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page);
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            this.progressBar = v.findViewById(R.id.loadMore);
        }
    }

    /**
     * Holds the views of lsv_item_post_ajay. parent_rel is the view that receives clicks.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView channel_category;
        public TextView channel_name;
        public ImageView channel_image;
        public LinearLayout lyt_parent;
        public RelativeLayout parent_rel;

        public OriginalViewHolder(View v) {
            super(v);
            this.channel_name = v.findViewById(R.id.channel_name);
            this.channel_category = v.findViewById(R.id.channel_category);
            this.channel_image = v.findViewById(R.id.channel_image);
            this.lyt_parent = v.findViewById(R.id.lyt_parent);
            this.parent_rel = v.findViewById(R.id.parent_rel);
        }
    }

    /**
     * The scroll listener is added here, so the RecyclerView must already have its
     * LinearLayoutManager. Without one, no load-more detection happens.
     */
    public AdapterFavorite(Context context, RecyclerView recyclerView, List<Channel> items) {
        this.items = items;
        this.context = context;
        lastItemViewDetector(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            vh = new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_post_ajay, parent, false));
        } else {
            vh = new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_loading, parent, false));
        }
        return vh;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            Channel channel = this.items.get(position);
            OriginalViewHolder view = (OriginalViewHolder) holder;
            view.channel_name.setText(channel.channel_name);
            view.channel_category.setText(channel.category_name);
            Picasso.with(this.context).load("http://media.example/upload/" + channel.channel_image).placeholder(R.drawable.ic_thumbnail).into(view.channel_image);
            view.parent_rel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Reads the entry at the bound position at click time, so the click uses
                    // whichever channel sits at that index then.
                    Channel p = items.get(position);
                    // String.contains is case-sensitive and matches anywhere, so a URL with
                    // "channel" in any part counts.
                    if (p.channel_url.contains("channel")) {
                        Log.d("channelUrl", "" + p.channel_url);
                        Intent intent = new Intent(context, ActivityYoutubeChannel.class);
                        // The "" + prefix turns a null field into the text "null" instead of a
                        // null extra.
                        intent.putExtra("channel_url", "" + p.channel_url);
                        intent.putExtra("channel_img", "" + p.channel_image);
                        context.startActivity(intent);
                        return;
                    }
                    // Every other channel opens the detail screen with its category, id, name,
                    // image and URL. The description is also sent under "ch_disc".
                    Intent intent = new Intent(context, ActivityDetailChannel.class);
                    intent.putExtra("key.CHANNEL_CATEGORY", p.category_name);
                    intent.putExtra("key.CHANNEL_ID", p.channel_id);
                    intent.putExtra("key.CHANNEL_NAME", p.channel_name);
                    intent.putExtra("key.CHANNEL_IMAGE", p.channel_image);
                    intent.putExtra("key.CHANNEL_URL", p.channel_url);
                    intent.putExtra("key.CHANNEL_DESCRIPTION", p.channel_description);
                    intent.putExtra("ch_disc", p.channel_description);
                    intent.putExtra("key.CHANNEL_DESCRIPTION", p.channel_type);
                    Log.d("Before", "" + p.channel_description);
                    context.startActivity(intent);
                }
            });
        } else {
            // A holder that is not a channel holder came from the loading layout, the only other
            // kind onCreateViewHolder makes.
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    public int getItemViewType(int position) {
        // Null entries are loading rows (VIEW_PROG); all others are channel rows (VIEW_ITEM).
        return this.items.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * setLoaded runs first so the start index falls after the last channel. With 15 favourites
     * plus a loading row, the row is removed and a page of 15 is announced at positions 15 to 29.
     */
    public void insertData(List<Channel> items) {
        setLoaded();
        int positionStart = getItemCount();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * Clears the loading flag and drops null loading entries, announcing each removal at its index
     * so the loading row disappears.
     */
    public void setLoaded() {
        this.loading = false;
        for (int i = 0; i < getItemCount(); i++) {
            if (this.items.get(i) == null) {
                this.items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * An empty list gets no loading row and keeps its flag. Otherwise a null is appended,
     * announced at the last index, and the flag is set.
     */
    public void setLoading() {
        if (getItemCount() != 0) {
            this.items.add(null);
            notifyItemInserted(getItemCount() - 1);
            this.loading = true;
        }
    }

    /**
     * Replaces the list with a new empty one, detaching it from the constructor's list. The
     * loading flag stays as it was.
     */
    public void resetListData() {
        this.items = new ArrayList();
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    private void lastItemViewDetector(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!loading && layoutManager.findLastVisibleItemPosition() == getItemCount() - 1 && onLoadMoreListener != null) {
                        if (onLoadMoreListener != null) {
                            // The page number is the row count divided by 15, rounded down: 30
                            // rows give page 2, 45 give page 3.
                            onLoadMoreListener.onLoadMore(getItemCount() / 15);
                        }
                        // Set after the callback, so further scrolling asks for nothing until
                        // setLoaded or insertData clears it.
                        loading = true;
                    }
                }
            });
        }
    }
}
