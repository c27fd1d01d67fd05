package li.yapp.sdk.view.fragment;

import li.yapp.sdk.fragment.YLBaseFragment;

/**
 * Product detail screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLProductDetailFragment extends YLBaseFragment {
}
