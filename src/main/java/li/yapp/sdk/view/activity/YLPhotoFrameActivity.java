/*
 * Shows the EX_REQUEST_URL extra as plain text in one TextView that fills the screen.
 */
package li.yapp.sdk.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Photo frame screen. The camera is a device feature: this stand-in shows the frame URL.
 */
@AndroidEntryPoint
public class YLPhotoFrameActivity extends Hilt_YLPhotoFrameActivity {
    public static final String EX_REQUEST_URL = "EX_REQUEST_URL";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // A missing extra gives null, which the TextView shows as empty text.
        text.setText(getIntent().getStringExtra(EX_REQUEST_URL));
        setContentView(text);
    }
}
