/*
 * Shows a searchable list of countries, each with a name and a flag image, and reports the tapped
 * country to a listener. The constructor copies the full list into filterItem. filter then
 * rebuilds databeen, the caller's own list, from that copy, so getItemCount and binding see only
 * the matching countries. Rows bound before a listener is set still report taps once one is set,
 * because the click handler reads the field when it is tapped.
 */
package com.velraTia.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.other.EditMyProfileActivity;
import com.velraTia.callbacks.LanguageCountryResponse.CountryBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountrySelecteAdapter extends RecyclerView.Adapter<CountrySelecteAdapter.ViewHolder> {
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView showSelectedImage;
        ImageView conrtyFlag;
        TextView countryName;
        public LinearLayout lyt_parent;

        private ViewHolder(View itemView) {
            super(itemView);
            this.countryName = itemView.findViewById(R.id.languageName);
            this.conrtyFlag = itemView.findViewById(R.id.conrty_flag);
            this.lyt_parent = itemView.findViewById(R.id.lyt_parent);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CountryBean countryBean, int position);
    }

    View converView;
    FragmentManager fragmentManager;
    List<CountryBean> databeen;
    private OnItemClickListener mOnItemClickListener;
    Context mContext;
    /**
     * A full copy taken at construction. It is the source for every filter pass and is never
     * changed afterwards.
     */
    List<CountryBean> filterItem;

    public CountrySelecteAdapter(EditMyProfileActivity editMyProfileActivity, List<CountryBean> countryList) {
        this.mContext = editMyProfileActivity;
        this.databeen = countryList;
        this.filterItem = new ArrayList();
        this.filterItem.addAll(this.databeen);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.converView = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_list_adapter, parent, false);
        return new ViewHolder(this.converView);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured for the click handler so a tap reports the country that was bound to this row.
        CountryBean countryBean = this.databeen.get(position);
        holder.countryName.setText(this.databeen.get(position).getName());
        // Picasso loads the flag from the URL that getImage returns and shows ic_thumbnail until
        // it arrives.
        Picasso.with(this.mContext).load(this.databeen.get(position).getImage()).placeholder(R.drawable.ic_thumbnail).into(holder.conrtyFlag);
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, countryBean, position);
                }
            }
        });
    }

    public int getItemCount() {
        return this.databeen.size();
    }

    /**
     * Matches as a case-insensitive substring, using the default locale on both sides. For
     * example, "in" keeps "India" and "Finland". Because databeen is the list passed to the
     * constructor, the caller's list changes too.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        this.databeen.clear();
        // Empty text restores every country from the copy in its original order.
        if (charText.length() == 0) {
            this.databeen.clear();
            this.databeen.addAll(this.filterItem);
            notifyDataSetChanged();
            return;
        }
        // Countries are kept in the order of the full copy, not sorted by how well they match.
        for (CountryBean country : this.filterItem) {
            if (country.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                this.databeen.add(country);
            }
        }
        notifyDataSetChanged();
    }
}
