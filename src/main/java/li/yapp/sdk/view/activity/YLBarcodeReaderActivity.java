/*
 * The whole screen is one single-line EditText, and its editor-action listener ends the activity
 * with RESULT_OK and the typed text. Pressing back instead leaves the default cancelled result.
 */
package li.yapp.sdk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Code reader. The camera is a device feature: this stand-in takes the code as typed text and
 * returns it as INTENT_RESULT_BARCODE when the input is done.
 */
@AndroidEntryPoint
public class YLBarcodeReaderActivity extends Hilt_YLBarcodeReaderActivity {
    public static final String EX_BARCODE_COMPLETION = "EX_BARCODE_COMPLETION";
    public static final String EX_BARCODE_FORMATS = "EX_BARCODE_FORMATS";
    public static final String EX_HISTORY = "EX_HISTORY";
    /**
     * Key under which the caller finds the typed code in the result Intent.
     */
    public static final String INTENT_RESULT_BARCODE = "INTENT_RESULT_BARCODE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText input = new EditText(this);
        // A single-line field makes Enter fire the editor action instead of inserting a newline.
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Any editor action triggers this, since actionId is not checked.
        input.setOnEditorActionListener((v, actionId, event) -> {
            String code = v.getText().toString();
            // Returning false on empty input keeps the activity open and lets the key be handled
            // as usual, so an empty code is never returned.
            if (code.isEmpty()) {
                return false;
            }
            setResult(RESULT_OK, new Intent().putExtra(INTENT_RESULT_BARCODE, code));
            finish();
            return true;
        });
        setContentView(input);
    }
}
