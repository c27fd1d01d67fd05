/*
 * Reads the current values of several named input fields from the fragment's web view. The
 * contributor's comma-separated name list is split, and for each name a script is evaluated that
 * returns that input's value or null. All callbacks share one field list and the full name array,
 * and together they decide when the list is saved.
 */
package app.webview.callbacks;

import java.util.ArrayList;
import java.util.Objects;

import app.text.builders.StringHelper;
import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting;
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment;
import li.yapp.sdk.model.gson.YLContributor;

public final class AutoFillRunnable implements Runnable {
    public final YLCustomDetailFragment.BaseWebViewClient webViewClient;
    public final YLContributor contributor;
    public final YLCustomDetailFragment fragment;
    public final String key;

    public AutoFillRunnable(YLCustomDetailFragment.BaseWebViewClient webViewClient, YLContributor contributor, YLCustomDetailFragment fragment, String key) {
        this.webViewClient = webViewClient;
        this.contributor = contributor;
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(webViewClient);
        // Splitting does not trim, so "a, b" yields "a" and " b", and the second looks for an
        // input whose name starts with a space.
        String[] names = contributor.name.split(",");
        ArrayList<WebFormAutoCompleteSetting.Item.Field> fields = new ArrayList<>();
        for (String name : names) {
            String script = StringHelper.concatThreeStrings("(function(){ var el = document.querySelector('input[name=\"", name, "\"]');if(el) { return el.value; } else { return null; }})();");
            AutoFillValueCallback callback = new AutoFillValueCallback(webViewClient, fields, name, names, key);
            fragment.webView.evaluateJavascript(script, callback);
        }
    }
}
