package cz.welnorex.portmonka

/**
 * The receiver must be a MainViewModel; any other implementation throws ClassCastException.
 */
fun NotificationPermissionDelegate.notificationPrompt() {
    (this as MainViewModel).showNotificationPermissionPrompt.postValue(Unit)
}
