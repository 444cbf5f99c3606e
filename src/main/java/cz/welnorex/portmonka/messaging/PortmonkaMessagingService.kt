/*
 * Receives Firebase Cloud Messaging messages and token refreshes. Each callback starts its own
 * coroutine on the IO dispatcher, which is not tied to the service's lifecycle. Messages are
 * passed to PassMessageHandler only while a user is logged in, and a new token is stored and then
 * sent on.
 */
package cz.welnorex.portmonka.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import cz.welnorex.portmonka.data.general.GeneralRepository
import cz.welnorex.portmonka.data.user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class PortmonkaMessagingService :
    FirebaseMessagingService() {

    private val generalRepository: GeneralRepository by inject()
    private val userRepository: UserRepository by inject()
    private val notificationCreator: PassMessageHandler by lazy { PassMessageHandler() }

    /**
     * Messages that arrive while no user is logged in are dropped without any notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("new message: $remoteMessage")
        CoroutineScope(Dispatchers.IO).launch {
            if (userRepository.isUserLoggedIn()) {
                notificationCreator.setPayloadFromMessage(remoteMessage, applicationContext)
            }
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("new token: $token")
        CoroutineScope(Dispatchers.IO).launch {
            // The token is stored first, then sent to the backend with the device.
            generalRepository.saveFirebaseToken(token)
            generalRepository.updateFirebaseKey()
        }
    }

    companion object {
        const val TAG = "FCM"
    }
}
