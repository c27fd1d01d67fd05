/*
 * Creates a plain WebView as the whole content view and loads the URL from the intent's data.
 */
package li.yapp.sdk.view.activity;

import android.os.Bundle;
import android.webkit.WebView;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Shows the page of the intent's data URL in a WebView.
 */
@AndroidEntryPoint
public class YLWebActivity extends Hilt_YLWebActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // Without data the WebView stays blank instead of being asked to load a null URL.
        if (getIntent().getDataString() != null) {
            webView.loadUrl(getIntent().getDataString());
        }
    }
}
