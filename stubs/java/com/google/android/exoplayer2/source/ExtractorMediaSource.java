/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not the real library: only what the app
 * uses, with no decoding and no audio.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/** A single progressive stream at a URI; the stand-in loads nothing. */
public final class ExtractorMediaSource implements MediaSource {

    /** Hears about load errors. */
    public interface EventListener {
    }

    /**
     * Keeps no argument, unlike ExoPlayer, which loads the URI when prepared.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
    }
}
