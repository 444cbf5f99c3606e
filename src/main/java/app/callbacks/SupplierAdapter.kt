/*
 * Wraps one target behind three interfaces. apply calls it as a one-argument function, and execute
 * clears an upload runner's event store and returns null. get reads the device-scaled minimum
 * fling velocity from a ViewConfiguration.
 */
package app.callbacks

import android.view.ViewConfiguration
import androidx.core.util.Supplier
import functions.Mapper
import sync.LockGuard

class SupplierAdapter(val target: Any?, val kind: Int) : LockGuard.CriticalSection, Supplier<Any>, Mapper {
    @Suppress("UNCHECKED_CAST")
    override fun apply(scheduler: Any?): Any? {
        when (kind) {
            2 -> return (target as (Any?) -> Any?).invoke(scheduler)

            else -> {
                return (target as (Any?) -> Any?).invoke(scheduler)
            }
        }
    }

    override fun execute(): Any? {
        (target as UploadRunner).eventStore.clear()
        return null
    }

    override fun get(): Any {
        return (target as ViewConfiguration).scaledMinimumFlingVelocity
    }
}
