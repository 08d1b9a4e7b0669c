/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not the real library: only what the app
 * uses, with no decoding and no audio.
 */
package com.google.android.exoplayer2;

/** The structure of the media; the stand-in only has the empty timeline. */
public class Timeline {

    public static final Timeline EMPTY = new Timeline();
}
