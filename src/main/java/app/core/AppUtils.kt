/*
 * Gathers unrelated helpers behind one class: the companion builds Compose vector outlines and
 * small strings, and the instance answers several callback interfaces. Path helpers come in two
 * forms: those that create a PathBuilder call moveTo and return it open, and the rest extend a
 * caller's builder, some ending with close() and handing back its node list. A caller therefore
 * starts with a creating helper and passes that builder on. The instance keeps only kind, which
 * only create reads; the other overrides turn cursor rows into transport contexts, report the
 * target SDK, produce a 16-char id and request remote settings when enabled.
 */
package app.core

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.util.Base64
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.room.support.AutoCloser
import app.ui.ExceptionFormatter
import cloudbridge.CloudBridgeSettings
import cloudbridge.SettingsCallback
import features.FeatureCheck
import timber.log.Timber as Logger
import io.reactivex.functions.Action
import graph.HttpMethod
import graph.LoggingBehavior
import scheduling.PriorityMapping
import store.StoreFunction
import theme.getColors
import theme.getTypography
import transport.TransportContext
import versioninfo.VersionComponent
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import io.sentry.c1_2
import io.sentry.l2_2
import io.sentry.util.LazyEvaluator
import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.Intrinsics
import org.json.JSONException
import vectorpath.ComponentFactory
import vectorpath.LeafletDetailState

/**
 * kind is fixed at construction; only create reads it, where 2 selects the ExecutorsRegistrar
 * value and any other number goes to TransportRegistrar.
 */
