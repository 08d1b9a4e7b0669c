/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not the real library: only what the app
 * uses, with no decoding and no audio.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Makes data sources for a user agent. */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    /**
     * Ignores every argument, unlike ExoPlayer.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, BandwidthMeter listener) {
    }
}
