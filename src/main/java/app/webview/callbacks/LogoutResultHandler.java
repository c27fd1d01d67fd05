package app.webview.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import li.yapp.sdk.support.YLOmni7;

public final class LogoutResultHandler implements Function1 {

    public static final LogoutResultHandler INSTANCE = new LogoutResultHandler();

    @Override
    public final Object invoke(Object obj) {
        YLOmni7.LogoutResult logoutResult = (YLOmni7.LogoutResult) obj;
        return Unit.INSTANCE;
    }
}
