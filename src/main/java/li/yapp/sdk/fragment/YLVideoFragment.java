package li.yapp.sdk.fragment;

/**
 * Video list screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLVideoFragment extends YLBaseFragment {
}
