package li.yapp.sdk.fragment;

/**
 * Scroll menu screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLScrollMenuFragment extends YLBaseFragment {
}
