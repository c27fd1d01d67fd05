package app.webview.callbacks;

import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.Objects;

import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting;
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment;
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment$BaseWebViewClient$1;

public final class AutoFillValueCallback implements ValueCallback {
    public final YLCustomDetailFragment.BaseWebViewClient webViewClient;
    public final ArrayList fields;
    public final String name;
    public final String[] names;
    public final String key;

    public AutoFillValueCallback(YLCustomDetailFragment.BaseWebViewClient webViewClient, ArrayList fields, String name, String[] names, String key) {
        this.webViewClient = webViewClient;
        this.fields = fields;
        this.name = name;
        this.names = names;
        this.key = key;
    }

    @Override
    public final void onReceiveValue(Object value) {
        YLCustomDetailFragment.BaseWebViewClient webViewClient = this.webViewClient;
        ArrayList fields = this.fields;
        String name = this.name;
        String[] names = this.names;
        String key = this.key;
        String str = (String) value;
        Objects.requireNonNull(webViewClient);
        if (str.startsWith("\"") && str.endsWith("\"")) {
            str = str.substring(1, str.length() - 1);
        }
        if (!(str.isEmpty() || str.equals("null"))) {
            fields.add(new WebFormAutoCompleteSetting.Item.Field(name, str));
        }
        int index = names.length - 1;
        if (name.equals(names[index]) && fields.size() > 0) {
            webViewClient.formRepository.saveSettings(new YLCustomDetailFragment$BaseWebViewClient$1(webViewClient, key, fields));
        }
    }
}
