/*
 * Fetches the JSON behind its tab link once and hands the feed's first link to
 * YLRouter.redirectToFakeEntry. onResume starts the request only if none has been made. reloadData
 * does the fetch; a missing or empty link list, or a failed request, shows the reload error
 * snackbar instead.
 */
package li.yapp.sdk.view.fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import li.yapp.sdk.config.YLRouter;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.rx.request.RequestObservable;
import li.yapp.sdk.util.YLGsonUtil;

/**
 * Loads its link's feed and redirects in place to the feed's first link (feed.link[0]).
 */
public class YLRedirectFragment extends YLBaseFragment {
    private boolean requested;

    @Override
    public void onResume() {
        super.onResume();
        if (!requested) {
            reloadData();
        }
    }

    @Override
    public void reloadData() {
        if (tabbarLink == null || tabbarLink._href == null) {
            return;
        }
        // Set before the request and never cleared, so a failed load is not retried on resume,
        // only by another reloadData call.
        requested = true;
        setRequestObservable(new RequestObservable<>(tabbarLink._href, JsonObject.class, json -> {
            JsonElement feed = json.get("feed");
            JsonElement links = feed != null && feed.isJsonObject() ? feed.getAsJsonObject().get("link") : null;
            if (links == null || !links.isJsonArray() || ((JsonArray) links).size() == 0) {
                showReloadDataErrorSnackbar();
                return;
            }
            YLLink link = YLGsonUtil.gson().fromJson(((JsonArray) links).get(0), YLLink.class);
            // The response can arrive after the fragment has been removed, and the redirect is
            // then skipped.
            if (isAdded()) {
                YLRouter.redirectToFakeEntry(this, link);
            }
        }, error -> showReloadDataErrorSnackbar()));
    }
}
