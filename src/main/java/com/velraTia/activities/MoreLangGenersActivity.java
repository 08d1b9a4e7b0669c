/*
 * Titles the toolbar with the "tittle" extra and requests a channel_list with an empty category
 * and the "settype" value. Unlike ActivityDetailCategory, the grid gets no adapter until a 200
 * response arrives. The adapter is then built over a copy of the returned channels, and its taps
 * go through ActivityDetailCategory.openChannel, so both screens pass the same extras. A 204 body
 * shows the server message; a null body or a failure leaves the grid empty.
 */
package com.velraTia.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velraTia.R;
import com.velraTia.adapters.AdapterMoreLangGeners;
import com.velraTia.callbacks.ChannelListRequest;
import com.velraTia.callbacks.ChannelListResponse;
import com.velraTia.models.Channel;
import com.velraTia.rests.RestAdapterLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Channels of one home section ("settype"), titled with the section's "tittle"; a tap opens the
 * channel's detail.
 */
public class MoreLangGenersActivity extends AppCompatActivity {

    private static final String TAG = "MoreLangGenersActivity";
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_lang_geners);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("tittle"));
        recyclerView = findViewById(R.id.recycler_view);
        // Two spans place two channels in each row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        getChannels(getIntent().getStringExtra("settype"));
    }

    private void getChannels(String settype) {
        // The category argument is empty and the section type fills the fourth argument, the
        // reverse of ActivityDetailCategory.
        ChannelListRequest channelListRequest = new ChannelListRequest("channel_list", "YOUR_API_KEY", "", settype);
        Log.e(TAG, "channelListRequest: " + new Gson().toJson(channelListRequest));
        RestAdapterLog.createAPI().getChannelList(channelListRequest).enqueue(new Callback<ChannelListResponse>() {
            @Override
            public void onResponse(Call<ChannelListResponse> call, Response<ChannelListResponse> response) {
                Log.e(TAG, "onResponse: " + call.request().url().toString());
                ChannelListResponse channelListResponse = response.body();
                if (channelListResponse == null) {
                    return;
                }
                if (channelListResponse.getResponseStatus() == 200) {
                    // The adapter and its click listener are rebuilt with each successful
                    // response.
                    AdapterMoreLangGeners adapter = new AdapterMoreLangGeners(MoreLangGenersActivity.this,
                            new ArrayList<>(channelListResponse.getChannel_List()), getFragmentManager());
                    adapter.setOnItemClickListener(new AdapterMoreLangGeners.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, Channel channel, int pos) {
                            ActivityDetailCategory.openChannel(MoreLangGenersActivity.this, channel);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else if (channelListResponse.getResponseStatus() == 204) {
                    Toast.makeText(MoreLangGenersActivity.this, channelListResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ChannelListResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
            }
        });
    }
}
