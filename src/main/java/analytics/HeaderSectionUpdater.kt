/*
 * Base view model that turns logEvent calls into analytics events posted on logAnalyticsEvent for
 * an observer to deliver.
 */
package analytics

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsDestination
import app.analytics.AnalyticsEvent
import app.analytics.SingleLiveEvent

abstract class HeaderSectionUpdater : ViewModel(), LifecycleObserver {

    val logAnalyticsEvent = SingleLiveEvent<AnalyticsEvent>()

    /**
     * postValue lets this be called from any thread, and every event is sent to Firebase only.
     */
    fun logEvent(eventName: String, params: Bundle? = null) {
        logAnalyticsEvent.postValue(AnalyticsEvent(eventName, params,
            listOf(AnalyticsDestination.FIREBASE)))
    }
}
