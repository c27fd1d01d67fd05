package li.yapp.sdk.view.fragment;

import li.yapp.sdk.fragment.YLBaseFragment;

/**
 * PR detail screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLPrDetailFragment extends YLBaseFragment {
}
