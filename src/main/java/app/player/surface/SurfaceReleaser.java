package app.player.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView;

public final class SurfaceReleaser implements Runnable {
    public final SphericalSurfaceView surfaceView;

    public SurfaceReleaser(SphericalSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public final void run() {
        SphericalSurfaceView view = surfaceView;
        if (view.r != null) {
            SphericalSurfaceView.SurfaceListener listener = view.p;
            if (listener != null) {
                PlayerView.ComponentListener playerViewListener = (PlayerView.ComponentListener) listener;
                Player player = playerViewListener.this$0.s;
                if (player != null) {
                    Player.VideoComponent videoComponent = player.s();
                    if (videoComponent != null) {
                        SimpleExoPlayer simpleExoPlayer = (SimpleExoPlayer) videoComponent;
                        simpleExoPlayer.K(null);
                    }
                }
            }
            SurfaceTexture texture = view.q;
            Surface surface = view.r;
            if (texture != null) {
                texture.release();
            }
            if (surface != null) {
                surface.release();
            }
            view.q = null;
            view.r = null;
        }
    }
}
