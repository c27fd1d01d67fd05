/*
 * Handles the result of one field-read script. It unwraps the JSON string and adds a non-empty
 * value to the shared field list. Once the result for the last name arrives, it saves the
 * collected list.
 */
package app.webview.callbacks;

import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.Objects;

import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting;
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment;
import li.yapp.sdk.fragment.webview.AutoFillSettingsEdit;

public final class AutoFillValueCallback implements ValueCallback<String> {
    public final YLCustomDetailFragment.BaseWebViewClient webViewClient;
    public final ArrayList<WebFormAutoCompleteSetting.Item.Field> fields;
    public final String name;
    public final String[] names;
    public final String key;

    public AutoFillValueCallback(YLCustomDetailFragment.BaseWebViewClient webViewClient, ArrayList<WebFormAutoCompleteSetting.Item.Field> fields, String name, String[] names, String key) {
        this.webViewClient = webViewClient;
        this.fields = fields;
        this.name = name;
        this.names = names;
        this.key = key;
    }

    @Override
    public final void onReceiveValue(String value) {
        Objects.requireNonNull(webViewClient);
        // Results come back JSON-encoded, so a string value arrives in quotes, e.g. "abc" becomes
        // abc. Escapes inside the string are left as they are.
        if (value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        // A script result of null arrives as the text null, and an empty input gives an empty
        // string. Both are skipped.
        if (!(value.isEmpty() || value.equals("null"))) {
            fields.add(new WebFormAutoCompleteSetting.Item.Field(name, value));
        }
        // With names a, b, c, the save runs in c's callback and only if some field was collected,
        // so a form whose three inputs are all empty saves nothing.
        if (name.equals(names[names.length - 1]) && fields.size() > 0) {
            webViewClient.formRepository.saveSettings(new AutoFillSettingsEdit(webViewClient, key, fields));
        }
    }
}
