package com.velraTia.other;

import android.app.Application;
import android.content.Context;

/**
 * The Application: keeps the application context and the last location tracker for the screens.
 */
public class MainApplication extends Application {

    private static Context context;
    /**
     * Starts null, and this class never sets it.
     */
    public static GPSTracker gpsTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getContext returns null before onCreate has run.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
