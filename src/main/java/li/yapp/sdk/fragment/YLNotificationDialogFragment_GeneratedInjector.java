/*
 * Hilt's generated component implements this method to fill the dialog's @Inject fields.
 */
package li.yapp.sdk.fragment;

/** Entry point through which Hilt injects YLNotificationDialogFragment. */
public interface YLNotificationDialogFragment_GeneratedInjector {
  void injectYLNotificationDialogFragment(YLNotificationDialogFragment fragment);
}
