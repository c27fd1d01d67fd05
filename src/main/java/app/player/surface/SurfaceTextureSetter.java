package app.player.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView;

public final class SurfaceTextureSetter implements Runnable {
    public final SphericalSurfaceView surfaceView;
    public final SurfaceTexture surfaceTexture;

    public SurfaceTextureSetter(SphericalSurfaceView surfaceView, SurfaceTexture surfaceTexture) {
        this.surfaceView = surfaceView;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public final void run() {
        SphericalSurfaceView view = surfaceView;
        SurfaceTexture texture = this.surfaceTexture;
        SurfaceTexture oldTexture = view.q;
        Surface oldSurface = view.r;
        view.q = texture;
        Surface newSurface = new Surface(texture);
        view.r = newSurface;
        SphericalSurfaceView.SurfaceListener listener = view.p;
        if (listener != null) {
            PlayerView.ComponentListener playerViewListener = (PlayerView.ComponentListener) listener;
            Player player = playerViewListener.this$0.s;
            if (player != null) {
                Player.VideoComponent videoComponent = player.s();
                if (videoComponent != null) {
                    SimpleExoPlayer simpleExoPlayer = (SimpleExoPlayer) videoComponent;
                    simpleExoPlayer.K(newSurface);
                }
            }
        }
        if (oldTexture != null) {
            oldTexture.release();
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
    }
}
