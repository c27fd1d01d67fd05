package li.yapp.sdk.view.fragment;

import li.yapp.sdk.fragment.YLBaseFragment;

/**
 * Bio (free layout) screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLBioFragment extends YLBaseFragment {
}
