/*
 * Feeds a RecyclerView with three row kinds: channel rows, native ad rows placed by position, and
 * a progress row for each null entry in the list. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it, sending clicks
 * on channel rows to the registered OnItemClickListener. Paging runs as a cycle. The scroll
 * listener added in onAttachedToRecyclerView calls onLoadMore when the last row is visible and the
 * loading flag is clear, and then sets the flag. setLoading appends the null progress row, and
 * insertData clears the flag and strips null rows through setLoaded before it appends a page.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.ActivityDetailCategory;
import com.velraTia.activities.ActivityDetailChannel;
import com.velraTia.models.Channel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterChannel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes that getItemViewType returns and onCreateViewHolder tests. VIEW_PROG is 0,
     * VIEW_ITEM is 1 and NATIVE_AD is 2.
     */
    private final int NATIVE_AD = 2;
    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Holds the list given to the constructor by reference, not a copy, until resetListData swaps
     * in a new one. A null entry stands for a progress row.
     */
    private List<Channel> items = new ArrayList();
    /**
     * Gates the scroll listener. It is set by a load request or by setLoading and cleared by
     * setLoaded, so while it is true, reaching the bottom again asks for nothing.
     */
    private boolean loading;
    private Context context;
    FragmentManager fragmentManager;

    public interface OnItemClickListener {
        void onItemClick(View view, Channel channel, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page);
    }

    /**
     * Wraps the row_loading layout. Its bar is set indeterminate on each bind.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            this.progressBar = v.findViewById(R.id.loadMore);
        }
    }

    /**
     * Caches the views of the lsv_item_post_new layout so that binding needs no further lookups.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout img_ryt;
        public TextView channel_category;
        public TextView channel_name;
        public ImageView channel_image;
        public LinearLayout parent_rel;

        public OriginalViewHolder(View v) {
            super(v);
            this.channel_name = v.findViewById(R.id.channel_name);
            this.channel_category = v.findViewById(R.id.channel_category);
            this.channel_image = v.findViewById(R.id.channel_image);
            this.parent_rel = v.findViewById(R.id.parent_rel);
        }
    }

    /**
     * The ad listener is attached once, when the holder is created, so it stays with the holder
     * through recycling. Each bind only starts a new load.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        NativeExpressAdView nativeExpressAdView;

        public NativeAdViewHolder(View view) {
            super(view);
            this.nativeExpressAdView = view.findViewById(R.id.nativeAd);
            this.nativeExpressAdView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    nativeExpressAdView.setVisibility(View.VISIBLE);
                }

                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    nativeExpressAdView.setVisibility(View.GONE);
                }

                public void onAdOpened() {
                    super.onAdOpened();
                }

                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }
    }

    /**
     * Keeps the caller's list reference, so insertData and setLoaded also change the caller's
     * list.
     */
    public AdapterChannel(ActivityDetailCategory context, ArrayList<Channel> items, FragmentManager fragmentManager) {
        this.items = items;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Receives the codes from getItemViewType. Any code other than VIEW_ITEM or NATIVE_AD, in
     * practice VIEW_PROG, gets the loading layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            vh = new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_post_new, parent, false));
        } else if (viewType == NATIVE_AD) {
            vh = new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_native_ad, parent, false));
        } else {
            vh = new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_loading, parent, false));
        }
        return vh;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read before the holder type is checked, so it is null when a loading row is bound;
        // channel is only dereferenced inside the channel-row branch.
        Channel channel = this.items.get(position);
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder channelHolder = (OriginalViewHolder) holder;
            Log.d("chANNEL_NAME", "" + channel.channel_name);
            Log.d("category_name", "" + channel.category_name);
            Log.d("channel_type", "" + channel.channel_type);
            Log.d("channel_type", "" + channel.channel_description);
            // Converts sizes in dp to pixels, rounding by adding 0.5 before truncating. At density
            // 2.0 the channel image is 240 by 200 px, the ad image 680 by 200 and the margin 10.
            // At density 1.5 they are 180 by 150, 510 by 150 and 8.
            float density = this.context.getResources().getDisplayMetrics().density;
            final int h = (int) ((100.0f * density) + 0.5f);
            final int w = (int) ((120.0f * density) + 0.5f);
            final int advW = (int) ((340.0f * density) + 0.5f);
            final int margin = (int) ((5.0f * density) + 0.5f);
            // Rows whose type is "ADVT" show only a wide centred image; name and category are
            // hidden (View.GONE).
            if ("ADVT".equals(channel.channel_type)) {
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(advW, h);
                // Centred in the parent (RelativeLayout.CENTER_IN_PARENT).
                parms.addRule(RelativeLayout.CENTER_IN_PARENT);
                channelHolder.channel_image.setLayoutParams(parms);
                // Padding is cleared so the ad image fills its 340 by 100 dp box.
                channelHolder.channel_image.setPadding(0, 0, 0, 0);
                channelHolder.channel_name.setVisibility(View.GONE);
                channelHolder.channel_category.setVisibility(View.GONE);
                Picasso.with(this.context).load("http://media.example/upload/" + channel.channel_image).placeholder(R.drawable.ic_thumbnail).into(channelHolder.channel_image);
            } else {
                // Regular rows restore the 120 by 100 dp size and the left margin, because a
                // recycled holder may still carry the centred ad-size params.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
                params.setMargins(margin, 0, 0, 0);
                channelHolder.channel_image.setLayoutParams(params);
                // Holders are recycled, so name and category are made visible again
                // (View.VISIBLE) in case this holder last showed an "ADVT" row.
                channelHolder.channel_name.setVisibility(View.VISIBLE);
                channelHolder.channel_name.setText(channel.channel_name);
                channelHolder.channel_category.setVisibility(View.VISIBLE);
                channelHolder.channel_category.setText(channel.category_name);
                if (ActivityDetailChannel.isTablet(this.context)) {
                    Picasso.with(this.context).load("http://media.example/upload/" + channel.channel_image).placeholder(R.drawable.ic_thumbnail).into(channelHolder.channel_image);
                } else {
                    Picasso.with(this.context).load("http://media.example/upload/" + channel.channel_image).placeholder(R.drawable.ic_thumbnail).into(channelHolder.channel_image);
                }
            }
            // A new listener is set on every bind and replaces the one from the holder's previous
            // row. It reports the channel and position captured at this bind.
            channelHolder.parent_rel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Log.e("AdapterChannel", "onClick: AdapterChannel");
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, channel, position);
                    }
                }
            });
        } else if (holder instanceof NativeAdViewHolder) {
            // Ad row holders hide the ad on load failure and show it on load (View.GONE and
            // View.VISIBLE).
            ((NativeAdViewHolder) holder).nativeExpressAdView.loadAd(new AdRequest.Builder().build());
        } else {
            // A holder that is neither a channel holder nor an ad holder must be a progress
            // holder, since onCreateViewHolder makes only these three kinds.
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Counts any null progress entry too, because that entry is a row of its own.
     */
    public int getItemCount() {
        return this.items.size();
    }

    public int getItemViewType(int position) {
        // View type from position: null gives VIEW_PROG (loading); positions 8, 16, 24 give
        // NATIVE_AD (ad); positions 0 and 1 and every non-multiple of 8 give VIEW_ITEM. Position 0
        // is a multiple of 8 but is kept out by the position <= 1 test.
        return this.items.get(position) != null ? (position <= 1 || position % 8 != 0) ? VIEW_ITEM : NATIVE_AD : VIEW_PROG;
    }

    /**
     * setLoaded runs first so the progress row is gone before the start index is read. With 15
     * channels plus a progress row, the row is removed and a page of 15 is announced at positions
     * 15 to 29. An empty page still clears the loading flag.
     */
    public void insertData(List<Channel> items) {
        setLoaded();
        int positionStart = getItemCount();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * Clears the loading flag and removes null entries from the list, announcing each removal at
     * its index.
     */
    public void setLoaded() {
        this.loading = false;
        // After a removal the next element shifts into index i, so i steps back to re-check it.
        for (int i = 0; i < getItemCount(); i++) {
            if (this.items.get(i) == null) {
                this.items.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    /**
     * On an empty list nothing is added and the flag is left alone, so no progress row shows
     * before the first page.
     */
    public void setLoading() {
        if (getItemCount() != 0) {
            this.items.add(null);
            notifyItemInserted(getItemCount() - 1);
            this.loading = true;
        }
    }

    /**
     * Swaps in a fresh empty list, so later inserts no longer reach the constructor's list. The
     * loading flag is not touched.
     */
    public void resetListData() {
        this.items = new ArrayList();
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Each attach registers another scroll listener through lastItemViewDetector.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        lastItemViewDetector(recyclerView);
    }

    /**
     * Only a LinearLayoutManager is handled. Any other layout manager, or none, leaves the adapter
     * without load-more detection.
     */
    private void lastItemViewDetector(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!loading && layoutManager.findLastVisibleItemPosition() == getItemCount() - 1 && onLoadMoreListener != null) {
                        if (onLoadMoreListener != null) {
                            // The page number is the row count divided by 15, rounded down: 30 or
                            // 44 rows give page 2, and 45 rows give page 3.
                            onLoadMoreListener.onLoadMore(getItemCount() / 15);
                        }
                        // Set after the callback, so later scroll events do nothing until
                        // setLoaded or insertData clears it.
                        loading = true;
                    }
                }
            });
        }
    }
}
