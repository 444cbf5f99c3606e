// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics, which no registry here serves):
// one instance per process that records the events and the user id the app hands it and writes them to the log.
// Nothing is sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    private val events = mutableListOf<Pair<String, Bundle?>>()
    private var userId: String? = null

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) { events.add(name to params?.let(::Bundle)) }
        Log.i(TAG, "logEvent $name $params")
    }

    fun setUserId(id: String?) {
        userId = id
        Log.i(TAG, "setUserId $id")
    }

    /** Names of the standard event parameters. */
    object Param {
        const val ITEM_ID = "item_id"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"

        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: synchronized(this) { instance ?: FirebaseAnalytics().also { instance = it } }
    }
}
