/*
 * A caller that starts the sign-in screen for a result always gets RESULT_CANCELED with no data
 * Intent, so sign-in never completes here.
 */
package li.yapp.sdk.view.activity;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Sign-in screen. Sign-in is a stand-in here, so the screen closes at once with RESULT_CANCELED.
 */
@AndroidEntryPoint
public class YLAuthActivity extends Hilt_YLAuthActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before finish, because a result set after finish is not delivered.
        setResult(RESULT_CANCELED);
        finish();
    }
}
