/*
 * A WebView with the three standard view constructors, so it can be created in code or inflated
 * from XML. Its restoreState accepts a null Bundle.
 */
package li.yapp.sdk.view.custom;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

/**
 * WebView placed inside the pull-to-refresh layout of the web content tab.
 */
public class YLSwipeRefreshWebView extends WebView {
    public YLSwipeRefreshWebView(Context context) {
        super(context);
    }

    /**
     * Used by layout inflation, which passes the XML attributes.
     */
    public YLSwipeRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YLSwipeRefreshWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** With no saved state there is nothing to restore (null, as the platform's WebView answers). */
    @Override
    public WebBackForwardList restoreState(Bundle inState) {
        // Callers can pass a possibly null saved Bundle straight in; a null return means no
        // history was restored.
        return inState == null ? null : super.restoreState(inState);
    }
}
