/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not the real library: only what the app
 * uses, with no decoding and no audio.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A player without a renderer. prepare() reports STATE_BUFFERING, then STATE_READY, each posted on
 * the main looper; setPlayWhenReady reports a changed flag with the current state; stop() and
 * release() go back to STATE_IDLE.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    SimpleExoPlayer() {
    }

    /**
     * Duplicates are kept, so a listener added twice hears events twice; the real player keeps its
     * listeners in a set.
     */
    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * The source is ignored, so every URI reaches STATE_READY; the real player can report an error
     * instead.
     */
    @Override
    public void prepare(MediaSource mediaSource) {
        handler.removeCallbacksAndMessages(null);
        playbackState = STATE_BUFFERING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                reportState();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                playbackState = STATE_READY;
                reportState();
            }
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            reportState();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (playbackState != STATE_IDLE) {
            playbackState = STATE_IDLE;
            reportState();
        }
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    /**
     * Always unset, because nothing loads; the real player gives the duration once it is known.
     */
    @Override
    public long getDuration() {
        return TIME_UNSET;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return Timeline.EMPTY;
    }

    private void reportState() {
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
