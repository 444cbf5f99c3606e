/*
 * Each callback casts target to the one type that callback needs, such as a component proxy, a
 * pass or list function, an activity, a view configuration or an Rgb. An adapter therefore only
 * serves callbacks that match its target; a target of another type fails with ClassCastException
 * only when that callback is called. Of all the methods, only apply reads kind.
 */
package app.runtime

import android.util.Log
import android.view.ViewConfiguration

import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.core.util.Supplier
import androidx.lifecycle.viewModelScope

import components.ComponentSource
import components.PendingComponent
import conversion.ListConverter
import cz.welnorex.portmonka.MainActivity
import cz.welnorex.portmonka.RatingDialogSuccessContinuation
import cz.welnorex.portmonka.passes.persistence.PassRepositoryFunction
import kotlinx.coroutines.launch
import logging.Logger
import mapping.ValueMapper
import tasks.CompletionListener
import tasks.ListenerEntry

// One adapter for several callback interfaces; each forwards to target, and apply() picks its function by kind.
class CallbackAdapter(
    val target: Any,
    val kind: Int,
) : PendingComponent.Callback, ValueMapper, CompletionListener, DoubleFunction, Supplier<Any> {
    override fun onComponentAvailable(component: ComponentSource) {
        val handler = target as NativeComponentProxy
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for that
        // tag; the component is stored either way.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val resolved = component.get() as NativeComponent
        handler.availableComponent.set(resolved)
    }

    override fun apply(input: Any): Any? {
        return when (kind) {
            // Kinds 4, 5 and any unlisted value all reach PassRepositoryFunction; only kind 6 uses
            // ListConverter.
            4 -> (target as PassRepositoryFunction).invoke(input)
            5 -> (target as PassRepositoryFunction).invoke(input)
            6 -> (target as ListConverter).invoke(input)
            else -> (target as PassRepositoryFunction).invoke(input)
        }
    }

    override fun onReviewRequested(flowController: ListenerEntry) {
        val viewModel = (target as MainActivity).viewModel
        // launch returns at once, so the log line below runs before the continuation has finished.
        viewModel.viewModelScope.launch(block = RatingDialogSuccessContinuation(viewModel, null))
        Logger.instance.log("review flow invoked")
    }

    override fun get(): Any {
        return (target as ViewConfiguration).scaledMaximumFlingVelocity
    }

    override fun invoke(value: Double): Double {
        return Rgb.a(target as Rgb, value)
    }
}
