/*
 * Fills a ListView with videos, each row showing a thumbnail loaded over the network and a title.
 * A tap opens the player screen with that video's id. Rows are reused through convertView. Images
 * go through the ImageLoader that the application's AppController singleton provides.
 */
package com.velraTia.adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.velraTia.AppController;
import com.velraTia.R;
import com.velraTia.activities.ActivityYoutubePlay;
import com.velraTia.rests.VideoDetails;

import java.util.ArrayList;

public class CustomListAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Taken when the adapter is created. getView fetches it again if it is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private LayoutInflater inflater;
    ArrayList<VideoDetails> videos;

    public CustomListAdapter(Activity activity, ArrayList<VideoDetails> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    public int getCount() {
        return this.videos.size();
    }

    public Object getItem(int location) {
        return this.videos.get(location);
    }

    public long getItemId(int position) {
        // The id is just the row position, so it is not stable across changes to the list.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (this.inflater == null) {
            this.inflater = this.activity.getLayoutInflater();
        }
        if (convertView == null) {
            // Inflated with no parent, so only views that the recycled row does not have are
            // created here.
            convertView = this.inflater.inflate(R.layout.videolist, null);
        }
        if (this.imageLoader == null) {
            this.imageLoader = AppController.getInstance().getImageLoader();
        }
        NetworkImageView thumbNail = convertView
                .findViewById(R.id.video_image);
        TextView title = convertView.findViewById(R.id.video_title);
        final VideoDetails video = this.videos.get(position);
        // NetworkImageView loads the thumbnail from getURL through the shared loader and drops an
        // earlier request when this recycled view is bound to another video.
        thumbNail.setImageUrl(video.getURL(), this.imageLoader);
        Log.d("ListAdapter", "getView: " + video.getVideoName());
        title.setText(video.getVideoName());
        ((LinearLayout) convertView.findViewById(R.id.asser)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ActivityYoutubePlay.class);
                // The player screen reads the id under the "video_id" key.
                intent.putExtra("video_id", video.getVideoId());
                v.getContext().startActivity(intent);
                video.getVideoId();
            }
        });
        return convertView;
    }
}
