package li.yapp.sdk.fragment;

/**
 * Photo list screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLPhotoFragment extends YLBaseFragment {
}
