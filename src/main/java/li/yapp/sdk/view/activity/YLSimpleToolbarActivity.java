/*
 * Subclasses have the NAVIGATION_TITLE extra as their activity title once super.onCreate returns.
 */
package li.yapp.sdk.view.activity;

import android.os.Bundle;

import li.yapp.sdk.view.YLSupportFragmentActivity;

/**
 * Base of full-screen activities with a plain title bar; the title comes from NAVIGATION_TITLE.
 */
public class YLSimpleToolbarActivity extends YLSupportFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("NAVIGATION_TITLE");
        // Without the extra, the title from the manifest or the platform default stays.
        if (title != null) {
            setTitle(title);
        }
    }
}
