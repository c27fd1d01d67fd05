package li.yapp.sdk.view.fragment;

import li.yapp.sdk.fragment.YLBaseFragment;

/**
 * Shop screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLShopFragment extends YLBaseFragment {
}
