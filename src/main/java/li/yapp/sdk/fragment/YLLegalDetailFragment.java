package li.yapp.sdk.fragment;

import li.yapp.sdk.fragment.webview.YLCustomDetailFragment;

/**
 * Legal notice page: web content, left out of screen tracking.
 */
public class YLLegalDetailFragment extends YLCustomDetailFragment {
}
