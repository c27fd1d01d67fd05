/*
 * Pushes member details to the web page. It reads the member info through the YLOmni7 companion
 * and builds a call to window.get7MemberInfoCallback with the device id, member id and member id
 * hash as single-quoted strings. The call is evaluated in the interface's web view and its result
 * is ignored.
 */
package app.webview.callbacks;

import java.util.Objects;

import app.text.builders.StringHelper;
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment;
import li.yapp.sdk.support.YLOmni7;

public final class MemberInfoRunnable implements Runnable {
    public final YLCustomDetailFragment.MyAndroidInterface androidInterface;

    public MemberInfoRunnable(YLCustomDetailFragment.MyAndroidInterface androidInterface) {
        this.androidInterface = androidInterface;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(androidInterface);
        YLOmni7.MemberInfoResult memberInfo = YLOmni7.Companion.getMemberInfo();
        String script = StringHelper.newBuilderWithString("javascript:window.get7MemberInfoCallback('")
                .append(memberInfo.getDeviceId())
                .append("', '")
                .append(memberInfo.getMemberId())
                .append("', '")
                .append(memberInfo.getMemberIdHash())
                .append("');")
                .toString();
        androidInterface.webView.evaluateJavascript(script, null);
    }
}
