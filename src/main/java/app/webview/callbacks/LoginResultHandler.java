/*
 * Forwards a login result to the page by evaluating window.login7Callback. The success and error
 * JSON are inserted as raw script arguments, and the evaluation result is ignored.
 */
package app.webview.callbacks;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import li.yapp.sdk.fragment.webview.YLCustomDetailFragment;
import li.yapp.sdk.support.YLOmni7;

public final class LoginResultHandler implements Function1<YLOmni7.LoginResult, Unit> {
    public final YLCustomDetailFragment.MyAndroidInterface androidInterface;

    public LoginResultHandler(YLCustomDetailFragment.MyAndroidInterface androidInterface) {
        this.androidInterface = androidInterface;
    }

    @Override
    public final Unit invoke(YLOmni7.LoginResult result) {
        // A null interface fails here with NullPointerException before any script is built.
        Objects.requireNonNull(androidInterface);
        String script = "javascript:window.login7Callback(" + result.getSuccessJson() + ", " + result.getErrorJson() + ");";
        androidInterface.webView.evaluateJavascript(script, null);
        return Unit.INSTANCE;
    }
}
