package cz.welnorex.portmonka.messaging

import fa.FcmNotificationCreator

/**
 * Initializer for lazy; each invoke builds a new FcmNotificationCreator.
 */
object NotificationCreatorFactory : () -> FcmNotificationCreator {
    override fun invoke() = FcmNotificationCreator()
}
