// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, which no registry here serves):
// a push message built from the extras of the intent that delivered it; data holds its key/value payload.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val extras: Bundle) {
    /** The payload pairs: every string extra except the delivery's own fields (from, collapse_key, google.*, gcm.*). */
    val data: Map<String, String> by lazy {
        extras.keySet()
            .filter { key -> key !in DELIVERY_KEYS && !key.startsWith("google.") && !key.startsWith("gcm.") }
            .mapNotNull { key -> (extras.get(key) as? String)?.let { key to it } }
            .toMap()
    }

    override fun toString(): String = "RemoteMessage(data=$data)"

    private companion object {
        val DELIVERY_KEYS = setOf("from", "collapse_key", "message_type")
    }
}
