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

/**
 * List adapter for channels with three row kinds: a null entry is a loading row, a non-null entry
 * at a position above 1 that is a multiple of 8 is a native ad row, anything else is a channel
 * row.
 */
public class AdapterChannel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int NATIVE_AD = 2;
    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private List<Channel> items = new ArrayList();
    private boolean loading;
    private Context context;
    FragmentManager fragmentManager;

    public interface OnItemClickListener {
        void onItemClick(View view, Channel channel, int i);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int i);
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            this.progressBar = (ProgressBar) v.findViewById(R.id.loadMore);
        }
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout img_ryt;
        public TextView channel_category;
        public TextView channel_name;
        public ImageView channel_image;
        public LinearLayout parent_rel;

        public OriginalViewHolder(View v) {
            super(v);
            this.channel_name = (TextView) v.findViewById(R.id.channel_name);
            this.channel_category = (TextView) v.findViewById(R.id.channel_category);
            this.channel_image = (ImageView) v.findViewById(R.id.channel_image);
            this.parent_rel = (LinearLayout) v.findViewById(R.id.parent_rel);
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        NativeExpressAdView nativeExpressAdView;

        public NativeAdViewHolder(View view) {
            super(view);
            this.nativeExpressAdView = (NativeExpressAdView) view.findViewById(R.id.nativeAd);
            this.nativeExpressAdView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    NativeAdViewHolder.this.nativeExpressAdView.setVisibility(0);
                }

                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    NativeAdViewHolder.this.nativeExpressAdView.setVisibility(8);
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

    public AdapterChannel(ActivityDetailCategory context, ArrayList<Channel> items, FragmentManager fragmentManager) {
        this.items = items;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == 1) {
            vh = new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_post_new, parent, false));
        } else if (viewType == 2) {
            vh = new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_native_ad, parent, false));
        } else {
            vh = new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_loading, parent, false));
        }
        return vh;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int i = position;
        // Read before the holder type is checked, so it is null when a loading row is bound; p is
        // only dereferenced inside the channel-row branch.
        Channel p = this.items.get(i);
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            Log.d("chANNEL_NAME", "" + p.channel_name);
            Log.d("category_name", "" + p.category_name);
            Log.d("channel_type", "" + p.channel_type);
            Log.d("channel_type", "" + p.channel_description);
            float density = this.context.getResources().getDisplayMetrics().density;
            // Converts dp to pixels, rounding to nearest: at density 2.0, 100 dp gives (200 + 0.5)
            // cast to 200 px, and 5 dp gives 10 px.
            final int h = (int) ((100.0f * density) + 0.5f);
            final int w = (int) ((120.0f * density) + 0.5f);
            final int advW = (int) ((340.0f * density) + 0.5f);
            final int margin = (int) ((5.0f * density) + 0.5f);
            // Rows whose type is "ADVT" show only a wide centred image; name and category are
            // hidden (8 is View.GONE).
            if ("ADVT".equals(p.channel_type)) {
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(advW, h);
                RelativeLayout.LayoutParams advParms = new RelativeLayout.LayoutParams(-1, h);
                // 13 is RelativeLayout.CENTER_IN_PARENT.
                parms.addRule(13);
                view.channel_image.setLayoutParams(parms);
                view.channel_image.setPadding(0, 0, 0, 0);
                view.channel_name.setVisibility(8);
                view.channel_category.setVisibility(8);
                Picasso.with(this.context).load("http://media.example/upload/" + p.channel_image).placeholder(R.drawable.ic_thumbnail).into(view.channel_image);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
                params.setMargins(margin, 0, 0, 0);
                view.channel_image.setLayoutParams(params);
                RelativeLayout.LayoutParams advParms2 = new RelativeLayout.LayoutParams(-1, -2);
                // Holders are recycled, so name and category are made visible again (0 is
                // View.VISIBLE) in case this holder last showed an "ADVT" row.
                view.channel_name.setVisibility(0);
                view.channel_name.setText(p.channel_name);
                view.channel_category.setVisibility(0);
                view.channel_category.setText(p.category_name);
                if (ActivityDetailChannel.isTablet(this.context)) {
                    Picasso.with(this.context).load("http://media.example/upload/" + p.channel_image).placeholder(R.drawable.ic_thumbnail).into(view.channel_image);
                } else {
                    Picasso.with(this.context).load("http://media.example/upload/" + p.channel_image).placeholder(R.drawable.ic_thumbnail).into(view.channel_image);
                }
            }
            // Captures the position at bind time; if rows are inserted or removed without a
            // rebind, the listener reports the old index.
            view.parent_rel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Log.e("AdapterChannel", "onClick: AdapterChannel");
                    if (AdapterChannel.this.mOnItemClickListener != null) {
                        AdapterChannel.this.mOnItemClickListener.onItemClick(view, p, position);
                    }
                }
            });
        } else if (holder instanceof NativeAdViewHolder) {
            // Ad row holders hide the ad on load failure and show it on load (8 and 0 are GONE and
            // VISIBLE).
            ((NativeAdViewHolder) holder).nativeExpressAdView.loadAd(new AdRequest.Builder().build());
        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    public int getItemViewType(int position) {
        // View type from position: null gives 0 (loading); positions 8, 16, 24 give 2 (ad);
        // positions 0 and 1 and every non-multiple of 8 give 1. Position 0 is a multiple of 8 but
        // is kept out by the position <= 1 test.
        return this.items.get(position) != null ? (position <= 1 || position % 8 != 0) ? 1 : 2 : 0;
    }

    public void insertData(List<Channel> items) {
        // Removes the loading placeholder before the new rows are appended, so positionStart is
        // the index right after the last real row.
        setLoaded();
        int positionStart = getItemCount();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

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

    public void setLoading() {
        // An empty list gets no loading row, so the first page shows no spinner.
        if (getItemCount() != 0) {
            this.items.add(null);
            notifyItemInserted(getItemCount() - 1);
            this.loading = true;
        }
    }

    /**
     * Replaces the list instead of clearing it, so the list handed to the constructor is no longer
     * changed by this adapter.
     */
    public void resetListData() {
        this.items = new ArrayList();
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        lastItemViewDetector(recyclerView);
    }

    /**
     * Only works with a LinearLayoutManager; with any other layout manager no load-more listener
     * is attached.
     */
    private void lastItemViewDetector(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Fires once when the last row becomes visible; loading stays true until
                    // setLoaded or insertData resets it, which stops repeat calls while scrolling.
                    if (!AdapterChannel.this.loading && layoutManager.findLastVisibleItemPosition() == AdapterChannel.this.getItemCount() - 1 && AdapterChannel.this.onLoadMoreListener != null) {
                        if (AdapterChannel.this.onLoadMoreListener != null) {
                            // Page number assumes pages of 15 rows: with 30 rows loaded it asks
                            // for page 2. A trailing loading row or ad rows counted in the size
                            // would change this number.
                            AdapterChannel.this.onLoadMoreListener.onLoadMore(AdapterChannel.this.getItemCount() / 15);
                        }
                        AdapterChannel.this.loading = true;
                    }
                }
            });
        }
    }
}
