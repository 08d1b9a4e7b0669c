/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not the real library: only what the app
 * uses, with no decoding and no audio.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/** A track selection that adapts to the measured bandwidth. */
public final class AdaptiveTrackSelection implements TrackSelection {

    private AdaptiveTrackSelection() {
    }

    /** Makes adaptive selections from a bandwidth meter. */
    public static final class Factory implements TrackSelection.Factory {

        /**
         * The meter is ignored, unlike ExoPlayer, which adapts to it.
         */
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
