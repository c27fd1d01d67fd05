/*
 * Checks how SurfaceTextureSetter and SurfaceReleaser move a SphericalSurfaceView's texture and
 * surface between the view and a player. Textures made by texture() record the order in which they
 * are released. The player wrapped in viewWithPlayer records the last surface it was given, so the
 * tests can read both after each runnable runs directly on the test thread.
 */
package app.player.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SurfaceHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the last surface handed to the player; null means the player was told to drop it.
     */
    private final Surface[] playerSurface = {null};
    private final List<SurfaceTexture> released = new ArrayList<>();

    private SurfaceTexture texture() {
        return new SurfaceTexture(1) {
            @Override
            public void release() {
                // The texture is recorded before the real release, so the order across several
                // textures can be asserted.
                released.add(this);
                super.release();
            }
        };
    }

    /** A spherical view whose surface listener is a player view showing a player that notes its surface. */
    private SphericalSurfaceView viewWithPlayer() {
        PlayerView playerView = new PlayerView(context);
        playerView.setPlayer(new SimpleExoPlayer(context) {
            @Override
            public void setVideoSurface(Surface surface) {
                playerSurface[0] = surface;
                super.setVideoSurface(surface);
            }
        });
        SphericalSurfaceView view = new SphericalSurfaceView(context);
        // The tests expect surface changes to reach the player through this listener.
        view.surfaceListener = new PlayerView.ComponentListener(playerView);
        return view;
    }

    @Test
    public void textureSurfaceMovesToThePlayerAndBack() {
        SphericalSurfaceView view = viewWithPlayer();
        SurfaceTexture first = texture();
        new SurfaceTextureSetter(view, first).run();
        Surface firstSurface = view.surface;
        assertSame(first, view.surfaceTexture);
        assertSame(firstSurface, playerSurface[0]);

        SurfaceTexture second = texture();
        // Replacing the texture must hand the player the new surface, release the first texture
        // and invalidate its surface.
        new SurfaceTextureSetter(view, second).run();
        assertSame(view.surface, playerSurface[0]);
        assertEquals(Arrays.asList(first), released);
        assertFalse(firstSurface.isValid());

        // Releasing clears the view, gives the player null and releases the second texture after
        // the first.
        new SurfaceReleaser(view).run();
        assertNull(playerSurface[0]);
        assertNull(view.surfaceTexture);
        assertNull(view.surface);
        assertEquals(Arrays.asList(first, second), released);
    }

    @Test
    public void viewWithoutPlayerKeepsAndReleasesItsOwnSurface() {
        SphericalSurfaceView view = new SphericalSurfaceView(context);
        SurfaceTexture texture = texture();
        new SurfaceTextureSetter(view, texture).run();
        assertTrue(view.surface.isValid());
        // The listener is attached only after the surface exists, and its player view has no
        // player, so release must still free the view's own texture and surface.
        view.surfaceListener = new PlayerView.ComponentListener(new PlayerView(context));
        new SurfaceReleaser(view).run();
        assertEquals(Arrays.asList(texture), released);
        assertNull(view.surface);
    }
}
