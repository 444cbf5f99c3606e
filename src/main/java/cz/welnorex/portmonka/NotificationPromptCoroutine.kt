package cz.welnorex.portmonka

/**
 * The receiver must be a MainVM; any other implementation throws ClassCastException.
 */
fun NotificationPermissionDelegate.notificationPrompt() {
    (this as MainVM).showNotificationPermissionPrompt.postValue(Unit)
}
