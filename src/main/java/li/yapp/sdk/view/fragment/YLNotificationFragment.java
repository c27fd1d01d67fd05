package li.yapp.sdk.view.fragment;

import li.yapp.sdk.fragment.YLBaseFragment;

/**
 * Notification list screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLNotificationFragment extends YLBaseFragment {
}
