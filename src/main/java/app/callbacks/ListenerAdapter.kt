/*
 * Adapts one target to six callback interfaces, and each method casts target to the type it needs.
 * log forwards to a deferred proxy's event logger, and apply and onSuccess call a one-argument
 * function. execute runs a store cleanup, and onApplyWindowInsets calls a SearchView helper. Only
 * methods matching the target's runtime type succeed; the others throw ClassCastException.
 */
package app.callbacks

import analytics.BundleLogger
import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.search.SearchView
import deferred.DeferredProxy
import functions.Mapper
import outcomes.SuccessHandler
import storage.StoreCleanup
import sync.LockGuard
import tasks.SuccessListener

class ListenerAdapter(val target: Any?) : LockGuard.CriticalSection, BundleLogger, SuccessHandler, OnApplyWindowInsetsListener, SuccessListener, Mapper {
    override fun log(bundle: Bundle) {
        (target as DeferredProxy).eventLogger.log(bundle)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any?): Any? {
        return (target as (Any?) -> Any?)
            .invoke(p0)
    }

    override fun execute(): Any? {
        return (target as StoreCleanup).perform()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return SearchView.h(target as SearchView, view, insets)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(p0: Any?) {
        (target as (Any?) -> Any?).invoke(p0)
    }
}
