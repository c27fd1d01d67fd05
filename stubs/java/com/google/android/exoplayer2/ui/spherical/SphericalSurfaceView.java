// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView), written from
// its callers (app/player/surface/*.java, which set its surface and tell its listener).
package com.google.android.exoplayer2.ui.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A plain View that draws nothing, unlike ExoPlayer's, which renders through OpenGL.
 */
public class SphericalSurfaceView extends View {
    @Nullable
    public SurfaceListener surfaceListener;
    @Nullable
    public SurfaceTexture surfaceTexture;
    @Nullable
    public Surface surface;

    public SphericalSurfaceView(Context context) {
        super(context);
    }

    public interface SurfaceListener {
        void surfaceChanged(@Nullable Surface surface);
    }
}
