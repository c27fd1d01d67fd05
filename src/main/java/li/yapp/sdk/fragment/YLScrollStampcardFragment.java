package li.yapp.sdk.fragment;

/**
 * Stamp card screen inside a scroll menu. Shows its entry's title (YLBaseFragment's view).
 */
public class YLScrollStampcardFragment extends YLBaseFragment {
}
