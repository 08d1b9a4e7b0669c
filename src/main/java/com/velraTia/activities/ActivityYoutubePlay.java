package com.velraTia.activities;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.velraTia.R;

/**
 * Loads the "url" extra in a WebView, or the embed page of the "video_id" extra when no URL is given.
 */
public class ActivityYoutubePlay extends AppCompatActivity {

    private static final String TAG = "ActivityYoutubePlay";
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_play);

        String url = getIntent().getStringExtra("url");
        // Only a missing extra falls back; an empty URL is loaded as given. A missing video id
        // yields ".../embed/null".
        if (url == null) {
            url = "https://www.youtube.com/embed/" + getIntent().getStringExtra("video_id");
        }
        Log.e(TAG, "url: " + url);

        webView = findViewById(R.id.webview);
        // The embed player needs JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a client, links would open outside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
