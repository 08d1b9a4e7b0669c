/*
 * Stand-in for Google Play Services Ads (com.google.android.gms.ads), not the real library: no ad
 * is ever served; every load answers "no fill".
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Ad service set-up; the stand-in has nothing to set up. */
public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
