/*
 * Shows the channel name from "strname" as the title and asks the back end for the track guide of
 * the channel URL in "name". The request carries the device's current local date and time. A 200
 * body with track details builds a ChannelGuideAdapter over the whole response and hides the
 * empty-state text. A 204 body shows the server message both as a toast and in that text. Any
 * other body, including null, shows a generic toast; network failures are only logged.
 */
package com.velraTia.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.adapters.ChannelGuideAdapter;
import com.velraTia.callbacks.TrackGuideRequest;
import com.velraTia.callbacks.TrackGuideResponse;
import com.velraTia.rests.RestAdapterLog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Today's guide of one channel ("name" = channel URL, "strname" = channel name) from the back end.
 */
public class GuideInformationActivity extends AppCompatActivity {

    private static final String TAG = "GuideInformationActivity";
    TextView title, noData;
    RecyclerView recyclerGuide;
    ChannelGuideAdapter channelGuideAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_information);

        title = findViewById(R.id.tv_title);
        noData = findViewById(R.id.tv_no_data);
        recyclerGuide = findViewById(R.id.recycler_guide);
        recyclerGuide.setLayoutManager(new LinearLayoutManager(this));

        String url = getIntent().getStringExtra("name");
        title.setText(getIntent().getStringExtra("strname"));

        // Date and time are both formatted from this one instant, so they stay consistent even
        // when the call falls at midnight.
        Calendar calendar = Calendar.getInstance();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        // HH gives a 24-hour clock, for example 21:05:09 rather than 09:05:09.
        String time = new SimpleDateFormat("HH:mm:ss").format(calendar.getTime());
        getTrackGuide(url, date, time);
    }

    private void getTrackGuide(String url, String date, String time) {
        // The channel is identified by its URL here, followed by the date and time strings built
        // in onCreate.
        TrackGuideRequest trackGuideRequest = new TrackGuideRequest("track_guide", url, date, time, "YOUR_API_KEY");
        Log.e(TAG, "trackGuideRequest: " + new Gson().toJson(trackGuideRequest));
        Call<TrackGuideResponse> call1 = RestAdapterLog.createAPI().getTrackGuide(trackGuideRequest);
        call1.enqueue(new Callback<TrackGuideResponse>() {
            @Override
            public void onResponse(Call<TrackGuideResponse> call, Response<TrackGuideResponse> response) {
                Log.e(TAG, "onResponse: " + call.request().url().toString());
                TrackGuideResponse mRes = response.body();
                Log.e(TAG, "onResponse: " + mRes);
                // A 200 status alone is not enough; without track details the request falls
                // through to the generic message.
                if (mRes != null && mRes.getResponseStatus() == 200 && mRes.getTrack_details() != null) {
                    noData.setVisibility(View.GONE);
                    // A new adapter is built for every successful response and replaces any
                    // previous one.
                    channelGuideAdapter = new ChannelGuideAdapter(GuideInformationActivity.this, mRes, getFragmentManager());
                    recyclerGuide.setAdapter(channelGuideAdapter);
                } else if (mRes != null && mRes.getResponseStatus() == 204) {
                    Toast.makeText(GuideInformationActivity.this, mRes.getResponseMessage(), Toast.LENGTH_LONG).show();
                    noData.setText(mRes.getResponseMessage());
                    noData.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(GuideInformationActivity.this, "Please try againg", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TrackGuideResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
            }
        });
    }
}
