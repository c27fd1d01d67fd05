/*
 * Shows the EX_REQUEST_URL extra as plain text in a single TextView used as the whole content
 * view.
 */
package li.yapp.sdk.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * PR search screen stand-in: shows the search URL it was opened with.
 */
@AndroidEntryPoint
public class YLPrSearchActivity extends Hilt_YLPrSearchActivity {
    public static final String EX_REQUEST_URL = "EX_REQUEST_URL";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // A missing extra gives null, and the screen stays blank.
        text.setText(getIntent().getStringExtra(EX_REQUEST_URL));
        setContentView(text);
    }
}
