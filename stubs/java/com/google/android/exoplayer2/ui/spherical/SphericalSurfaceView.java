// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView), written from
// its callers (app/player/surface/*.java, which read the obfuscated fields p, q and r).
package com.google.android.exoplayer2.ui.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import androidx.annotation.Nullable;

public class SphericalSurfaceView extends View {
    /** surfaceListener */
    @Nullable
    public SurfaceListener p;
    /** surfaceTexture */
    @Nullable
    public SurfaceTexture q;
    /** surface */
    @Nullable
    public Surface r;

    public SphericalSurfaceView(Context context) {
        super(context);
    }

    public interface SurfaceListener {
        void surfaceChanged(@Nullable Surface surface);
    }
}
