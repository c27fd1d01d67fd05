package li.yapp.sdk.fragment;

import li.yapp.sdk.fragment.webview.YLCustomDetailFragment;

/**
 * Contact form page: web content, left out of screen tracking.
 */
public class YLContactDetailFragment extends YLCustomDetailFragment {
}
