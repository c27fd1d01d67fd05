/*
 * Binds a new texture to a spherical surface view. It wraps the texture in a fresh Surface, stores
 * both on the view and hands the surface to the player reached through the view's listener. Only
 * then does it release the texture and surface that were there before.
 */
package app.player.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.Player;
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
        // The previous pair is captured before the fields are overwritten. Both may be null on the
        // first run, which the null checks below allow.
        SurfaceTexture oldTexture = surfaceView.surfaceTexture;
        Surface oldSurface = surfaceView.surface;
        surfaceView.surfaceTexture = surfaceTexture;
        Surface newSurface = new Surface(surfaceTexture);
        surfaceView.surface = newSurface;
        SphericalSurfaceView.SurfaceListener listener = surfaceView.surfaceListener;
        if (listener != null) {
            PlayerView.ComponentListener playerViewListener = (PlayerView.ComponentListener) listener;
            Player player = playerViewListener.playerView.player;
            if (player != null) {
                Player.VideoComponent videoComponent = player.getVideoComponent();
                if (videoComponent != null) {
                    videoComponent.setVideoSurface(newSurface);
                }
            }
        }
        // Releasing only after the player has been given the new surface keeps it from drawing
        // into a released one.
        if (oldTexture != null) {
            oldTexture.release();
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
    }
}
