/*
 * Home fragment whose Hilt base injects the client and request cache on first attach;
 * YLBaseFragment.getOkHttpClient does not read this client field.
 */
package li.yapp.sdk.fragment.home;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import li.yapp.sdk.rx.request.RequestCacheObservable;
import okhttp3.OkHttpClient;

/**
 * Home screen, horizontal layout. Shows its entry's title (YLBaseFragment's view).
 */
@AndroidEntryPoint
public class YLHomeHorizontalFragment extends Hilt_YLHomeHorizontalFragment {
    @Inject
    public OkHttpClient client;

    @Inject
    public RequestCacheObservable requestCacheObservable;
}
