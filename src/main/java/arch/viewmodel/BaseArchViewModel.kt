package arch.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.NavOptions
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsDestination
import app.analytics.LiveEventMap
import app.analytics.NavAction
import app.analytics.SingleLiveEvent
import app.analytics.NavigationEvent
import app.analytics.ArchEvent
import kotlin.reflect.KClass

/**
 * [ViewModel] base class with helper functions:
 * navigation, analytics and events
 */
abstract class BaseArchViewModel : ViewModel(), LifecycleObserver {

    lateinit var versionName: String

    val logAnalyticsEvent = SingleLiveEvent<AnalyticsEvent>()
    val openWeb = SingleLiveEvent<String>()

    private val liveEventMap = LiveEventMap()

    fun trackEvent(tag: String, bundle: Bundle? = null, analyticsProviders: List<AnalyticsDestination> = listOf(AnalyticsDestination.FIREBASE)) {
        // postValue works from any thread, but several posts before the main thread runs may
        // collapse into the last one.
        logAnalyticsEvent.postValue(AnalyticsEvent(tag, bundle, analyticsProviders))
    }

    /**
     * Navigates to the destination with the given id
     */
    fun navigate(navId: Int, argsBundle: Bundle? = null, options: NavOptions? = null) {
        postLiveEvent(NavigationEvent(navId, argsBundle, options))
    }

    fun navigate(action: NavAction, options: NavOptions? = null) {
        postLiveEvent(NavigationEvent(action, options))
    }

    /**
     * Use custom [ArchEvent]
     */
    fun <T : ArchEvent> postLiveEvent(event: T) {
        // get value from eventMap otherwise create new one
        val liveEvent = (liveEventMap.map[event::class] ?: SingleLiveEvent<T>().apply {
            liveEventMap.map[event::class] = this
        }) as SingleLiveEvent<T>
        // Uses setValue, so this must be called on the main thread, unlike trackEvent.
        liveEvent.value = event
    }

    /**
     * Shares one SingleLiveEvent per event class with postLiveEvent, so observing before the first
     * post still gets later events.
     */
    fun <T : ArchEvent> observeLiveEvent(field: LifecycleOwner, clazz: KClass<T>, body: Observer<T>) {
        // SingleLiveEvent<ArchEvent> is just workaround in order to make it compilable, less verbose
        val liveEvent = (liveEventMap.map[clazz] ?: SingleLiveEvent<ArchEvent>().apply {
            liveEventMap.map[clazz] = this
        }) as SingleLiveEvent<T>
        liveEvent.observe(field, body)
    }
}
