/*
 * Lists the channels of one category vertically. onCreate attaches an adapter over an empty list
 * so the screen shows at once, then getChannels posts a channel_list request with the category id.
 * A 200 body feeds its channels to the adapter through insertData. A 204 body shows the server
 * message as a toast, and a null body or a network failure is only logged. openChannel is
 * package-static so MoreLangGenersActivity can open a channel with the same extras.
 */
package com.velraTia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velraTia.R;
import com.velraTia.adapters.AdapterChannel;
import com.velraTia.callbacks.ChannelListRequest;
import com.velraTia.callbacks.ChannelListResponse;
import com.velraTia.models.Channel;
import com.velraTia.rests.RestAdapterLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Channels of the category given in the "category_id" extra; a tap opens the channel's detail.
 */
public class ActivityDetailCategory extends AppCompatActivity {

    private static final String TAG = "ActivityDetailCategory";
    RecyclerView recyclerView;
    AdapterChannel adapterChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_category);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty; rows appear only after the response is inserted.
        adapterChannel = new AdapterChannel(ActivityDetailCategory.this, new ArrayList<Channel>(), getFragmentManager());
        adapterChannel.setOnItemClickListener(new AdapterChannel.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Channel channel, int i) {
                openChannel(ActivityDetailCategory.this, channel);
            }
        });
        recyclerView.setAdapter(adapterChannel);

        // A missing extra yields null, which is sent on unchanged as the category id.
        getChannels(getIntent().getStringExtra("category_id"));
    }

    private void getChannels(String categoryId) {
        // The category goes in the third argument and the fourth is left empty;
        // MoreLangGenersActivity fills them the other way round.
        ChannelListRequest channelListRequest = new ChannelListRequest("channel_list", "YOUR_API_KEY", categoryId, "");
        Log.e(TAG, "channelListRequest: " + new Gson().toJson(channelListRequest));
        // Retrofit on Android runs these callbacks on the main thread, so the adapter and Toast
        // can be used directly.
        RestAdapterLog.createAPI().getChannelList(channelListRequest).enqueue(new Callback<ChannelListResponse>() {
            @Override
            public void onResponse(Call<ChannelListResponse> call, Response<ChannelListResponse> response) {
                Log.e(TAG, "onResponse: " + call.request().url().toString());
                ChannelListResponse channelListResponse = response.body();
                // Retrofit leaves body() null for unsuccessful HTTP responses, so those end here
                // with nothing shown.
                if (channelListResponse == null) {
                    return;
                }
                // These codes come from a field in the response body, not the HTTP status; any
                // value other than 200 or 204 is ignored.
                if (channelListResponse.getResponseStatus() == 200) {
                    adapterChannel.insertData(channelListResponse.getChannel_List());
                } else if (channelListResponse.getResponseStatus() == 204) {
                    Toast.makeText(ActivityDetailCategory.this, channelListResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ChannelListResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
            }
        });
    }

    /** Opens the channel's detail with the extras ActivityDetailChannel reads. */
    static void openChannel(Context context, Channel channel) {
        Intent intent = new Intent(context, ActivityDetailChannel.class);
        // Each extra is copied straight from a public Channel field, so a null field becomes a
        // null extra.
        intent.putExtra("key.CHANNEL_CATEGORY", channel.category_name);
        intent.putExtra("key.CHANNEL_ID", channel.channel_id);
        intent.putExtra("key.CHANNEL_NAME", channel.channel_name);
        intent.putExtra("key.CHANNEL_IMAGE", channel.channel_image);
        intent.putExtra("key.CHANNEL_URL", channel.channel_url);
        intent.putExtra("ch_disc", channel.channel_description);
        intent.putExtra("key.CHANNEL_DESCRIPTION", channel.channel_type);
        intent.putExtra("KEY.CATEGORY_ID", channel.category_id);
        context.startActivity(intent);
    }
}
