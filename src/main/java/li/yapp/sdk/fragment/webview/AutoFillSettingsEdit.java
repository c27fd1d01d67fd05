/*
 * Function applied to a WebFormAutoCompleteSetting: invoke stores a new Item for key, built from
 * the collected fields, and returns Unit.
 */
package li.yapp.sdk.fragment.webview;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting;

/**
 * The edit that WebFormAutoCompleteRepository.saveSettings applies: stores the collected form
 * fields under key (the page URL).
 */
public final class AutoFillSettingsEdit implements Function1<WebFormAutoCompleteSetting, Unit> {
    public final YLCustomDetailFragment.BaseWebViewClient webViewClient;
    public final String key;
    public final ArrayList<WebFormAutoCompleteSetting.Item.Field> fields;

    public AutoFillSettingsEdit(YLCustomDetailFragment.BaseWebViewClient webViewClient, String key, ArrayList<WebFormAutoCompleteSetting.Item.Field> fields) {
        this.webViewClient = webViewClient;
        this.key = key;
        this.fields = fields;
    }

    @Override
    public Unit invoke(WebFormAutoCompleteSetting setting) {
        // The fields are copied when invoke runs, not at construction, so items added to the list
        // before then are included, while later additions leave the stored item unchanged.
        setting.put(key, new WebFormAutoCompleteSetting.Item(new ArrayList<>(fields)));
        return Unit.INSTANCE;
    }
}
