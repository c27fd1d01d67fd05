/*
 * Holds the shared RequestCacheObservable, which Hilt fills through the generated
 * Hilt_RequestCacheFragment base; the public field stays null until injection runs.
 */
package li.yapp.sdk.view.fragment;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import li.yapp.sdk.rx.request.RequestCacheObservable;

/**
 * Fragment that gets the shared request cache injected.
 */
@AndroidEntryPoint
public class RequestCacheFragment extends Hilt_RequestCacheFragment {
    @Inject
    public RequestCacheObservable requestCacheObservable;
}
