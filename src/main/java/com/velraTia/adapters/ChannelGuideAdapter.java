/*
 * Lists the events of a track guide, each row with start time, end time and event name, and opens
 * a per-event screen when the name area is tapped. Every read goes through getTrack_details() on
 * the response kept from the constructor, so the row count and each bound value come from that one
 * list; a null list there makes getItemCount throw. A tap copies the event's id, times and name
 * into an Intent and starts the activity from the stored activity.
 */
package com.velraTia.adapters;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.GuideInformationActivity;
import com.velraTia.activities.TrackPerticularActivity;
import com.velraTia.callbacks.TrackGuideResponse;

public class ChannelGuideAdapter extends RecyclerView.Adapter<ChannelGuideAdapter.ViewHolder> {
    FragmentManager fragmentManager;
    /**
     * The whole response is kept rather than its event list, so each access calls getTrack_details
     * again.
     */
    private TrackGuideResponse databeen;
    private Activity activity;

    public ChannelGuideAdapter(GuideInformationActivity activity, TrackGuideResponse data, FragmentManager supportFragmentManager) {
        this.activity = activity;
        fragmentManager = supportFragmentManager;
        databeen = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.statTime.setText(databeen.getTrack_details().get(position).getEvent_Start_Time());
        holder.endTime.setText(databeen.getTrack_details().get(position).getEvent_End_Time());
        holder.eventName.setText(databeen.getTrack_details().get(position).getEvent_Name());

        // The listener captures the bind-time position, so a tap reads the event at that index
        // even if the list changed without a rebind.
        holder.llEvemntName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TrackPerticularActivity.class);
                // The extras carry the event id along with the same start time, end time and name
                // shown in the row, under the keys eventId, starttime, endtime and eventName.
                intent.putExtra("eventId", databeen.getTrack_details().get(position).getEvent_Id());
                intent.putExtra("starttime", databeen.getTrack_details().get(position).getEvent_Start_Time());
                intent.putExtra("endtime", databeen.getTrack_details().get(position).getEvent_End_Time());
                intent.putExtra("eventName", databeen.getTrack_details().get(position).getEvent_Name());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return databeen.getTrack_details().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView statTime, eventName, endTime;
        LinearLayout llEvemntName;
        /**
         * Looks up the three text views and the clickable name container once per inflated row.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            statTime = itemView.findViewById(R.id.stat_time);
            eventName = itemView.findViewById(R.id.event_name);
            endTime = itemView.findViewById(R.id.end_time);
            llEvemntName = itemView.findViewById(R.id.llevemnt_name);
        }
    }
}
