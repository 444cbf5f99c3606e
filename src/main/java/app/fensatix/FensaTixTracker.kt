/*
 * Adds each object whose guarded code threw to a weakly keyed set, but only while enabled is true.
 * When com.facebook.q.c() also returns true, it analyzes the throwable and saves it as FensaTix
 * instrument data.
 */
package app.fensatix

import instrument.ExceptionAnalyzer
import instrument.InstrumentData

import java.util.Collections
import java.util.WeakHashMap

/**
 * Remembers objects whose shielded code threw, and passes the throwable on for reporting.
 */
object FensaTixTracker {
    @JvmField
    var enabled: Boolean = false

    /**
     * Weak keys let an owner drop out once nothing else references it, and membership follows the
     * owner's equals and hashCode.
     */
    @JvmField
    val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun recordCrash(owner: Any, throwable: Throwable?) {
        if (!enabled) return
        crashedObjects.add(owner)
        if (com.facebook.q.c()) {
            ExceptionAnalyzer.analyze(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.FensaTix).save()
        }
    }

    @JvmStatic
    fun isCrashed(owner: Any): Boolean = crashedObjects.contains(owner)
}
