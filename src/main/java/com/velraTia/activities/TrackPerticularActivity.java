/*
 * Fills three text views once, when the screen is created, from string extras on the intent that
 * started it.
 */
package com.velraTia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velraTia.R;

/**
 * Shows one guide event's name and its start and end times.
 */
public class TrackPerticularActivity extends AppCompatActivity {

    TextView eventName, startTime, endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_perticular);

        eventName = findViewById(R.id.tv_event_name);
        startTime = findViewById(R.id.tv_start_time);
        endTime = findViewById(R.id.tv_end_time);

        // Extras are looked up by exact, case-sensitive key, so the sender must use "eventName",
        // "starttime" and "endtime". A missing extra gives null, which TextView shows as empty
        // text.
        Intent intent = getIntent();
        eventName.setText(intent.getStringExtra("eventName"));
        startTime.setText(intent.getStringExtra("starttime"));
        endTime.setText(intent.getStringExtra("endtime"));
    }
}
