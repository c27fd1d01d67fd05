package app.webview.callbacks;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import li.yapp.sdk.fragment.webview.YLCustomDetailFragment;
import li.yapp.sdk.support.YLOmni7;

public final class ServiceResumeHandler implements Function1 {
    public final YLCustomDetailFragment.MyAndroidInterface androidInterface;

    public ServiceResumeHandler(YLCustomDetailFragment.MyAndroidInterface androidInterface) {
        this.androidInterface = androidInterface;
    }

    @Override
    public final Object invoke(Object obj) {
        YLCustomDetailFragment.MyAndroidInterface androidInterface = this.androidInterface;
        YLOmni7.ServiceResumeResult result = (YLOmni7.ServiceResumeResult) obj;
        Objects.requireNonNull(androidInterface);
        String script = "javascript:window.serviceResume7UsageAppMemberCallback(" + result.getSuccessJson() + ", "
                + result.getErrorJson() + ");";
        androidInterface.webView.evaluateJavascript(script, null);
        return Unit.INSTANCE;
    }
}
