/*
 * Stand-in for Google Play Services Ads (com.google.android.gms.ads), not the real library: no ad
 * is ever served; every load answers "no fill".
 */
package com.google.android.gms.ads;

/** A request for an ad. */
public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Builds an AdRequest. */
    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
