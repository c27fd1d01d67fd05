package li.yapp.sdk.fragment.home;

import li.yapp.sdk.fragment.YLBaseFragment;

/**
 * Home screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLHomeFragment extends YLBaseFragment {
}
