// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, which no registry here
// serves): one instance per process that keeps the breadcrumb messages and non-fatal exceptions the app reports and
// writes them to the log. Nothing is sent anywhere.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private val messages = mutableListOf<String>()
    private val exceptions = mutableListOf<Throwable>()

    fun log(message: String) {
        synchronized(messages) { messages.add(message) }
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        synchronized(exceptions) { exceptions.add(throwable) }
        Log.w(TAG, "non-fatal exception", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
