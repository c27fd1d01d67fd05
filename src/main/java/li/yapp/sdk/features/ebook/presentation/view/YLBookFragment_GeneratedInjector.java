/*
 * The component is cast to this to inject the book fragment.
 */
package li.yapp.sdk.features.ebook.presentation.view;

/** Entry point through which Hilt injects YLBookFragment. */
public interface YLBookFragment_GeneratedInjector {
  void injectYLBookFragment(YLBookFragment fragment);
}
