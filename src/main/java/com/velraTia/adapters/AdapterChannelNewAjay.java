/*
 * Binds a pageable list of channels. Each row shows the channel name and image and reports clicks
 * to an OnItemClickListener. Paging follows the same steps as the other channel adapters.
 * setLoading appends a null entry that shows as a loading row and sets the loading flag.
 * insertData calls setLoaded to remove null entries and clear the flag before it appends a page.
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
import com.velraTia.activities.ActivityDetailCategory;
import com.velraTia.activities.ActivityDetailChannel;
import com.velraTia.models.Channel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel list adapter with a channel row type and, for the null entry added by setLoading, a
 * loading row type; unlike AdapterChannel it has no ad rows.
 */
public class AdapterChannelNewAjay extends RecyclerView.Adapter<AdapterChannelNewAjay.ViewHolder> {
        private final int NATIVE_AD = 2;
        private OnItemClickListener mOnItemClickListener;
        private OnLoadMoreListener onLoadMoreListener;
        /**
         * View type codes. getItemViewType returns only VIEW_ITEM or VIEW_PROG.
         */
        private final int VIEW_ITEM = 1;
        private final int VIEW_PROG = 0;
        /**
         * Holds the caller's list by reference until resetListData replaces it. A null entry marks
         * a loading row.
         */
        private List<Channel> items = new ArrayList();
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
         * One holder class serves both row kinds. For a loading row its fields are never used,
         * because onBindViewHolder returns before touching them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView channel_name;
            public ImageView channel_image;
            public LinearLayout parent_rel;

            public ViewHolder(View v) {
                super(v);
                this.channel_name = v.findViewById(R.id.channel_name);

                this.channel_image = v.findViewById(R.id.channel_image);
                this.parent_rel = v.findViewById(R.id.parent_rel);
            }
        }

        public AdapterChannelNewAjay(ActivityDetailCategory context, ArrayList<Channel> items, FragmentManager fragmentManager) {
            this.items = items;
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        @Override
        public AdapterChannelNewAjay.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type only picks the layout: row_loading for VIEW_PROG, lsv_item_post_new
            // otherwise.
            View v = LayoutInflater.from(parent.getContext()).inflate(viewType == VIEW_PROG ? R.layout.row_loading : R.layout.lsv_item_post_new, parent, false);
            return new ViewHolder(v);
        }

        public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
            this.mOnItemClickListener = mItemClickListener;
        }

        int po=0;
        public void onBindViewHolder(final AdapterChannelNewAjay.ViewHolder holder, int position) {
            // The null placeholder that setLoading adds is a loading row, with nothing to fill.
            final Channel channel = this.items.get(position);
            if (channel == null) {
                return;
            }

            holder.channel_name.setText(channel.channel_name);

            if (ActivityDetailChannel.isTablet(context)) {
                Picasso.with(context).load("http://media.example/upload/" + channel.channel_image).placeholder(R.drawable.ic_thumbnail).into(holder.channel_image);
            } else {
                Picasso.with(context).load("http://media.example/upload/" + channel.channel_image).placeholder(R.drawable.ic_thumbnail).into(holder.channel_image);
            }

                // Replaced on every bind. A click reports the channel and position captured when
                // this row was bound, and does nothing if no listener is set.
                holder.parent_rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("AdapterChannel", "onClick: AdapterChannel");
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v,channel, position);
                        }
                    }
                });
        }


        /**
         * Swaps in a new empty list, so later inserts no longer change the list given to the
         * constructor.
         */
        public void resetListData() {
            this.items = new ArrayList();
            po=0;
            notifyDataSetChanged();
        }

        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            po=0;
            this.onLoadMoreListener = onLoadMoreListener;
        }

        public void setLoaded() {
            loading = false;
            po=0;
            // Deletes null placeholders; after a removal i steps back to re-check the shifted
            // element.
            for (int i = 0; i < getItemCount(); i++) {
                if (this.items.get(i) == null) {
                    this.items.remove(i);
                    notifyItemRemoved(i);
                    i--;
                }
            }
        }

        /**
         * Null rows go first so the page starts right after the last channel. For example, 20
         * channels plus a loading row become 20, and a page of 10 is then announced at positions
         * 20 to 29.
         */
        public void insertData(List<Channel> items) {
            po=0;
            setLoaded();
            int positionStart = getItemCount();
            int itemCount = items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Non-null entries are channel rows and null entries are loading rows.
            return this.items.get(position) != null ? VIEW_ITEM : VIEW_PROG;
        }

        /**
         * Does nothing on an empty list, so the first page never shows a loading row. Otherwise
         * the appended null is announced at the new last index and the flag is set.
         */
        public void setLoading() {
            po=0;
            if (getItemCount() != 0) {
                this.items.add(null);
                notifyItemInserted(getItemCount() - 1);
                loading = true;
            }
        }

    }
