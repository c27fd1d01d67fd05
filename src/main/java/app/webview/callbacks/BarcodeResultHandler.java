/*
 * Passes a barcode result back to the web page by building a call to window.get7BarcodeCallback.
 * The call carries a login flag, the barcode and two JSON values, and is evaluated in the
 * interface's web view with its result ignored.
 */
package app.webview.callbacks;

import java.util.Objects;

import app.text.builders.StringHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import li.yapp.sdk.fragment.webview.YLCustomDetailFragment;
import li.yapp.sdk.support.YLOmni7;

public final class BarcodeResultHandler implements Function1<YLOmni7.BarcodeResult, Unit> {
    public final YLCustomDetailFragment.MyAndroidInterface androidInterface;

    public BarcodeResultHandler(YLCustomDetailFragment.MyAndroidInterface androidInterface) {
        this.androidInterface = androidInterface;
    }

    @Override
    public final Unit invoke(YLOmni7.BarcodeResult result) {
        Objects.requireNonNull(androidInterface);
        // The login flag is sent as 1 or 0. The barcode is wrapped in single quotes, while the
        // success and error JSON are inserted raw as script values.
        String script = StringHelper.concatWithInt("javascript:window.get7BarcodeCallback(", result.isLoggedIn() ? 1 : 0, ", '")
                .append(result.getBarcode())
                .append("', ")
                .append(result.getSuccessJson())
                .append(", ")
                .append(result.getErrorJson())
                .append(");")
                .toString();
        androidInterface.webView.evaluateJavascript(script, null);
        return Unit.INSTANCE;
    }
}
