package li.yapp.sdk.fragment;

/**
 * Favorites list screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLFavoriteFragment extends YLBaseFragment {
}
