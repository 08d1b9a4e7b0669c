/*
 * Stand-in for Google Play Services Ads (com.google.android.gms.ads), not the real library: no ad
 * is ever served; every load answers "no fill".
 */
package com.google.android.gms.ads;

/** Hears about an ad view's ad; every method does nothing unless overridden. */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
