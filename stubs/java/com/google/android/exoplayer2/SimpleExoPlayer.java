// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.SimpleExoPlayer), written from its callers.
// It renders nothing: it keeps the player state and reports changes to its listeners.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player, Player.VideoComponent {
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode;
    private float volume = 1f;
    @Nullable
    private Surface surface;

    /**
     * The context is ignored and no renderers are built, so nothing plays, unlike ExoPlayer's
     * player.
     */
    public SimpleExoPlayer(Context context) {
    }

    @Override
    public VideoComponent getVideoComponent() {
        return this;
    }

    /** Null clears the surface. */
    @Override
    public void setVideoSurface(@Nullable Surface surface) {
        this.surface = surface;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /** Moves to buffering, then to ready on the main thread. */
    public void prepare() {
        setState(STATE_BUFFERING);
        handler.post(() -> {
            // Ready comes one main-looper turn later with no media loaded, unlike ExoPlayer, which
            // waits for buffered media.
            if (playbackState == STATE_BUFFERING) setState(STATE_READY);
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        // Listeners hear the mode even when it is unchanged, unlike ExoPlayer, which notifies only
        // on a change.
        for (EventListener l : listeners) l.onRepeatModeChanged(repeatMode);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        playbackState = STATE_IDLE;
        surface = null;
        listeners.clear();
    }

    private void setState(int state) {
        playbackState = state;
        notifyState();
    }

    private void notifyState() {
        for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, playbackState);
    }
}
