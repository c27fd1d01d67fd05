package li.yapp.sdk.fragment;

/**
 * Product detail screen (vertical layout). Shows its entry's title (YLBaseFragment's view).
 */
public class YLProductDetailVerticalFragment extends YLBaseFragment {
}
