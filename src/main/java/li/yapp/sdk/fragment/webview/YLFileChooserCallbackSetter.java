/*
 * Implementers receive, in one call, a web page's file chooser callback and the camera image URI.
 */
package li.yapp.sdk.fragment.webview;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Receives the file chooser callback and the camera image URI of a web page's file input.
 */
public interface YLFileChooserCallbackSetter {
    void setUploadMessage(ValueCallback<Uri[]> uploadMessage, Uri cameraImageUri);
}
