package app.view.base

import analytics2.AnalyticsLogger
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEvent
import arch.view.BindingHost
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import kotlin.reflect.KClass

open class BaseBindingFragment<B : ViewDataBinding, VM : ViewModel>(
        layoutId: Int,
        viewModelClass: KClass<VM>
) : BindingHost<B, VM>(layoutId, viewModelClass) {

    // Observes liveData for as long as this owner's lifecycle allows.
    fun <T> observe(liveData: LiveData<T>, callback: ((T) -> Unit)?) {
        // A null callback still registers an observer, and every update is then ignored.
        liveData.observe(this, Observer { callback?.invoke(it) })
    }

    // Sends the event to the analytics destinations it names.
    fun logAnalytics(event: AnalyticsEvent) {
        KoinJavaComponent.get<AnalyticsLogger>(AnalyticsLogger::class.java).logEvent(event.bundle, event.name, event.analyticsProviders)
    }

    fun logAnalyticsEvent(event: AnalyticsEvent) = logAnalytics(event)

    // A handled failure: logged and reported as non-fatal.
    fun logException(e: Throwable) {
        Timber.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
