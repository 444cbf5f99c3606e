package analytics2

import android.content.Context

import com.google.android.gms.internal.measurement.X0_2
import com.google.android.gms.internal.measurement.v0_2
import com.google.firebase.analytics.FirebaseAnalytics

import timber.log.Timber as Logger

class UserIdSetter(
    context: Context
) {
    /**
     * Resolved once from the context when the setter is constructed.
     */
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    fun setUserId(userId: String) {
        val logger = Logger.instance
        logger.tag("FirebaseMetaData")
        logger.log("user id = $userId")
        val measurementCore: X0_2 = firebaseAnalytics.a
        // The user id goes through the same measurement core used for events.
        measurementCore.b(v0_2(measurementCore, userId))
    }
}
