package li.yapp.sdk.fragment.webview;

/**
 * My page: web content of its tab link.
 */
public class YLMypageFragment extends YLCustomDetailFragment {
}
