/*
 * Lists country names in a RecyclerView, one text row per entry of the list it is given. It reuses
 * the language row layout and writes each country's getName into its languageName view. Rows have
 * no click handling or filtering.
 */
package com.velraTia.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.other.EditMyProfileActivity;
import com.velraTia.callbacks.LanguageCountryResponse.CountryBean;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    FragmentManager fragmentManager;
    View converView;
    List<CountryBean> databeen;
    Context mContext;

    public CountryAdapter(EditMyProfileActivity editMyProfileActivity, List<CountryBean> countryList, FragmentManager supportFragmentManager) {
        this.mContext = editMyProfileActivity;
        this.fragmentManager = supportFragmentManager;
        this.databeen = countryList;
    }


    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call inflates a new row from the shared language layout and keeps the latest one in
        // converView.
        this.converView = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_adapter, parent, false);
        return new ViewHolder(this.converView);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // The count and each bound name come straight from the caller's list, so it must not be
        // null.
        holder.fullName.setText(this.databeen.get(position).getName());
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
