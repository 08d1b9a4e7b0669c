/*
 * Takes the last path segment of the channel URL as the channel id and appends it to the search
 * URL from resources. It sends that as a Volley GET through the shared AppController queue. Each
 * returned item's video id, title and default thumbnail URL fill one VideoDetails added to
 * videoDetailsList, after which the adapter is notified. Errors are only logged.
 */
package com.velraTia.activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velraTia.AppController;
import com.velraTia.R;
import com.velraTia.adapters.CustomListAdapter;
import com.velraTia.rests.VideoDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The videos of the YouTube channel in the "channel_url" extra, from the search call, in a list.
 */
public class ActivityYoutubeChannel extends AppCompatActivity {

    private static final String TAG = "ActivityYoutubeChannel";
    ListView listView;
    /**
     * Filled only by the search response; onCreate runs one request, so entries are added once per
     * activity instance.
     */
    ArrayList<VideoDetails> videoDetailsList = new ArrayList<>();
    CustomListAdapter customListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_channel);

        listView = findViewById(R.id.listview);
        customListAdapter = new CustomListAdapter(this, videoDetailsList);
        listView.setAdapter(customListAdapter);

        String channelUrl = getIntent().getStringExtra("channel_url");
        String channelId = Uri.parse(channelUrl).getLastPathSegment();
        String url = getString(R.string.youtube_search_url) + "?part=snippet&type=video&channelId=" + channelId;
        Log.e(TAG, "url: " + url);

        // Casting null selects the JSONObject-body constructor and sends no body with the GET.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The whole loop sits in one try, so a malformed item stops it; items
                        // parsed before it stay in the list.
                        try {
                            JSONArray items = response.getJSONArray("items");
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = items.getJSONObject(i);
                                JSONObject snippet = item.getJSONObject("snippet");
                                VideoDetails videoDetails = new VideoDetails();
                                videoDetails.setVideoId(item.getJSONObject("id").getString("videoId"));
                                videoDetails.setVideoName(snippet.getString("title"));
                                videoDetails.setURL(snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url"));
                                videoDetailsList.add(videoDetails);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "onResponse: " + e);
                        }
                        // Runs after the catch too, so the adapter is refreshed even when parsing
                        // stopped part way.
                        customListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "onErrorResponse: " + error);
                    }
                });
        // Volley delivers both listeners on the main thread, which is why the adapter is touched
        // directly above.
        AppController.getInstance().addToRequestQueue(request);
    }
}
