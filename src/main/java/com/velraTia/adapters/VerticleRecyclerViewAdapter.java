/*
 * Builds a vertical list of titled sections, each holding its own horizontal RecyclerView of items
 * and a More button. Binding a section creates a new HorizontalRecyclerViewAdapter over that
 * section's item list and the full section list. The More button opens MoreLangGenersActivity with
 * the section title and set type as extras. The adapter keeps only the horizontal adapter it
 * created last, and resetListData resets that one as well.
 */
package com.velraTia.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.MoreLangGenersActivity;
import com.velraTia.callbacks.HorizontalModel;
import com.velraTia.callbacks.VerticalModel;

import java.util.ArrayList;

public class VerticleRecyclerViewAdapter extends RecyclerView.Adapter<VerticleRecyclerViewAdapter.VerticalRVViewHolder> {
    ArrayList<VerticalModel> arrayList;
    HorizontalRecyclerViewAdapter horizontalRecyclerViewAdapter;
    Context context;
    ArrayList<HorizontalModel> horizontalModels;
    ArrayList<VerticalModel> arrayListVerticle;
    VerticalModel mVerticalModel;
    ArrayList<HorizontalModel> arrayListhorizontal;

    /**
     * The section list is kept by reference; getItemCount and each bind read it directly.
     */
    public VerticleRecyclerViewAdapter(Context activity, ArrayList<VerticalModel> verticalModels) {

        this.arrayList = verticalModels;
        this.context = activity;


    }

    @Override
    public VerticalRVViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vertical, viewGroup, false);

        arrayListhorizontal = new ArrayList<>();
        mVerticalModel = new VerticalModel();
        arrayListVerticle = new ArrayList<>();
        return new VerticalRVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VerticalRVViewHolder verticalRVViewHolder, int position) {
        final VerticalModel verticalModel = arrayList.get(position);
        String title = verticalModel.getTitle();
        // horizontalModels and horizontalRecyclerViewAdapter are fields, so after each bind they
        // refer to the section bound last, not to a particular row.
        horizontalModels = verticalModel.getArrayList();


        verticalRVViewHolder.textViewTitle.setText(title);
        // A new inner adapter and layout manager on every bind replace what a recycled holder had,
        // so a row never shows another section's items and its inner list starts again at the
        // first item.
        horizontalRecyclerViewAdapter = new HorizontalRecyclerViewAdapter(context, horizontalModels, arrayList);
        // setHasFixedSize tells the inner RecyclerView that changes to its items do not change its
        // own size, so it can skip a full relayout when they change.
        verticalRVViewHolder.recyclerView.setHasFixedSize(true);
        verticalRVViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        verticalRVViewHolder.recyclerView.setAdapter(horizontalRecyclerViewAdapter);

        verticalRVViewHolder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreLangGenersActivity.class);
                // The extras are stored under the keys "tittle" and "settype", which the receiving
                // activity has to read by those exact names; the title comes from the model
                // captured at bind time.
                intent.putExtra("tittle", verticalModel.getTitle());
                // Reads arrayList at the bound index position when clicked, so this depends on the
                // list still having that item then.
                intent.putExtra("settype", arrayList.get(position).getSetType());
                context.startActivity(intent);
            }
        });


        // The listener left by an earlier bind of this recycled inner RecyclerView is dropped
        // first; the new one does nothing.
        verticalRVViewHolder.recyclerView.clearOnScrollListeners();
        verticalRVViewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * A new empty list is swapped in, leaving the caller's list unchanged.
     */
    public void resetListData() {
        this.arrayList = new ArrayList<>();
        // The emptied list drops every row; the last bound row's adapter, if any, is reset too.
        if (horizontalRecyclerViewAdapter != null) {
            horizontalRecyclerViewAdapter.resetListData();
        }
        notifyDataSetChanged();
    }


    /**
     * Finds the inner list, the title and the More button once for each inflated section row.
     */
    public class VerticalRVViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        TextView textViewTitle;
        Button btnMore;

        public VerticalRVViewHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recyclerview1);
            textViewTitle = itemView.findViewById(R.id.textTitle);
            btnMore = itemView.findViewById(R.id.btnMore);

        }
    }
}
