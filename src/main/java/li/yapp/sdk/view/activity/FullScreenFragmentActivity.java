/*
 * Hands a fragment to a new activity through a static field: start stores the fragment and
 * launches the activity, and onCreate takes it, clears the field and places the fragment in a
 * fresh content frame.
 */
package li.yapp.sdk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.AndroidEntryPoint;
import li.yapp.sdk.R;

/**
 * Shows one given fragment full screen in R.id.content.
 */
@AndroidEntryPoint
public class FullScreenFragmentActivity extends Hilt_FullScreenFragmentActivity {
    /**
     * Holds one fragment at a time; a second start before onCreate runs replaces the first.
     */
    private static Fragment pendingFragment;

    public static void start(Activity activity, Fragment fragment) {
        pendingFragment = fragment;
        activity.startActivity(new Intent(activity, FullScreenFragmentActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.content);
        setContentView(content);
        Fragment fragment = pendingFragment;
        pendingFragment = null;
        // On recreation the fragment manager restores the fragment itself, so the pending one is
        // dropped.
        if (savedInstanceState == null) {
            if (fragment == null) {
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }
}
