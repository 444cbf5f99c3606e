package app.gesture

import androidx.paging.LivePagedList
import app.metadata.SessionMetadata
import io.sentry.c2_2

/**
 * Runnable that performs one of several deferred actions on `target`, selected by `kind`:
 *
 * - 0: invokes `target` as a `() -> Unit` callback (the lambda constructor sets this kind)
 * - 1: passes `target` to [LivePagedList.a]
 * - 2: clears the pending task of a [SessionMetadata.SerializableKeys] and, if its keys are
 *   marked as changed, unmarks them and writes them to the store
 * - any other value: calls `loadLazyFields()` on `target`
 */
internal class DeferredRunnable : Runnable {

    /**
     * The kind must match the runtime type of target. Otherwise run() throws ClassCastException.
     */
    private val kind: Int
    private val target: Any

    @Suppress("unused")
    constructor(callback: () -> Unit) {
        this.kind = 0
        this.target = callback
    }

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            0 -> (target as Function0<Unit>)()
            1 -> { target as LivePagedList<*, *>; LivePagedList.a(target) }
            2 -> {
                val entry = target as SessionMetadata.SerializableKeys
                // Cleared before draining, so a change arriving after this point can schedule a
                // new task.
                entry.pendingTask.set(null)
                // The snapshot and the unmark happen under one lock, so a change made between them
                // cannot be unmarked without being written.
                val drained: Map<String, String>? = synchronized(entry) {
                    if (entry.keys.isMarked) {
                        entry.keys.reference.snapshot()
                            .also { entry.keys.set(entry.keys.reference, false) }
                    } else null
                }
                if (drained != null) {
                    // The write happens outside the lock, so store I/O does not hold up other
                    // threads changing the keys.
                    entry.outer.store.writeKeys(entry.outer.sessionId, drained, entry.isInternal)
                }
            }
            else -> (target as c2_2).loadLazyFields()
        }
    }
}
