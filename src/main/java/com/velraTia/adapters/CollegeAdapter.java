/*
 * Lists college group names in a RecyclerView, one text row per entry of the list it is given. It
 * reuses the language row layout and puts the name into its languageName view. Rows have no click
 * handling.
 */
package com.velraTia.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.other.EditMyProfileActivity;
import com.velraTia.callbacks.LanguageCountryResponse;

import java.util.List;

public class CollegeAdapter extends RecyclerView.Adapter<CollegeAdapter.ViewHolder> {
    private Filter fRecords;
    /**
     * Stored from the constructor. Nothing else in this class reads it.
     */
    FragmentManager fragmentManager;
    View converView;
    List<LanguageCountryResponse.CollegeListBean> databeen;
    Context mContext;

    public CollegeAdapter(EditMyProfileActivity editMyProfileActivity, List<LanguageCountryResponse.CollegeListBean> collegeList, FragmentManager supportFragmentManager) {
        this.mContext = editMyProfileActivity;
        this.fragmentManager = supportFragmentManager;
        this.databeen = collegeList;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps a reference to the most recently inflated row. Each holder gets its own view.
        this.converView = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_adapter, parent, false);
        return new ViewHolder(this.converView);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the name from the list on every bind, so the caller's later changes to the list
        // show once it is rebound.
        holder.fullName.setText(this.databeen.get(position).getCollege_group_name());
    }

    public int getItemCount() {
        return this.databeen.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView fullName;

        private ViewHolder(View itemView) {
            super(itemView);
            this.fullName = itemView.findViewById(R.id.languageName);
        }
    }
}
