// Stand-in for the BlurView library (eightbitlab.com.blurview), written from its callers.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws a blurred copy of the part of the root view that lies behind it: the root is drawn into a
 * bitmap scaled down by the blur radius, then scaled back up with filtering.
 */
public class BlurView extends FrameLayout {
    private ViewGroup root;
    private float radius = 16f;
    private Bitmap bitmap;
    /** Shared, so a blur view met while another draws the root does not draw the root again. */
    private static boolean drawingRoot;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dest = new Rect();
    private final int[] rootLocation = new int[2];
    private final int[] location = new int[2];

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView setupWith(ViewGroup rootView) {
        root = rootView;
        invalidate();
        return this;
    }

    public BlurView setBlurAlgorithm(RenderScriptBlur algorithm) {
        // The algorithm is ignored and blurring is always by scaling, unlike the library, which
        // blurs with it.
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.radius = Math.max(1f, radius);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (root != null && !drawingRoot && getWidth() > 0 && getHeight() > 0) {
            float scale = 1f / (radius * 2);
            int w = Math.max(1, (int) (getWidth() * scale));
            int h = Math.max(1, (int) (getHeight() * scale));
            if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            bitmap.eraseColor(0);
            Canvas blurCanvas = new Canvas(bitmap);
            root.getLocationInWindow(rootLocation);
            getLocationInWindow(location);
            blurCanvas.scale(w / (float) getWidth(), h / (float) getHeight());
            blurCanvas.translate(rootLocation[0] - location[0], rootLocation[1] - location[1]);
            drawingRoot = true;
            try {
                root.draw(blurCanvas);
            } finally {
                drawingRoot = false;
            }
            dest.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, dest, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!drawingRoot) {
            super.draw(canvas);
        }
    }
}
