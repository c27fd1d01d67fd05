package app.webview.callbacks;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import li.yapp.sdk.fragment.webview.YLCustomDetailFragment;
import li.yapp.sdk.support.YLOmni7;

public final class LoginResultHandler implements Function1 {
    public final YLCustomDetailFragment.MyAndroidInterface androidInterface;

    public LoginResultHandler(YLCustomDetailFragment.MyAndroidInterface androidInterface) {
        this.androidInterface = androidInterface;
    }

    @Override
    public final Object invoke(Object obj) {
        YLCustomDetailFragment.MyAndroidInterface androidInterface = this.androidInterface;
        YLOmni7.LoginResult result = (YLOmni7.LoginResult) obj;
        Objects.requireNonNull(androidInterface);
        String tag = YLCustomDetailFragment.TAG;
        String tagAgain = YLCustomDetailFragment.TAG;
        String message = "[login7] loginResult=" + result;
        String script = "javascript:window.login7Callback(" + result.getSuccessJson() + ", " + result.getErrorJson() + ");";
        androidInterface.webView.evaluateJavascript(script, null);
        return Unit.INSTANCE;
    }
}
