/*
 * Stand-in for Google Play Services Ads (com.google.android.gms.ads), not the real library: no ad
 * is ever served; every load answers "no fill".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/** An empty view that answers every load like AdView: no fill. */
public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
