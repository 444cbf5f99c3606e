/*
 * Routes several callback interfaces to a single owner object, and each method casts owner to the
 * type it needs. register adds a handler to a deferred proxy while holding the proxy's lock. apply
 * and accept call owner as a function the same way for every kind. then turns a registration-reply
 * Bundle into a string result or an IOException. execute runs a store query, and
 * onApplyWindowInsets hands off to a SearchView static helper.
 */
package app.callbacks

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils
import com.google.android.material.search.SearchView
import deferred.DeferredProxy
import functions.Mapper
import functions.ResultCallback
import listeners.EventHandler
import listeners.HandlerSource
import listeners.PendingHandlerSource
import logging.LogUtil
import storage.StoreQuery
import sync.LockGuard
import tasks.Continuation
import app.worker.Task
import java.io.IOException

class CallbackAdapter(val owner: Any?, val kind: Int) : LockGuard.CriticalSection, HandlerSource,
    ViewUtils.OnApplyWindowInsetsListener, Continuation, ResultCallback, Mapper {
    override fun register(handler: EventHandler) {
        val proxy: DeferredProxy = owner as DeferredProxy
        // The type check, the add and the forward run as one step for any other code that locks
        // the same proxy.
        synchronized(proxy) {
            // While the source is still pending, the handler is also kept in pendingHandlers, and
            // it is forwarded to the current source in either case.
            if (proxy.handlerSource is PendingHandlerSource) {
                proxy.pendingHandlers.add(handler)
            }
            proxy.handlerSource.register(handler)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): Any? {
        when (kind) {
            5 -> return (owner as (Any?) -> Any?).invoke(t)

            else -> return (owner as (Any?) -> Any?).invoke(t)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(p1: Any?, p2: Throwable?) {
        when (kind) {
            4 -> (owner as (Any?, Throwable?) -> Any?).invoke(p1, p2)

            else -> (owner as (Any?, Throwable?) -> Any?).invoke(p1, p2)
        }
    }

    override fun then(task: Task): Any? {
        val bundle = task.getResult(IOException::class.java) as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        } else {
            // Keys are checked in this order: registration_id, then unregistered, then error. The
            // first non-null value of the first two is returned unchanged.
            val string: String? = bundle.getString("registration_id")
            if (string != null) {
                return string
            } else {
                val string1: String? = bundle.getString("unregistered")
                if (string1 != null) {
                    return string1
                } else {
                    val string2: String? = bundle.getString("error")
                    // The error "RST" maps to INSTANCE_ID_RESET, and any other error text becomes
                    // the message unchanged, so "TIMEOUT" throws IOException("TIMEOUT").
                    if ("RST" == string2) {
                        throw IOException("INSTANCE_ID_RESET")
                    } else if (string2 != null) {
                        throw IOException(string2)
                    } else {
                        // A Bundle with none of the three keys is logged with a new Throwable for
                        // its stack trace, then treated like a missing reply.
                        LogUtil.warn(
                            "FirebaseMessaging",
                            "Unexpected response: " + bundle,
                            Throwable()
                        )
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
            }
        }
    }


    override fun execute(): Any? {
        return (owner as StoreQuery).query()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, initialPadding: ViewUtils.RelativePadding): WindowInsetsCompat {
        // Passes the owner SearchView and all three arguments to its static helper and returns
        // that helper's insets.
        return SearchView.g(owner as SearchView, view, insets, initialPadding)
    }
}
