package app.webview.callbacks;

import java.util.Objects;

import app.text.builders.StringHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import li.yapp.sdk.fragment.webview.YLCustomDetailFragment;
import li.yapp.sdk.support.YLOmni7;

public final class BarcodeResultHandler implements Function1 {
    public final YLCustomDetailFragment.MyAndroidInterface androidInterface;

    public BarcodeResultHandler(YLCustomDetailFragment.MyAndroidInterface androidInterface) {
        this.androidInterface = androidInterface;
    }

    @Override
    public final Object invoke(Object obj) {
        YLCustomDetailFragment.MyAndroidInterface androidInterface = this.androidInterface;
        YLOmni7.BarcodeResult result = (YLOmni7.BarcodeResult) obj;
        Objects.requireNonNull(androidInterface);
        String tag = YLCustomDetailFragment.TAG;
        String tagAgain = YLCustomDetailFragment.TAG;
        String message = "[get7Barcode] result=" + result;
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
