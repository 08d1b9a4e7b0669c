/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not the real library: only what the app
 * uses, with no decoding and no audio.
 */
package com.google.android.exoplayer2;

/** Playback speed and pitch. */
public final class PlaybackParameters {
}
