package app.view.base

import analytics2.AnalyticsLogger
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEvent
import arch.view.BindingHost
import org.koin.android.ext.android.inject
import timber.log.Timber
import kotlin.reflect.KClass

open class BaseBindingFragment<B : ViewDataBinding, VM : ViewModel>(
        layoutId: Int,
        viewModelClass: KClass<VM>
) : BindingHost<B, VM>(layoutId, viewModelClass) {

    private val analyticsLogger: AnalyticsLogger by inject()

    fun logAnalytics(event: AnalyticsEvent) {
        analyticsLogger.logEvent(event.bundle, event.name, event.analyticsProviders)
    }

    fun logAnalyticsEvent(event: AnalyticsEvent) = logAnalytics(event)

    // Timber's planted NonFatalExceptionTree records it in Crashlytics.
    fun logException(e: Throwable) {
        Timber.e(e)
    }

    // Observes liveData for as long as this owner's lifecycle allows.
    fun <T> observe(liveData: LiveData<T>, callback: ((T) -> Unit)?) {
        // A null callback still registers an observer, and every update is then ignored.
        liveData.observe(this, Observer { callback?.invoke(it) })
    }
}
