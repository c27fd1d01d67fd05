/*
 * The AR screen ends inside its own onCreate, so no layout is ever set and a caller waiting for a
 * result gets it right away.
 */
package li.yapp.sdk.view.activity;

import android.os.Bundle;
import android.widget.Toast;

import dagger.hilt.android.AndroidEntryPoint;
import li.yapp.sdk.R;

/**
 * AR screen. AR needs a device feature, so this stand-in reports that AR is not supported and
 * closes with RESULT_CANCELED.
 */
@AndroidEntryPoint
public class YLARCoreActivity extends Hilt_YLARCoreActivity {
    public static final String EX_REQUEST_URL = "EX_REQUEST_URL";
    public static final String EX_CONTROLLER = "EX_CONTROLLER";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, R.string.arcore_message_not_support_ar, Toast.LENGTH_LONG).show();
        // Set before finish, because a result set after finish is not delivered to the caller.
        setResult(RESULT_CANCELED);
        finish();
    }
}
