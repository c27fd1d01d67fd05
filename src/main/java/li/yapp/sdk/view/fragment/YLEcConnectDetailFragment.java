package li.yapp.sdk.view.fragment;

import li.yapp.sdk.fragment.YLBaseFragment;

/**
 * EC product detail screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLEcConnectDetailFragment extends YLBaseFragment {
}
