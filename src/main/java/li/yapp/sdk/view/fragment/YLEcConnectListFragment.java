package li.yapp.sdk.view.fragment;

import li.yapp.sdk.fragment.YLBaseFragment;

/**
 * EC product list screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLEcConnectListFragment extends YLBaseFragment {
}
