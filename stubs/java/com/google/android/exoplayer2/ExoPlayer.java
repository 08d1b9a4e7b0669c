/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not the real library: only what the app
 * uses, with no decoding and no audio.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

/** A player that plays a MediaSource. */
public interface ExoPlayer extends Player {

    /** The listener type the app implements; the same events as Player.EventListener. */
    interface EventListener extends Player.EventListener {
    }

    void prepare(MediaSource mediaSource);
}
