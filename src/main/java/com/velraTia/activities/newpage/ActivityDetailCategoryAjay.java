/*
 * Reads a category id from the intent, asks the back end for that category's channels with one
 * asynchronous channel_list call, and fills a two-column grid with the answer. Nothing is shown
 * until the callback runs. A 200 status sets an AdapterChannelAjay over the returned channels, a
 * 204 status shows the server's message as a long toast instead, and every other outcome only
 * reaches the log.
 */
package com.velraTia.activities.newpage;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velraTia.R;
import com.velraTia.adapters.AdapterChannelAjay;
import com.velraTia.callbacks.ChannelListRequest;
import com.velraTia.callbacks.ChannelListResponse;
import com.velraTia.rests.RestAdapterLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Channels of the category given in the "category_id" extra, in a two-column grid.
 */
public class ActivityDetailCategoryAjay extends AppCompatActivity {

    private static final String TAG = "ActivityDetailCategoryAjay";
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_category_ajay);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // If the extra is missing, null goes into the request as the category id.
        getChannels(getIntent().getStringExtra("category_id"));
    }

    private void getChannels(String categoryId) {
        // The last argument is the set type. It stays empty because this screen lists channels by
        // category.
        ChannelListRequest channelListRequest = new ChannelListRequest("channel_list", "YOUR_API_KEY", categoryId, "");
        Log.e(TAG, "channelListRequest: " + new Gson().toJson(channelListRequest));
        // Retrofit runs the call off the main thread and delivers both callbacks on it, so they
        // may touch the views directly.
        RestAdapterLog.createAPI().getChannelList(channelListRequest).enqueue(new Callback<ChannelListResponse>() {
            @Override
            public void onResponse(Call<ChannelListResponse> call, Response<ChannelListResponse> response) {
                Log.e(TAG, "onResponse: " + call.request().url().toString());
                ChannelListResponse channelListResponse = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP answer, and the grid then
                // stays empty with no message to the user.
                if (channelListResponse == null) {
                    return;
                }
                // A status other than 200 or 204 is dropped without any feedback, leaving the grid
                // with no adapter.
                if (channelListResponse.getResponseStatus() == 200) {
                    recyclerView.setAdapter(new AdapterChannelAjay(ActivityDetailCategoryAjay.this,
                            channelListResponse.getChannel_List(), getFragmentManager()));
                } else if (channelListResponse.getResponseStatus() == 204) {
                    Toast.makeText(ActivityDetailCategoryAjay.this, channelListResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ChannelListResponse> call, Throwable t) {
                // Network and parsing failures are only logged, so the user sees an empty grid.
                Log.e(TAG, "onFailure: " + t);
            }
        });
    }
}
