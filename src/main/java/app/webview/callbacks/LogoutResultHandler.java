/*
 * Accepts a logout result and does nothing with it, returning Unit. One shared instance serves
 * every caller since it holds no state.
 */
package app.webview.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import li.yapp.sdk.support.YLOmni7;

public final class LogoutResultHandler implements Function1<YLOmni7.LogoutResult, Unit> {

    public static final LogoutResultHandler INSTANCE = new LogoutResultHandler();

    @Override
    public final Unit invoke(YLOmni7.LogoutResult logoutResult) {
        return Unit.INSTANCE;
    }
}
