/*
 * Takes one location snapshot when constructed. It asks the GPS provider for its last known
 * location and falls back to the network provider, then keeps that latitude and longitude. Nothing
 * updates them later, so a fresher reading needs a new instance.
 */
package com.velraTia.other;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * Reads the last known location of the GPS or network provider; 0.0 when there is none.
 */
public class GPSTracker {

    private static final String TAG = "GPSTracker";
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        if (locationManager != null) {
            location = lastKnownLocation(locationManager, LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = lastKnownLocation(locationManager, LocationManager.NETWORK_PROVIDER);
            }
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * A missing location permission (SecurityException) or an unknown provider
     * (IllegalArgumentException) is logged and treated as no location, so the constructor falls
     * back or leaves 0.0.
     */
    private static Location lastKnownLocation(LocationManager locationManager, String provider) {
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "lastKnownLocation: " + provider + " " + e);
            return null;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
