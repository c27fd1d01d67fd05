// Stand-in for the BlurView library (eightbitlab.com.blurview), written from its callers.
package eightbitlab.com.blurview;

import android.content.Context;

/** The blur algorithm handed to {@link BlurView}; this stand-in blurs by down- and up-scaling. */
public class RenderScriptBlur {
    /**
     * Creates no RenderScript context.
     */
    public RenderScriptBlur(Context context) {
    }
}
