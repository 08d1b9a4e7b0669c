/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not the real library: only what the app
 * uses, with no decoding and no audio.
 */
package com.google.android.exoplayer2.trackselection;

/** A selection of tracks. */
public interface TrackSelection {

    /** Makes track selections. */
    interface Factory {
    }
}
