package li.yapp.sdk.fragment;

/**
 * Stamp card screen. Shows its entry's title (YLBaseFragment's view).
 */
public class YLStampcardFragment extends YLBaseFragment {
}
