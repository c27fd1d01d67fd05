// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.ui.PlayerView), written from its callers
// (the app's Kotlin code and app/player/surface/*.java, which read the obfuscated names s and this$0).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView;

public class PlayerView extends FrameLayout {
    /** The player (obfuscated name of the private field "player"). */
    @Nullable
    public Player s;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    public Player getPlayer() {
        return s;
    }

    public void setPlayer(@Nullable Player player) {
        s = player;
    }

    /** Passes surface changes of a spherical view to the player. */
    public static final class ComponentListener implements SphericalSurfaceView.SurfaceListener {
        public final PlayerView this$0;

        public ComponentListener(PlayerView playerView) {
            this$0 = playerView;
        }

        @Override
        public void surfaceChanged(@Nullable Surface surface) {
            Player player = this$0.s;
            if (player != null && player.s() instanceof SimpleExoPlayer) {
                ((SimpleExoPlayer) player.s()).K(surface);
            }
        }
    }
}