class AppUtils(@JvmField val kind: Int) :
    StoreFunction<Any, Any>,
    VersionComponent.Extractor,
    ComponentFactory<Any>,
    FeatureCheck.Callback,
    DoubleFunction,
    Interpolator,
    AutoCloser.Watch,
    c1_2.b_2,
    LazyEvaluator.Evaluator<Any> {
    companion object {
        /**
         * Starts a new open path with an absolute move, a horizontal line to absolute x, then
         * relative steps down and across. With (0,0,10,5,3) the pen visits (10,0), (10,5), then
         * (13,5), and the path is left unclosed so the caller can keep drawing.
         */
        @JvmStatic
        fun createCornerPath(startX: Float, startY: Float, xOffset: Float, yOffset: Float, xOffset2: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(startX, startY)
            builder.horizontalLineTo(x = xOffset)
            builder.verticalLineToRelative(dy = yOffset)
            builder.horizontalLineToRelative(dx = xOffset2)
            return builder
        }

        /**
         * Both theme lookups are composable, so they may only run during composition; the color
         * comes back as the raw Long from color(), not as a Color.
         */
        @JvmStatic
        @Composable
        fun getThemeColor(): Long = getColors().primary().color()

        @JvmStatic
        @Composable
        fun getThemeTextStyle(): TextStyle = getTypography().body().medium()

        /**
         * Builds prefix + value + suffix, e.g. (7, "id=", ";") gives "id=7;"; the builder is
         * returned so callers can keep appending.
         */
        @JvmStatic
        fun concatInt(value: Int, prefix: String, suffix: String): StringBuilder {
            return StringBuilder(prefix).append(value).append(suffix)
        }

        /**
         * Throws if sequence or action is null, naming the parameter by sequenceName or
         * actionName. Only value goes into the result, and a null value is appended as the text
         * "null".
         */
        @JvmStatic
        fun appendChecked(
            sequence: CharSequence?,
            sequenceName: String,
            action: Action?,
            actionName: String,
            value: CharSequence?,
        ): StringBuilder {
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(action, actionName)
            return StringBuilder().append(value)
        }

        @JvmStatic
        fun concat(first: String, second: String): StringBuilder {
            return StringBuilder().append(first).append(second)
        }

        /**
         * Extends a caller's builder by a relative horizontal step and an absolute vertical line,
         * then closes back to the subpath start. The returned list is the builder's whole node
         * list, earlier nodes included.
         */
        @JvmStatic
        fun createTabPath(
            pathBuilder: PathBuilder,
            relativeX: Float,
            relativeY: Float,
        ): List<PathNode> {
            pathBuilder.horizontalLineToRelative(dx = relativeX)
            pathBuilder.verticalLineTo(y = relativeY)
            pathBuilder.close()
            return pathBuilder.nodes
        }

        /**
         * Draws down, across and down by relative amounts, then to an absolute x before closing.
         * From (2,2) with (4,6,3,2) the pen goes to (2,6), (8,6), (8,9), (2,9) and back to (2,2).
         */
        @JvmStatic
        fun createBadgePath(
            pathBuilder: PathBuilder,
            verticalOffset: Float,
            horizontalOffset: Float,
            bottomOffset: Float,
            leftOffset: Float,
        ): List<PathNode> {
            pathBuilder.verticalLineToRelative(dy = verticalOffset)
            pathBuilder.horizontalLineToRelative(dx = horizontalOffset)
            pathBuilder.verticalLineToRelative(dy = bottomOffset)
            pathBuilder.horizontalLineTo(x = leftOffset)
            pathBuilder.close()
            return pathBuilder.nodes
        }

        /**
         * The exception is handed back rather than thrown, so a caller writes throw unsupported();
         * the snapshots call runs first.
         */
        @JvmStatic
        fun unsupported(): KotlinNothingValueException {
            androidx.compose.runtime.snapshots.unsupported()
            return KotlinNothingValueException()
        }

        /**
         * Draws an absolute vertical line and an absolute line to (z, w), then closes. Nothing is
         * returned, so results are read from the caller's builder.
         */
        @JvmStatic
        fun createNotchPath(
            pathBuilder: PathBuilder,
            y: Float,
            z: Float,
            w: Float,
        ) {
            pathBuilder.verticalLineTo(y = y)
            pathBuilder.lineTo(x = z, y = w)
            pathBuilder.close()
        }

        /**
         * Leaves the subpath open after the four lines; a later helper or close() must finish it.
         */
        @JvmStatic
        fun createStripPath(
            pathBuilder: PathBuilder,
            v: Float,
            u: Float,
            t: Float,
            s: Float,
        ) {
            pathBuilder.verticalLineTo(y = v)
            pathBuilder.horizontalLineToRelative(dx = u)
            pathBuilder.verticalLineToRelative(dy = t)
            pathBuilder.horizontalLineTo(x = s)
        }

        /**
         * Creates a new builder at (a,b), draws a relative diagonal by (c,d), then goes across to
         * absolute x = e. With (1,1,2,3,0) the pen reaches (3,4), then (0,4).
         */
        @JvmStatic
        fun createSlantPath(
            a: Float,
            b: Float,
            c: Float,
            d: Float,
            e: Float,
        ): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(a, b)
            builder.lineToRelative(dx = c, dy = d)
            builder.horizontalLineTo(x = e)
            return builder
        }

        /**
         * Draws two absolute lines, then closes; the list returned includes all earlier nodes in
         * the builder.
         */
        @JvmStatic
        fun createHookPath(pathBuilder: PathBuilder, f: Float, g: Float): List<PathNode> {
            pathBuilder.verticalLineTo(y = f)
            pathBuilder.horizontalLineTo(x = g)
            pathBuilder.close()
            return pathBuilder.nodes
        }

        /**
         * Draws a relative diagonal by (m,n) and a line to absolute x = o, then closes back to the
         * subpath start.
         */
        @JvmStatic
        fun createWedgePath(
            pathBuilder: PathBuilder,
            m: Float,
            n: Float,
            o: Float,
        ) {
            pathBuilder.lineToRelative(m, n)
            pathBuilder.horizontalLineTo(o)
            pathBuilder.close()
        }

        /**
         * Closes the current subpath after one relative vertical step, then opens a new one at
         * (n,o) with another relative step. The builder ends with an open second subpath.
         */
        @JvmStatic
        fun createSplitPath(
            pathBuilder: PathBuilder,
            m: Float,
            n: Float,
            o: Float,
            p: Float,
        ) {
            pathBuilder.verticalLineToRelative(m)
            pathBuilder.close()
            pathBuilder.moveTo(n, o)
            pathBuilder.verticalLineToRelative(p)
        }

        /**
         * Draws an absolute horizontal line and an absolute line to (g,h), then closes.
         */
        @JvmStatic
        fun createStepPath(
            pathBuilder: PathBuilder,
            f: Float,
            g: Float,
            h: Float,
        ) {
            pathBuilder.horizontalLineTo(f)
            pathBuilder.lineTo(g, h)
            pathBuilder.close()
        }

        /**
         * Mixes absolute and relative steps and leaves the path open. From (0,0) with (5,3,2,-1)
         * the pen goes to (5,0), (5,3), (7,3), (7,2).
         */
        @JvmStatic
        fun createZigPath(
            pathBuilder: PathBuilder,
            p: Float,
            q: Float,
            r: Float,
            s: Float,
        ) {
            pathBuilder.horizontalLineTo(p)
            pathBuilder.verticalLineTo(q)
            pathBuilder.horizontalLineToRelative(r)
            pathBuilder.verticalLineToRelative(s)
        }

        /**
         * Leaves the path open after going to absolute x = p, dropping by q relative, then going
         * to absolute x = r.
         */
        @JvmStatic
        fun createBridgePath(
            pathBuilder: PathBuilder,
            p: Float,
            q: Float,
            r: Float,
        ) {
            pathBuilder.horizontalLineTo(p)
            pathBuilder.verticalLineToRelative(q)
            pathBuilder.horizontalLineTo(r)
        }

        /**
         * Leaves the path open; the last step is absolute, so s sets the final y regardless of q.
         */
        @JvmStatic
        fun createLoopPath(
            pathBuilder: PathBuilder,
            p: Float,
            q: Float,
            r: Float,
            s: Float,
        ) {
            pathBuilder.horizontalLineTo(p)
            pathBuilder.verticalLineToRelative(q)
            pathBuilder.horizontalLineToRelative(r)
            pathBuilder.verticalLineTo(s)
        }

        /**
         * Leaves the path open, ending with a relative step of r from x = p.
         */
        @JvmStatic
        fun createFlagPath(
            pathBuilder: PathBuilder,
            p: Float,
            q: Float,
            r: Float,
        ) {
            pathBuilder.horizontalLineTo(p)
            pathBuilder.verticalLineTo(q)
            pathBuilder.horizontalLineToRelative(r)
        }
    }

    override fun a(value: l2_2) {}

    /**
     * Expects a Cursor positioned before its first row; each row yields one TransportContext. The
     * backend comes from column 1, the priority is mapped from the int in column 2, and the extras
     * are Base64-decoded with default flags from column 3, or null when that column is null.
     * Column 0 is not read, the cursor is not closed here, an empty cursor gives an empty list,
     * and a non-Cursor value throws ClassCastException.
     */
    override fun apply(value: Any): Any {
        val cursor = value as Cursor
        val list = ArrayList<Any>()
        // one context per row
        while (cursor.moveToNext()) {
            val builder = TransportContext.builder()
            builder.setBackend(cursor.getString(1))
            builder.priority = PriorityMapping.fromValue(cursor.getInt(2))
            val string = cursor.getString(3)
            builder.extras = if (string == null) null else Base64.decode(string, 0)
            list.add(builder.build())
        }
        return list
    }

    /**
     * Returns the target SDK level as decimal text, e.g. 33 becomes "33", or the empty string when
     * the context has no ApplicationInfo.
     */
    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        if (applicationInfo != null) {
            return applicationInfo.targetSdkVersion.toString()
        }
        return ""
    }

    /**
     * container is passed on only in the non-2 branch.
     */
    override fun create(container: LeafletDetailState): Any {
        return when (kind) {
            2 -> ExecutorsRegistrar.a.get()
            else -> TransportRegistrar.c(container)
        }
    }

    /**
     * Passes an eight-byte array to random.b, sets the marker bits in byte 6, packs the bytes into
     * a Long and hands that Long with a 16-char array to n_2.a. The array then becomes the
     * returned string.
     */
    override fun evaluate(): Any {
        val random = io.sentry.util.j.a()
        val bytes = ByteArray(8)
        random.b(bytes)
        // version 4 marker, as in random UUIDs
        bytes[6] = ((bytes[6].toInt() and 0xf) or 0x40).toByte()
        var id = 0L
        // The bytes are packed big-endian, and each is masked with 0xff so a negative byte does
        // not sign-extend over earlier bits. For example, bytes 00 00 00 00 00 00 4A FF give
        // 0x4AFF.
        for (index in 0 until 8) {
            id = (id shl 8) or (bytes[index].toLong() and 0xff)
        }
        val chars = CharArray(16)
        io.sentry.util.n_2.a(chars, id)
        return String(chars)
    }

    /**
     * Does nothing when enabled is false. Otherwise it builds a GET request whose path is
     * com.facebook.g.b() followed by /cloudbridge_settings, with SettingsCallback as its callback,
     * logs it under CloudBridgeSettings.tag and calls d() on it. Only JSONException is caught, and
     * it is logged with the formatted exception; the tag must be a String or the cast throws.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            val tag = CloudBridgeSettings.tag
            try {
                val callback = SettingsCallback()
                val request = com.facebook.h(
                    null,
                    com.facebook.g.b() + "/cloudbridge_settings",
                    null,
                    HttpMethod.GET,
                    callback,
                )
                Logger.log(
                    LoggingBehavior.APP_EVENTS,
                    tag as String,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    request,
                )
                request.d()
            } catch (e: JSONException) {
                Logger.log(
                    LoggingBehavior.APP_EVENTS,
                    tag as String,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    ExceptionFormatter.format(e),
                )
            }
        }
    }

    /**
     * The three remaining overrides forward straight to static library calls and read no instance
     * state, so kind does not change their results.
     */
    override fun getInterpolation(v: Float): Float = Transition.b(v)

    override fun getMillis(): Long = AutoCloser.a()

    override fun invoke(double: Double): Double = ColorSpaces.d(double)
}
