/*
 * Builds an alert dialog with a fixed notification title, the "message" argument as its body and
 * an OK button with no listener, so the button only dismisses the dialog. Hilt injects the client
 * and request cache through the generated base class.
 */
package li.yapp.sdk.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import li.yapp.sdk.R;
import li.yapp.sdk.rx.request.RequestCacheObservable;
import okhttp3.OkHttpClient;

/**
 * Notification dialog: shows the "message" argument with an OK button.
 */
@AndroidEntryPoint
public class YLNotificationDialogFragment extends Hilt_YLNotificationDialogFragment {
    @Inject
    public OkHttpClient client;

    @Inject
    public RequestCacheObservable requestCacheObservable;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments the message is null, so only the title shows.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.notification)
                .setMessage(getArguments() != null ? getArguments().getString("message") : null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
