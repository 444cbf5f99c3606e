/*
 * Bundles app-info helpers and Compose path builders behind one class with no fields. The instance
 * looks up ApplicationInfo with meta-data, passes the installing package name through
 * FirebaseCommonRegistrar, hands out the CardRepositoryImpl singleton as a component, sets
 * EventFlag when enabled and forwards text transformation to VisualTransformation.a. The companion
 * creates or extends PathBuilder paths and concatenates strings: creating helpers return an open
 * builder after moveTo, while extending ones mutate the caller's builder, some closing it and
 * returning its node list. No field is shared, so calls need no order.
 */
package app.ui

import vectorpath.ComponentFactory
import vectorpath.LazyValue
import vectorpath.LeafletDetailState

import app.tasks.CardRepositoryImpl
import app.fensatix.FensaTixTracker

import android.content.Context
import android.content.pm.PackageManager

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar

import eventflags.EventFlag
import features.FeatureCheck
import versioninfo.VersionComponent

import java.util.concurrent.ScheduledExecutorService

import kotlin.jvm.internal.K_2

/**
 * Holds no fields, so one instance can serve every interface it implements; only onCompleted
 * touches shared static state, through EventFlag and FensaTixTracker.
 */
@Suppress("SpellCheckingInspection")
class InstallerInfoProvider :
    VersionComponent.Extractor,
    ComponentFactory<Any>,
    FeatureCheck.Callback,
    VisualTransformation,
    io.sentry.android.core.util.a_2.a_3<Any> {
    companion object {
        /**
         * Creates a new builder at (x,y), steps right by w, down by z and right by r, then closes.
         * With (0,0,4,2,-4) it traces (4,0), (4,2), (0,2) and back to (0,0); unlike the other
         * creating helpers, the builder comes back closed.
         */
        @JvmStatic
        fun createBoxPathB(
            x: Float,
            y: Float,
            w: Float,
            z: Float,
            r: Float,
        ): PathBuilder {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(x, y)
            pathBuilder.horizontalLineToRelative(dx = w)
            pathBuilder.verticalLineToRelative(dy = z)
            pathBuilder.horizontalLineToRelative(dx = r)
            pathBuilder.close()
            return pathBuilder
        }

        /**
         * Stores enabled under key it in listOf, then returns it2's properties, which is a
         * separate sequence unless listOf is that same object.
         */
        @JvmStatic
        fun setFlagProperty(
            enabled: Boolean,
            listOf: ValueElementSequence,
            it: String,
            it2: InspectorInfo,
        ): ValueElementSequence {
            listOf[it] = enabled
            return it2.properties
        }

        /**
         * Joins the five strings in argument order, e.g. "a","b","c","d","e" gives "abcde".
         */
        @JvmStatic
        fun concatFive(a: String, b: String, c: String, d: String, e: String): String {
            return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
        }

        /**
         * Mutates the passed builder, then returns its whole content; with "on=" already in it,
         * (true, ";") yields "on=true;".
         */
        @JvmStatic
        fun appendBoolString(builder: StringBuilder, value: Boolean, suffix: String): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * Appends what kClass.b returns for clazz and returns the builder's full text, including
         * anything already in it.
         */
        @JvmStatic
        fun appendClassName(kClass: K_2, clazz: Class<*>, builder: StringBuilder): String {
            builder.append(kClass.b(clazz))
            return builder.toString()
        }

        /**
         * Follows the same shape as the Int variant: (5L, "n=", "") gives a builder holding "n=5".
         */
        @JvmStatic
        fun concatLong(value: Long, prefix: String, suffix: String): StringBuilder {
            return StringBuilder(prefix).append(value).append(suffix)
        }

        /**
         * Steps down, across and down by relative amounts, then closes; the returned list is every
         * node in the builder, earlier ones included.
         */
        @JvmStatic
        fun createFramePath(
            builder: PathBuilder,
            b: Float,
            c: Float,
            d: Float,
        ): List<PathNode> {
            builder.verticalLineToRelative(dy = b)
            builder.horizontalLineToRelative(dx = c)
            builder.verticalLineToRelative(dy = d)
            builder.close()
            return builder.nodes
        }

        /**
         * Ends on an absolute vertical line to argV before closing, so argZ only shapes the corner
         * it draws, not the final y.
         */
        @JvmStatic
        fun createFrameClosePath(
            builder: PathBuilder,
            argY: Float,
            argZ: Float,
            argW: Float,
            argV: Float,
        ): List<PathNode> {
            builder.horizontalLineTo(x = argY)
            builder.verticalLineToRelative(dy = argZ)
            builder.horizontalLineToRelative(dx = argW)
            builder.verticalLineTo(y = argV)
            builder.close()
            return builder.nodes
        }

        /**
         * Closes the current subpath after one relative drop, then moveTo starts a fresh subpath
         * at (g1,h1), left empty for the next helper.
         */
        @JvmStatic
        fun movePathB(builder: PathBuilder, f1: Float, g1: Float, h1: Float) {
            builder.verticalLineToRelative(dy = f1)
            builder.close()
            builder.moveTo(x = g1, y = h1)
        }

        /**
         * Works like movePathB, but the new subpath at (v4,wd) already has a horizontal line to
         * absolute x = v2 and is left open.
         */
        @JvmStatic
        fun moveLinePath(builder: PathBuilder, ve: Float, v4: Float, wd: Float, v2: Float) {
            builder.verticalLineTo(y = ve)
            builder.close()
            builder.moveTo(x = v4, y = wd)
            builder.horizontalLineTo(x = v2)
        }

        /**
         * Creates a new open builder at (argV,argW), steps down by argX relative, across to
         * absolute argY, then down by argZ. With (0,0,3,5,2) it visits (0,3), (5,3), (5,5).
         */
        @JvmStatic
        fun createRampPath(
            argV: Float,
            argW: Float,
            argX: Float,
            argY: Float,
            argZ: Float,
        ): PathBuilder {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(x = argV, y = argW)
            pathBuilder.verticalLineToRelative(dy = argX)
            pathBuilder.horizontalLineTo(x = argY)
            pathBuilder.verticalLineToRelative(dy = argZ)
            return pathBuilder
        }

        /**
         * Uses only relative steps, so the shape keeps its size wherever the pen is; close() then
         * returns to the subpath start.
         */
        @JvmStatic
        fun createStepPathB(
            pathBuilder: PathBuilder,
            ve: Float,
            v4: Float,
            wd: Float,
        ): List<PathNode> {
            pathBuilder.horizontalLineToRelative(dx = ve)
            pathBuilder.verticalLineToRelative(dy = v4)
            pathBuilder.horizontalLineToRelative(dx = wd)
            pathBuilder.close()
            return pathBuilder.nodes
        }

        /**
         * Draws three absolute lines, then closes; nothing is returned.
         */
        @JvmStatic
        fun createRailPath(builder: PathBuilder, f8: Float, g7: Float, h6: Float) {
            builder.horizontalLineTo(x = f8)
            builder.verticalLineTo(y = g7)
            builder.horizontalLineTo(x = h6)
            builder.close()
        }

        /**
         * Closes after two absolute lines, then moves to (c,d), leaving an empty open subpath
         * there.
         */
        @JvmStatic
        fun createHookPathC(builder: PathBuilder, a: Float, b: Float, c: Float, d: Float) {
            builder.verticalLineTo(y = a)
            builder.horizontalLineTo(x = b)
            builder.close()
            builder.moveTo(x = c, y = d)
        }

        /**
         * Steps right and down by relative amounts, goes to absolute x = h4, then closes.
         */
        @JvmStatic
        fun createCapPath(
            builder: PathBuilder,
            f6: Float,
            g5: Float,
            h4: Float,
        ) {
            builder.horizontalLineToRelative(dx = f6)
            builder.verticalLineToRelative(dy = g5)
            builder.horizontalLineTo(x = h4)
            builder.close()
        }

        /**
         * Draws four mixed lines, then closes; b and e are absolute, c and d relative.
         */
        @JvmStatic
        fun createTailPath(
            builder: PathBuilder,
            b: Float,
            c: Float,
            d: Float,
            e: Float,
        ) {
            builder.verticalLineTo(y = b)
            builder.horizontalLineToRelative(dx = c)
            builder.verticalLineToRelative(dy = d)
            builder.horizontalLineTo(x = e)
            builder.close()
        }

        /**
         * One absolute line ends the current subpath, which is then closed; a new subpath starts
         * at (g,h) with a vertical line to absolute y = i and stays open.
         */
        @JvmStatic
        fun createSpurPath(
            builder: PathBuilder,
            f: Float,
            g: Float,
            h: Float,
            i: Float,
        ) {
            builder.horizontalLineTo(x = f)
            builder.close()
            builder.moveTo(x = g, y = h)
            builder.verticalLineTo(y = i)
        }

        /**
         * Leaves the path open after going across to x = f, then a relative diagonal by (g,h),
         * then a relative step across by i. From (0,0) with (2,1,1,3) the pen reaches (2,0),
         * (3,1), (6,1).
         */
        @JvmStatic
        fun createDartPath(builder: PathBuilder, f: Float, g: Float, h: Float, i: Float) {
            builder.horizontalLineTo(x = f)
            builder.lineToRelative(dx = g, dy = h)
            builder.horizontalLineToRelative(dx = i)
        }
    }

    /**
     * Any Throwable from the lookup becomes null instead of propagating, so callers must handle a
     * null result.
     */
    override fun a(context: Context): Any? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
    } catch (_: Throwable) {
        null
    }

    /**
     * A null installer name gives the empty string; any other name is passed through
     * FirebaseCommonRegistrar.a.
     */
    override fun extract(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        if (installerPackageName != null) {
            return FirebaseCommonRegistrar.a(installerPackageName)
        }
        return ""
    }

    /**
     * container is ignored, and every call returns the same CardRepositoryImpl.INSTANCE.
     */
    override fun create(container: LeafletDetailState): Any {
        val scheduled: LazyValue<ScheduledExecutorService> = ExecutorsRegistrar.a
        return CardRepositoryImpl.INSTANCE
    }

    /**
     * Nothing happens unless enabled is true and FensaTixTracker has no crash for EventFlag. A
     * Throwable from setting the flag is recorded against EventFlag instead of reaching the
     * caller.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            if (!FensaTixTracker.isCrashed(EventFlag::class.java)) {
                try {
                    EventFlag.enabled.set(true)
                } catch (t: Throwable) {
                    FensaTixTracker.recordCrash(EventFlag::class.java, t)
                }
            }
        }
    }

    /**
     * Delegates unchanged to VisualTransformation.a with the full annotated text.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        return VisualTransformation.a(text)
    }
}
