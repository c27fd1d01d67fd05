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
 * Home screen, vertical layout. Shows its entry's title (YLBaseFragment's view).
 */
@AndroidEntryPoint
public class YLHomeVerticalFragment extends Hilt_YLHomeVerticalFragment {
    @Inject
    public OkHttpClient client;

    @Inject
    public RequestCacheObservable requestCacheObservable;
}
