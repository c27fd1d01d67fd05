/*
 * Firebase messaging service that logs new tokens and incoming messages at debug level through
 * Timber and does nothing else with them.
 */
package li.yapp.sdk.service

import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import li.yapp.sdk.rx.request.RequestCacheObservable
import timber.log.Timber

/** Receives push tokens and messages; both are only logged. */
@AndroidEntryPoint
class YLFirebaseMessagingService : Hilt_YLFirebaseMessagingService() {
    /**
     * Set by inject in the base class's onCreate; as a lateinit property, reading it before then
     * throws.
     */
    @Inject
    lateinit var requestCacheObservable: RequestCacheObservable

    override fun onNewToken(token: String) {
        Timber.d("[onNewToken] token=%s", token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.d("[onMessageReceived] from=%s data=%s", message.from, message.data)
    }
}
