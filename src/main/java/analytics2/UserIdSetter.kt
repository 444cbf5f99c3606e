/*
 * Logs a user id under the FirebaseMetaData tag, then sets it on the FirebaseAnalytics instance
 * taken from the context at construction.
 */
package analytics2

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import timber.log.Timber

class UserIdSetter(
    context: Context
) {
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    fun setUserId(userId: String) {
        Timber.tag("FirebaseMetaData").d("user id = $userId")
        firebaseAnalytics.setUserId(userId)
    }
}
