// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.ui.PlayerView), written from its callers
// (the app's Kotlin code and app/player/surface/*.java, which read its player through the surface listener).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView;

public class PlayerView extends FrameLayout {
    @Nullable
    public Player player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    /**
     * Only stores the player and attaches no surface or listeners to it, unlike ExoPlayer's
     * PlayerView.
     */
    public void setPlayer(@Nullable Player player) {
        this.player = player;
    }

    /** Passes surface changes of a spherical view to the player. */
    public static final class ComponentListener implements SphericalSurfaceView.SurfaceListener {
        public final PlayerView playerView;

        public ComponentListener(PlayerView playerView) {
            this.playerView = playerView;
        }

        @Override
        public void surfaceChanged(@Nullable Surface surface) {
            Player player = playerView.player;
            if (player != null && player.getVideoComponent() != null) {
                player.getVideoComponent().setVideoSurface(surface);
            }
        }
    }
}
