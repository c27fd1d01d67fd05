package li.yapp.sdk.fragment;

/**
 * Legal notices list screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLLegalFragment extends YLBaseFragment {
}
