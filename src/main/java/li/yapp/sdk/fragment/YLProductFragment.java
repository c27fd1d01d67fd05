package li.yapp.sdk.fragment;

/**
 * Product list screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLProductFragment extends YLBaseFragment {
}
