/*
 * Hilt's generated component implements this to inject RequestCacheFragment's fields.
 */
package li.yapp.sdk.view.fragment;

/** Entry point through which Hilt injects RequestCacheFragment. */
public interface RequestCacheFragment_GeneratedInjector {
  void injectRequestCacheFragment(RequestCacheFragment fragment);
}
