package li.yapp.sdk.fragment;

/**
 * Photo asset screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLPhotoAssetFragment extends YLBaseFragment {
}
