/*
 * Implemented by the Hilt activity component; the call fills YLBarcodeReaderActivity's injected
 * fields.
 */
package li.yapp.sdk.view.activity;

/** Entry point through which Hilt injects YLBarcodeReaderActivity. */
public interface YLBarcodeReaderActivity_GeneratedInjector {
  void injectYLBarcodeReaderActivity(YLBarcodeReaderActivity activity);
}
