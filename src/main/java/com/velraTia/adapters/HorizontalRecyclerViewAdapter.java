/*
 * Binds HorizontalModel items to cards in a horizontally scrolled list and turns a tap on a card
 * into a start of ActivityDetailChannel. Each bind sets the name and image and installs a fresh
 * click listener that holds the item bound at that moment, so the extras always describe the card
 * that was tapped. The adapter shows the list given to its constructor until resetListData swaps
 * in an empty one.
 */
package com.velraTia.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.ActivityDetailChannel;
import com.velraTia.callbacks.HorizontalModel;
import com.velraTia.callbacks.VerticalModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Horizontal row of channel cards of one home section; tapping a card opens the channel detail
 * screen with that channel's fields passed as intent extras.
 */
public class HorizontalRecyclerViewAdapter extends RecyclerView.Adapter<HorizontalRecyclerViewAdapter.HorizontalRVViewHolder> {
    Context context;
    ArrayList<HorizontalModel> arrayList;
    ArrayList<VerticalModel> verticalModels;

    public HorizontalRecyclerViewAdapter(Context context, ArrayList<HorizontalModel> arrayList, ArrayList<VerticalModel> verticalModels) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and binding never meet null.
        this.arrayList = arrayList != null ? arrayList : new ArrayList<HorizontalModel>();
        this.verticalModels = verticalModels;
    }

    @Override
    public HorizontalRVViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_horizontal, viewGroup, false);
        return new HorizontalRVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HorizontalRVViewHolder holder, int position) {
        final HorizontalModel horizontalModel = arrayList.get(position);

        // Picasso throws on an empty path but treats null as no request and shows only the
        // placeholder. Mapping "" to null therefore keeps an empty image field from crashing the
        // bind.
        String image = horizontalModel.getimageName();
        holder.channel_name.setText(horizontalModel.getName());
        Picasso.with(context)
                .load(image == null || image.isEmpty() ? null : image)
                .placeholder(R.drawable.ic_thumbnail)
                .into(holder.channel_image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityDetailChannel.class);
                // These keys must match, character for character and case included, what
                // ActivityDetailChannel reads, for example "KEY.CATEGORY_ID" next to
                // "key.CHANNEL_ID".
                intent.putExtra("key.CHANNEL_CATEGORY", horizontalModel.getCategory_name());
                intent.putExtra("key.CHANNEL_ID", horizontalModel.getChannel_id());
                intent.putExtra("key.CHANNEL_NAME", horizontalModel.getName());
                intent.putExtra("key.CHANNEL_IMAGE", horizontalModel.getimageName());
                intent.putExtra("key.CHANNEL_URL", horizontalModel.getChannel_url());
                intent.putExtra("ch_disc", horizontalModel.getChannel_description());
                intent.putExtra("key.CHANNEL_DESCRIPTION", horizontalModel.getChannel_type());
                intent.putExtra("KEY.CATEGORY_ID", horizontalModel.getCategory_id());
                // Starting an activity from a non-Activity context, such as the application
                // context, needs FLAG_ACTIVITY_NEW_TASK. An Activity context starts the screen in
                // its own task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Replaces the list reference instead of clearing it, so the list the caller passed in is left
     * as it was. notifyDataSetChanged then removes every card.
     */
    public void resetListData() {
        this.arrayList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public class HorizontalRVViewHolder extends RecyclerView.ViewHolder {

        ImageView channel_image;
        TextView channel_name;

        /**
         * Looks up the two child views once per inflated card, so binding does not search the view
         * tree again.
         */
        public HorizontalRVViewHolder(@NonNull View itemView) {
            super(itemView);

            channel_image = itemView.findViewById(R.id.channel_image);
            channel_name = itemView.findViewById(R.id.channel_name);
        }
    }
}
