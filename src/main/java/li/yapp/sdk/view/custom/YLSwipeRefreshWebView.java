package li.yapp.sdk.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView placed inside the pull-to-refresh layout of the web content tab.
 */
public class YLSwipeRefreshWebView extends WebView {
    public YLSwipeRefreshWebView(Context context) {
        super(context);
    }

    public YLSwipeRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YLSwipeRefreshWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
