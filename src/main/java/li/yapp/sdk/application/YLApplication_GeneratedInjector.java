/*
 * Implemented by SingletonC; Hilt_YLApplication casts its component to this.
 */
package li.yapp.sdk.application;

/** Entry point through which Hilt injects YLApplication. */
public interface YLApplication_GeneratedInjector {
  void injectYLApplication(YLApplication application);
}
