/*
 * Gives activities public injected fields for the HTTP client and the request cache. It also
 * provides a lazily built progress spinner, shown centered over the content view without blocking
 * touches.
 */
package li.yapp.sdk.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import li.yapp.sdk.rx.request.RequestCacheObservable;
import okhttp3.OkHttpClient;

/**
 * Base activity with the injected HTTP client and request cache, and a non-modal progress spinner.
 */
public class YLSupportFragmentActivity extends AppCompatActivity {
    @Inject
    public OkHttpClient client;

    @Inject
    public RequestCacheObservable requestCacheObservable;

    private ProgressBar progress;

    public void showProgressDialog() {
        if (progress == null) {
            ViewGroup content = findViewById(android.R.id.content);
            // Before the content view exists nothing is shown, and a later call tries again.
            if (content == null) {
                return;
            }
            progress = new ProgressBar(this);
            content.addView(progress, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Raised on every call so that views added after it do not cover it.
        progress.bringToFront();
        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgressDialog() {
        if (progress != null) {
            // Hidden rather than removed, so the next show reuses the same view.
            progress.setVisibility(View.GONE);
        }
    }
}
