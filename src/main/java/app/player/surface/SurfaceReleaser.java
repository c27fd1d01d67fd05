/*
 * Releases the video output of a spherical surface view. When the view still holds a surface, it
 * first detaches the surface from the player reached through the view's listener. It then releases
 * the texture and the surface and clears both fields, so the view is left with nothing bound.
 */
package app.player.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView;

public final class SurfaceReleaser implements Runnable {
    public final SphericalSurfaceView surfaceView;

    public SurfaceReleaser(SphericalSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public final void run() {
        // With no surface the whole run is skipped, so a second run after a release does nothing.
        if (surfaceView.surface != null) {
            SphericalSurfaceView.SurfaceListener listener = surfaceView.surfaceListener;
            if (listener != null) {
                PlayerView.ComponentListener playerViewListener = (PlayerView.ComponentListener) listener;
                Player player = playerViewListener.playerView.player;
                if (player != null) {
                    Player.VideoComponent videoComponent = player.getVideoComponent();
                    if (videoComponent != null) {
                        // Detaching happens before the release below, so the player is not left
                        // pointing at a released surface.
                        videoComponent.setVideoSurface(null);
                    }
                }
            }
            SurfaceTexture texture = surfaceView.surfaceTexture;
            Surface surface = surfaceView.surface;
            if (texture != null) {
                texture.release();
            }
            if (surface != null) {
                surface.release();
            }
            surfaceView.surfaceTexture = null;
            surfaceView.surface = null;
        }
    }
}
