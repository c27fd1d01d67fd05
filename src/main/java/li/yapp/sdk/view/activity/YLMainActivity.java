/*
 * Sets the main layout, then on first creation routes to the first tab bar entry held by
 * YLApplication; if there is no usable entry it starts YLSplashActivity and closes. firstTabEntry
 * counts a missing JSON, feed or entry list, an empty list, or a first entry without a link as no
 * entry. showMusicPlayer and getProgressBar serve code that holds a reference to this activity.
 */
package li.yapp.sdk.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import dagger.hilt.android.AndroidEntryPoint;
import li.yapp.sdk.R;
import li.yapp.sdk.YLSplashActivity;
import li.yapp.sdk.application.YLApplication;
import li.yapp.sdk.model.YLRedirectConfig;
import li.yapp.sdk.model.gson.YLCommonEntry;
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON;

/**
 * Main screen: shows the first tab bar entry through YLRouter (in a YLRootFragment for API links).
 */
@AndroidEntryPoint
public class YLMainActivity extends Hilt_YLMainActivity {
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressBar = findViewById(R.id.progress_bar);
        // Routing happens only on first creation; on recreation the state restored by the system
        // is kept instead of routing a second time.
        if (savedInstanceState != null) {
            return;
        }
        YLCommonEntry entry = firstTabEntry();
        if (entry == null) {
            // no tab bar loaded yet (e.g. started directly): load it through the splash screen
            startActivity(new Intent(this, YLSplashActivity.class));
            finish();
            return;
        }
        // the first tab is the bottom of the back stack
        YLRedirectConfig.from(this).entry(entry).skipBackstack(true).redirect();
    }

    private YLCommonEntry firstTabEntry() {
        YLTabbarJSON json = ((YLApplication) getApplication()).getTabbarJson();
        if (json == null || json.feed == null || json.feed.entry == null || json.feed.entry.isEmpty()) {
            return null;
        }
        YLCommonEntry entry = json.feed.entry.get(0);
        // Only the first entry is checked: if its link is empty the result is null, even when
        // later tabs have links.
        return entry.link != null && !entry.link.isEmpty() ? entry : null;
    }

    public void showMusicPlayer(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Any app that plays audio can take the URL; if no app accepts it, the toast below appears
        // instead of a crash.
        intent.setDataAndType(Uri.parse(url), "audio/*");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Null before onCreate has run.
     */
    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
