/*
 * Inflates the channel guide layout, finds its RecyclerView, and reads the channel URL that the
 * host activity's launching intent carries, logging it.
 */
package com.velraTia.fragments.other;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.adapters.ChannelGuideAdapter;

public class ChannelGuide extends Fragment {
    private static final String TAG = "ChannelGuide";
    private View root_view;
    ChannelGuideAdapter channelGuideAdapter;
    RecyclerView rvGuide;
    String str_url;


    public ChannelGuide() {
        // Required empty public constructor

    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.channel_guide, null);
        rvGuide = root_view.findViewById(R.id.rv_guide);
        // Transient state tells adapter-backed containers not to recycle this view.
        rvGuide.setHasTransientState(true);


        // Read from the hosting activity's intent, not from fragment arguments.
        Intent intent = getActivity().getIntent();
        if (intent != null) {

            // Null when the intent has no such extra.
            str_url = intent.getStringExtra("key.CHANNEL_URL");
            Log.e(TAG, "str_url: " + str_url);


        }


        return root_view;

    }


}
