/*
 * Function object that builds a new PassMessageHandler each time it is invoked.
 */
package cz.welnorex.portmonka.messaging

import cz.welnorex.portmonka.messaging.PassMessageHandler as FcmNotificationCreator

object NotificationCreatorFactory : () -> FcmNotificationCreator {
    override fun invoke() = FcmNotificationCreator()
}
