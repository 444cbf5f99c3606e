/*
 * Dispatcher packs several unrelated behaviours into one class. Each constructor stores a target
 * object and a kind number. Most methods cast target with an unchecked `as` to the one type they
 * expect, so a method works only on an instance built by the matching constructor. Event logging
 * hands work to a connector's executor, the install-referrer callback records referrer state in
 * shared preferences, encode hands barcode requests to a FormatWriter, and the list methods grow
 * an ArrayList. Instances share no state beyond the target each one wraps.
 */
package app.analytics2

import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import barcode.BarcodeFormat
import barcode.BarcodeWriter
import coil.compose.AsyncImagePainter
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import app.fensatix.FensaTixTracker
import app.descriptors.SourceElement
import encoding.FormatWriter
import events.EventLogger
import flush.Flusher
import cz.welnorex.portmonka.data.general.ValueHolder
import javapackage.PackageFragment
import java.util.Collections
import java.util.Objects
import matrix.BitMatrix
import messages.SchemaMismatchMessage
import outcomes.Outcome
import referrer.ReferrerClient
import results.Callback
import results.ResultHolder
import strings.StringUtils2
import task.TaskContext
import app.util.ContinuationHelper

// Several unrelated implementations share this class; [kind] tells which one an instance is.

class Dispatcher : AnalyticsListener, Flusher, BarcodeWriter, SourceElement,
    InstallReferrerStateListener {
    /**
     * Set once per constructor: 3 for the no-argument FormatWriter form, 4 for a PackageFragment,
     * 5 for the sized list, 6 for a ResultHolder and 7 for a referrer client. The primary
     * constructor accepts any value. Only toString reads it.
     */
    val kind: Int
    /**
     * The wrapped object. Calling a method that casts it on an instance of another kind throws
     * ClassCastException.
     */
    val target: Any?

    constructor(
        target: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
    }

    /**
     * A null or empty event name is never queued. It only logs a warning tagged with origin, and
     * only when the connector has a measurement. Any other name is wrapped with origin and params
     * in a LogEventTask and handed to the connector's executor.
     */
    override fun logEvent(
        eventName: String?,
        origin: String?,
        params: Bundle?,
    ) {
        val connector = target as ServiceConnector
        if (TextUtils.isEmpty(eventName)) {
            val measurement = connector.measurement
            if (measurement != null) {
                val log = measurement.log
                // ensureInitialized is run on the log before its logger is read on the next line.
                MeasurementHub.ensureInitialized(log)
                log.logger.warn(origin, "AppId not known when logging event")
            }
        } else {
            connector.executor().execute(LogEventTask(this, eventName, origin, params))
        }
    }

    /**
     * Returns at once if the tracker has marked this instance as crashed. Any Throwable raised
     * inside is recorded against this instance instead of reaching the caller.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (FensaTixTracker.isCrashed(this)) return
        val client = target as ReferrerClient
        try {
            when (responseCode) {
                // For example, a referrer of "fb123" writes both the install_referrer string and
                // the is_referrer_updated flag, while "utm_source=x" writes only the flag.
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val details =
                        try {
                            client.getDetails()
                        } catch (e: RemoteException) {
                            // On RemoteException the method disconnects and returns, so neither
                            // preference is written.
                            try {
                                client.disconnect()
                            } catch (ex: Exception) {
                            }
                            // This early return also skips the disconnect call at the end of the
                            // method.
                            return
                        }
                    val installReferrer = details.mOriginalBundle.getString("install_referrer")
                    if (installReferrer != null &&
                        (
                            StringUtils2.startsWith(installReferrer, "fb", false) ||
                                StringUtils2.startsWith(installReferrer, "facebook", false)
                        )
                    ) {
                        EventLogger.tag
                        com.facebook.g.a()
                            .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                            .edit()
                            .putString("install_referrer", installReferrer)
                            .apply()
                    }
                    com.facebook.g.a()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }
                // An unsupported feature still sets the flag to true. Every other response code
                // writes nothing.
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    com.facebook.g
                        .a()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }
                else -> {}
            }
            // Runs after every response code except the early return above. Failures here are
            // swallowed so they never reach the crash recorder.
            try {
                client.disconnect()
            } catch (e: Exception) {
            }
        } catch (t: Throwable) {
            FensaTixTracker.recordCrash(this, t)
        }
    }

    /**
     * Accepts only UPC-A. The contents go through SchemaMismatchMessage.prepend with "0", and the
     * result is encoded by the wrapped FormatWriter as EAN-13 with the caller's size and hints.
     */
    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<*, *>?,
    ): BitMatrix {
        // Any other format is rejected, and the message names it.
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        val conversion =
            SchemaMismatchMessage.prepend("0", contents)
        val formatWriter = target as FormatWriter
        return formatWriter.encode(conversion, BarcodeFormat.EAN_13, width, height, hints)
    }

    override fun onInstallReferrerServiceDisconnected() {
        // intentional no-op
    }

    /**
     * Kind 3 wraps a new FormatWriter, which is the type encode casts target to.
     */
    constructor() : this(target = FormatWriter(), kind = 3)

    /**
     * Wraps the painter's b in a ValueHolder and returns whatever ContinuationHelper.runWith
     * produces for it and the given context.
     */
    override fun execute(context: TaskContext): Any? {
        val painter = target as AsyncImagePainter
        return ContinuationHelper.runWith(ValueHolder(painter.b), context)
    }

    /**
     * Kind 5 holds an empty ArrayList with the given initial capacity, which add2 and addAll
     * append to.
     */
    constructor(capacity: Int) : this(
        target = ArrayList<Any?>(capacity),
        kind = 5,
    )

    fun add2(element: Any?) {
        (target as ArrayList<Any?>).add(element)
    }

    /**
     * Appends the elements of an array, collection, iterable or iterator in iteration order. Null
     * is ignored, and any other type throws UnsupportedOperationException. The branch order
     * matters: a Collection is also Iterable, so it takes the bulk addAll branch before the
     * element loop.
     */
    fun addAll(array: Any?) {
        if (array == null) return
        val list = target as ArrayList<Any?>
        when (array) {
            is Array<*> -> {
                if (array.size > 0) {
                    // For example, a 3-element array added to a list of size 2 reserves room for 5
                    // first, so the copy does not grow the list more than once.
                    list.ensureCapacity(list.size + array.size)
                    Collections.addAll<Any?>(list, *array as Array<Any?>)
                }
            }
            is Collection<*> -> {
                list.addAll(array as Collection<Any?>)
            }
            is Iterable<*> -> {
                for (element in array) {
                    list.add(element)
                }
            }
            is Iterator<*> -> {
                while (array.hasNext()) {
                    list.add(array.next())
                }
            }
            else -> throw UnsupportedOperationException(
                "Don't know how to spread " + array.javaClass
            )
        }
    }

    constructor(packageFragment: PackageFragment) : this(
        target = packageFragment,
        kind = 4,
    )

    /**
     * For kind 4, prints the fragment, then ": ", then the key set of the map held by the first
     * delegated property of lazyClasses, e.g. "frag: [A, B]". Every other kind uses Any.toString.
     */
    override fun toString(): String =
        if (kind == 4) {
            val packageFragment = target as PackageFragment
            val sb = StringBuilder()
            sb.append(packageFragment.toString())
            val delegates = PackageFragment.properties
            val delegate = delegates[0]
            val value = ContinuationHelper.getValue(packageFragment.lazyClasses, delegate)
            sb.append(": ")
            sb.append((value as Map<*, *>).keys)
            sb.toString()
        } else {
            super.toString()
        }

    /**
     * Kind 6: requireNonNull throws NullPointerException for a null holder, so reset always finds
     * one.
     */
    constructor(result: ResultHolder?) : this(
        target = Objects.requireNonNull(result),
        kind = 6,
    )

    /**
     * The outcome is stored before the callbacks run, so each notified callback can read the new
     * result. The callback list is emptied only after the loop, and pending is then cleared.
     */
    fun reset(result: Outcome?) {
        val resultHolder = target as ResultHolder
        resultHolder.result = result
        val callbacks = resultHolder.callbacks
        for (cb in callbacks) {
            (cb as Callback).notifyChange()
        }
        resultHolder.callbacks.clear()
        resultHolder.pending = null
    }

    /**
     * Kind 7 keeps the client, which onInstallReferrerSetupFinished casts target to.
     */
    constructor(client: ReferrerClient?, callback: EventLogger.Referrer.Callback?) : this(
        target = client,
        kind = 7,
    )
}
