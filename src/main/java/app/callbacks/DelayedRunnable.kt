package app.callbacks

import androidx.activity.ComponentDialog
import androidx.compose.material.ripple.RippleHostView
import appevents.UserDataStore
import com.journeyapps.barcodescanner.a_2
import app.fensatix.FensaTixTracker
import sdkinternal.FetchedData
import sdkinternal.Fetcher
import slider.SliderView

class DelayedRunnable(val target: Any?, val kind: Int) : Runnable {
    /**
     * The data argument is not kept. Kind 5 only calls onSuccess on the callback.
     */
    constructor(callback: Fetcher.Delayed, data: FetchedData) : this(callback, 5)


    override fun run() {
        when (kind) {
            0 -> {
                // A new task is built on every run and submitted to the scheduler's own executor.
                val scheduler = target as StartupScheduler
                val task = StartupTask(scheduler)
                scheduler.executor.submit(task)
            }
            1 -> {
                (target as SliderView).apply {
                    viewPager2.adapter = sliderAdapter
                    // The adapter must be set first, because ViewPager2 ignores setCurrentItem
                    // while it has no adapter. Passing false jumps to the page without animation.
                    viewPager2.setCurrentItem(pendingPageIndex.get(), false)
                }
            }
            2 -> {
                val userData = target as String
                if (!FensaTixTracker.isShielded(UserDataStore::class.java)) {
                    try {
                        // Initializing first ensures sharedPreferences is ready before the write.
                        if (!UserDataStore.initialized.get()) {
                            UserDataStore.initialize()
                        }
                        // apply writes asynchronously and replaces any earlier stored user data.
                        UserDataStore.sharedPreferences.edit()
                            .putString("com.facebook.appevents.UserDataStore.internalUserData", userData).apply()
                    } catch (e: Throwable) {
                        FensaTixTracker.handleThrowable(UserDataStore::class.java, e)
                    }
                }
            }
            3 -> ComponentDialog.a(target as ComponentDialog)
            4 -> RippleHostView.a(target as RippleHostView)
            5 -> (target as Fetcher.Delayed).onSuccess()
            else -> a_2.a((target as a_2.c).`this$0`)
        }
    }
}
