/*
 * Reads the screen title from the NAVIGATION_TITLE string extra of the intent that started the
 * activity.
 */
package li.yapp.sdk.view.activity;

import li.yapp.sdk.view.YLSupportFragmentActivity;

/**
 * Activity that hosts routed fragments in R.id.content.
 */
public class YLFragmentActivity extends YLSupportFragmentActivity {
    public String getNavigationTitle() {
        // Null when the intent or the extra is missing, so callers check before use.
        return getIntent() != null ? getIntent().getStringExtra("NAVIGATION_TITLE") : null;
    }
}
