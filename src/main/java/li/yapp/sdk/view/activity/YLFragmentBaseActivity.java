/*
 * Builds a bare FrameLayout with the id R.id.content and applies the navigation title. Only on
 * first creation does it add a YLRootFragment that gets a copy of every intent extra.
 */
package li.yapp.sdk.view.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import dagger.hilt.android.AndroidEntryPoint;
import li.yapp.sdk.R;
import li.yapp.sdk.view.fragment.YLRootFragment;

/**
 * Generic host: shows the "entry" extra (with the other extras as arguments) in a YLRootFragment.
 */
@AndroidEntryPoint
public class YLFragmentBaseActivity extends Hilt_YLFragmentBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The replace below targets this id, and after recreation the fragment manager puts
        // restored fragments back into the view with this id.
        content.setId(R.id.content);
        setContentView(content);
        String title = getNavigationTitle();
        if (title != null) {
            setTitle(title);
        }
        Bundle extras = getIntent().getExtras();
        // On recreation savedInstanceState is non-null and the restored fragment stays, so no
        // second root is stacked; without an entry string the screen stays empty.
        if (savedInstanceState == null && extras != null && extras.getString("entry") != null) {
            YLRootFragment root = new YLRootFragment();
            // A copy, so the fragment's arguments do not share the intent's extras Bundle.
            root.setArguments(new Bundle(extras));
            getSupportFragmentManager().beginTransaction().replace(R.id.content, root).commit();
        }
    }
}
