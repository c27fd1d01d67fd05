package li.yapp.sdk.fragment;

/**
 * Photo detail screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLPhotoDetailFragment extends YLBaseFragment {
}
