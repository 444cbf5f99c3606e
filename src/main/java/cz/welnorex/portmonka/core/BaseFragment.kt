package cz.welnorex.portmonka.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsLogger
import app.analytics.AnalyticsEvent
import app.analytics.NavigationEvent
import arch.view.BindingHost
import arch.viewmodel.BaseArchViewModel
import com.google.android.material.snackbar.Snackbar
import navigation.handleNavEvent
import org.koin.android.ext.android.inject
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressMessage
import progress.ProgressRunning
import progress.ProgressState
import kotlin.reflect.KClass

/**
 * Base of the data binding screens: besides binding the view model (BindingHost) it carries out
 * what a BaseArchViewModel asks for (analytics events, navigation, opening a web page) and shows
 * a ProgressAware view model's progress over the screen.
 */
open class BaseFragment<B : ViewDataBinding, VM : ViewModel>(
    @LayoutRes layoutRes: Int,
    viewModelClass: KClass<VM>,
) : BindingHost<B, VM>(layoutRes, viewModelClass) {

    /**
     * The app chrome this screen wants.
     */
    open val layoutConfig: LayoutConfig = LayoutConfig()

    private val analyticsLogger: AnalyticsLogger by inject()

    private var progressOverlay: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewModel as? BaseArchViewModel)?.let { vm ->
            vm.logAnalyticsEvent.observe(viewLifecycleOwner) {
                analyticsLogger.logEvent(it.bundle, it.name, it.analyticsProviders)
            }
            vm.observeLiveEvent(viewLifecycleOwner, NavigationEvent::class) { event ->
                val action = event.action
                if (action != null) {
                    handleNavEvent(findNavController(), action)
                } else if (event.navId != null) {
                    findNavController().navigate(event.navId, event.args, event.options)
                }
            }
            vm.openWeb.observe(viewLifecycleOwner) { url ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        (viewModel as? ProgressAware)?.progressState?.observe(viewLifecycleOwner) { showProgressState(it) }
    }

    /**
     * A linear layout would stack the progress overlay after its other children instead of over
     * them, so such a root is wrapped in a FrameLayout that the overlay can cover.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        return if (root is LinearLayout) FrameLayout(root.context).apply { addView(root) } else root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressOverlay = null
    }

    /**
     * Observes liveData for as long as this screen's view lives.
     */
    fun <T> observe(liveData: LiveData<T>, observer: Observer<T>) {
        liveData.observe(viewLifecycleOwner, observer)
    }

    /**
     * The older screens' names for observe: a state, a one-off event, a SingleLiveEvent and an
     * event answered with a message.
     */
    fun <T> observeLiveData(liveData: LiveData<T>, observer: Observer<in T>) = liveData.observe(viewLifecycleOwner, observer)

    fun <T> observeEvent(liveData: LiveData<T>, observer: Observer<in T>) = liveData.observe(viewLifecycleOwner, observer)

    fun <T> observeLiveEvent(liveData: LiveData<T>, observer: Observer<in T>) = liveData.observe(viewLifecycleOwner, observer)

    fun <T> showMessage(liveData: LiveData<T>, observer: Observer<in T>) = liveData.observe(viewLifecycleOwner, observer)

    fun logEvent(name: String, bundle: Bundle? = null) {
        analyticsLogger.logEvent(bundle, name)
    }

    /** Sends the event to the analytics destinations it names. */
    fun track(event: AnalyticsEvent) = analyticsLogger.logEvent(event.bundle, event.name, event.analyticsProviders)

    private fun showProgressState(state: ProgressState) {
        val root = view ?: return
        when (state) {
            ProgressIdle -> progressOverlay?.visibility = View.GONE
            is ProgressRunning -> {
                val overlay = progressOverlay ?: createProgressOverlay(root)?.also { progressOverlay = it } ?: return
                overlay.findViewWithTag<TextView>(LABEL_TAG)?.apply {
                    text = state.labelRes?.let { getString(it) }
                    visibility = if (state.labelRes == null) View.GONE else View.VISIBLE
                }
                overlay.visibility = View.VISIBLE
            }
            is ProgressMessage -> {
                progressOverlay?.visibility = View.GONE
                val action = state.action
                val snackbar = Snackbar.make(
                    root,
                    state.messageRes,
                    if (action == null) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE,
                )
                if (action != null) snackbar.setAction(android.R.string.ok) { action() }
                snackbar.show()
            }
        }
    }

    /**
     * A spinner with an optional label, laid over the whole screen; null when the screen's root
     * can hold no overlay (a list's children are its adapter's rows only, a scroll view holds one child).
     */
    private fun createProgressOverlay(root: View): View? {
        val parent = (root as? ViewGroup)?.takeIf { it !is RecyclerView && it !is ScrollView } ?: return null
        val context = root.context
        val overlay = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            isClickable = true
            setBackgroundColor(0x80FFFFFF.toInt())
            addView(ProgressBar(context))
            addView(TextView(context).apply { tag = LABEL_TAG; gravity = Gravity.CENTER })
        }
        parent.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return overlay
    }

    private companion object {
        const val LABEL_TAG = "progressLabel"
    }
}
