/*
 * Hands the parsed "url" extra to a VideoView with a MediaController attached, then starts
 * playback right away.
 */
package com.velraTia.activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.velraTia.R;

/**
 * Plays the stream given in the "url" extra in a VideoView.
 */
public class ActivityStreaming extends AppCompatActivity {

    private static final String TAG = "ActivityStreaming";
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streaming);

        String url = getIntent().getStringExtra("url");
        Log.e(TAG, "url: " + url);

        videoView = findViewById(R.id.video_view);
        MediaController mediaController = new MediaController(this);
        // Anchoring places the playback controls over the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();
        // This may be called before the stream is prepared; VideoView begins playing once
        // preparation finishes.
        videoView.start();
    }
}
