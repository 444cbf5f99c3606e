// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, which no registry here serves):
// hands out this installation's push token, made on this machine once per process. Nothing is registered anywhere.
package com.google.firebase.messaging

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom

class FirebaseMessaging private constructor() {
    private val tokenValue: String by lazy {
        val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    /** The push token, as a task that is already complete. */
    val token: Task<String>
        get() = Tasks.forResult(tokenValue)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
