/*
 * Base screen fragment: onCreate takes the first link of the JSON "entry" argument as the tab
 * link, and the default view is a centred text of the entry title. Progress dialogs, the HTTP
 * client and the request cache come from a YLSupportFragmentActivity host when there is one, else
 * from fallbacks owned by the fragment. A failed reload shows a snackbar whose action calls
 * reloadData.
 */
package li.yapp.sdk.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import li.yapp.sdk.R;
import li.yapp.sdk.model.gson.YLCommonEntry;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON;
import li.yapp.sdk.rx.request.RequestCacheObservable;
import li.yapp.sdk.rx.request.RequestObservable;
import li.yapp.sdk.util.YLGsonUtil;
import li.yapp.sdk.view.YLSupportFragmentActivity;
import li.yapp.sdk.view.fragment.YLRootFragment;
import okhttp3.OkHttpClient;

/**
 * Base of the routed screens. The "entry" argument (a Gson-serialised YLCommonEntry) gives the tab
 * link; subclasses without their own view show the entry's title.
 */
public class YLBaseFragment extends Fragment {
    /**
     * Checked for null in onCreate, so a link set before then is kept.
     */
    public YLLink tabbarLink;

    private OkHttpClient okHttpClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YLCommonEntry entry = entry(YLCommonEntry.class);
        // A missing entry, a null list or an empty list leaves tabbarLink null.
        if (tabbarLink == null && entry != null && entry.link != null && !entry.link.isEmpty()) {
            tabbarLink = entry.link.get(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        YLTabbarJSON.Entry entry = getTabbarEntry();
        // Falls back from the entry title to the tab link's _href, then to an empty string; an
        // untitled entry with a link shows that _href.
        text.setText(entry != null && entry.title != null ? entry.title : tabbarLink != null ? tabbarLink._href : "");
        return text;
    }

    /**
     * Reparses the arguments string on every call and returns a fresh object, or null when there
     * are no arguments or no "entry" key.
     */
    private <T> T entry(Class<T> type) {
        Bundle args = getArguments();
        String json = args != null ? args.getString("entry") : null;
        return json != null ? YLGsonUtil.gson().fromJson(json, type) : null;
    }

    public YLTabbarJSON.Entry getTabbarEntry() {
        return entry(YLTabbarJSON.Entry.class);
    }

    /**
     * The snackbar's reload action calls this, so the action does nothing unless a subclass
     * overrides it.
     */
    public void reloadData() {
    }

    public void showProgressDialog() {
        if (getActivity() instanceof YLSupportFragmentActivity) {
            ((YLSupportFragmentActivity) getActivity()).showProgressDialog();
        }
    }

    public void hideProgressDialog() {
        if (getActivity() instanceof YLSupportFragmentActivity) {
            ((YLSupportFragmentActivity) getActivity()).hideProgressDialog();
        }
    }

    public OkHttpClient getOkHttpClient() {
        FragmentActivity activity = getActivity();
        // The activity's client is used whenever it is set; the fallback is built once, then
        // reused.
        if (activity instanceof YLSupportFragmentActivity && ((YLSupportFragmentActivity) activity).client != null) {
            return ((YLSupportFragmentActivity) activity).client;
        }
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public void setRequestObservable(RequestObservable requestObservable) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        RequestCacheObservable cache = activity instanceof YLSupportFragmentActivity
                ? ((YLSupportFragmentActivity) activity).requestCacheObservable : null;
        // Without a cache held by the activity, each call builds a new RequestCacheObservable, so
        // those requests share no cache.
        requestObservable.request(activity, cache != null ? cache : new RequestCacheObservable(getOkHttpClient()));
    }

    public void showReloadDataErrorSnackbar() {
        Fragment parent = getParentFragment();
        // Inside a YLRootFragment the snackbar anchors to the parent's snack_bar_base_layout, else
        // to this fragment's view; a missing id or view is caught by the null check below.
        View base = parent instanceof YLRootFragment && parent.getView() != null
                ? parent.getView().findViewById(R.id.snack_bar_base_layout) : getView();
        if (base == null) {
            return;
        }
        Snackbar.make(base, R.string.no_data_found, Snackbar.LENGTH_LONG)
                .setAction(R.string.reload, v -> reloadData())
                .show();
    }

    public boolean isScrollMenuChild() {
        Bundle args = getArguments();
        return args != null && args.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false);
    }

    public boolean isTabBarChild() {
        // Only the direct parent counts.
        return getParentFragment() instanceof YLRootFragment;
    }
}
