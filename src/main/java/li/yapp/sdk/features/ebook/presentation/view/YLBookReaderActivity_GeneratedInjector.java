/*
 * The component is cast to this to inject the reader activity.
 */
package li.yapp.sdk.features.ebook.presentation.view;

/** Entry point through which Hilt injects YLBookReaderActivity. */
public interface YLBookReaderActivity_GeneratedInjector {
  void injectYLBookReaderActivity(YLBookReaderActivity activity);
}
