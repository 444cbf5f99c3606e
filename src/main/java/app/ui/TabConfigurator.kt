/*
 * Reports the device form factor as a short string, logs settings-fetch failures and serves as a
 * tab configuration strategy. Beside these sit companion helpers that build Compose vector paths
 * and small strings. The path helpers either create a PathBuilder with moveTo and return it open,
 * or extend a caller's builder, some closing it and returning its node list; a created builder is
 * passed into the extending ones. No member keeps mutable state between calls.
 */
package app.ui

import android.content.Context
import android.os.Build

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.platforminfo.LibraryVersionComponent

import app.util.ContinuationHelper

@Suppress("SpellCheckingInspection")
// The Sentry app-info evaluator, the Firebase executors/transport component factory and the
// Crashlytics settings callback that R8 merged into this class are internals of those libraries,
// which register their own; only the parts that stand on served APIs are kept.
class TabConfigurator(@JvmField val kind: Int) :
    LibraryVersionComponent.VersionExtractor<Context>,
    OnFailureListener,
    TabLayoutMediator.TabConfigurationStrategy {
    companion object {
        /**
         * Is composable, so it runs only inside composition; it returns what
         * app.util.getThemeColor gives, as a Color.
         */
        @JvmStatic
        @Composable
        fun getThemeColor(): Color = app.util.getThemeColor()

        /**
         * Creates a new open builder at (a,b), steps across by c relative, then draws a vertical
         * line to absolute y = d; (0,0,4,6) reaches (4,0), then (4,6).
         */
        @JvmStatic
        fun createStartPath(
            a: Float,
            b: Float,
            c: Float,
            d: Float,
        ): PathBuilder {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(a, b)
            pathBuilder.horizontalLineToRelative(dx = c)
            pathBuilder.verticalLineTo(y = d)
            return pathBuilder
        }

        /**
         * Creates a new open builder where c is relative and d and e are absolute, so (1,1,2,5,0)
         * visits (1,3), (5,3), (5,0).
         */
        @JvmStatic
        fun createEndPath(
            a: Float,
            b: Float,
            c: Float,
            d: Float,
            e: Float,
        ): PathBuilder {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(a, b)
            pathBuilder.verticalLineToRelative(dy = c)
            pathBuilder.horizontalLineTo(x = d)
            pathBuilder.verticalLineTo(y = e)
            return pathBuilder
        }

        /**
         * Places the Fragment's toString form between prefix and suffix.
         */
        @JvmStatic
        fun concatFragment(prefix: String, value: Fragment, suffix: String): String {
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        /**
         * Appends value, then char, to the caller's builder and returns its whole text; 1.5f and
         * '%' after "x" give "x1.5%".
         */
        @JvmStatic
        fun appendFloatChar(builder: StringBuilder, value: Float, char: Char): String {
            builder.append(value)
            builder.append(char)
            return builder.toString()
        }

        /**
         * Appends num before str even though str comes first in the parameters: builder "w=", str
         * "px" and num 4 give "w=4px".
         */
        @JvmStatic
        fun appendIntString(builder: StringBuilder, str: String, num: Int): String {
            builder.append(num)
            builder.append(str)
            return builder.toString()
        }

        /**
         * Draws a relative diagonal, then closes, returning every node in the builder.
         */
        @JvmStatic
        fun createDiagonalPath(builder: PathBuilder, f: Float, g: Float): List<PathNode> {
            builder.lineToRelative(dx = f, dy = g)
            builder.close()
            return builder.nodes
        }

        /**
         * Steps across by f relative and along a relative diagonal by (g,h), then closes back to
         * the subpath start.
         */
        @JvmStatic
        fun createSlopePath(builder: PathBuilder, f: Float, g: Float, h: Float): List<PathNode> {
            builder.horizontalLineToRelative(dx = f)
            builder.lineToRelative(dx = g, dy = h)
            builder.close()
            return builder.nodes
        }

        /**
         * Starts with an absolute line to (f,g), so the box is placed there whatever the pen
         * position; the remaining steps are relative before close.
         */
        @JvmStatic
        fun createBoxPath(
            builder: PathBuilder,
            f: Float,
            g: Float,
            h: Float,
            i: Float,
        ): List<PathNode> {
            builder.lineTo(x = f, y = g)
            builder.horizontalLineToRelative(dx = h)
            builder.verticalLineToRelative(dy = i)
            builder.close()
            return builder.nodes
        }

        /**
         * Starts a new subpath at (f,g) inside the caller's builder and leaves it open after two
         * lines.
         */
        @JvmStatic
        fun moveAndLinePath(
            builder: PathBuilder,
            f: Float,
            g: Float,
            h: Float,
            i: Float,
        ) {
            builder.moveTo(x = f, y = g)
            builder.horizontalLineTo(x = h)
            builder.verticalLineToRelative(dy = i)
        }

        /**
         * Writes the Dp's toString form, then suffix, into the builder; nothing is returned, so
         * the caller reads the builder.
         */
        @JvmStatic
        fun appendDp(
            builder: StringBuilder,
            suffix: String,
            value: Dp,
        ) {
            builder.append(value.toString())
            builder.append(suffix)
        }

        /**
         * Creates a new open builder that goes across to absolute c, down by d, then across to
         * absolute e; (0,0,5,2,1) visits (5,0), (5,2), (1,2).
         */
        @JvmStatic
        fun createLeftPath(
            a: Float,
            b: Float,
            c: Float,
            d: Float,
            e: Float,
        ): PathBuilder {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(a, b)
            pathBuilder.horizontalLineTo(x = c)
            pathBuilder.verticalLineToRelative(dy = d)
            pathBuilder.horizontalLineTo(x = e)
            return pathBuilder
        }

        /**
         * Draws an absolute line to (f,g), then relative steps down and across, and closes; it
         * returns all nodes so far.
         */
        @JvmStatic
        fun createTrianglePath(
            builder: PathBuilder,
            f: Float,
            g: Float,
            h: Float,
            i: Float,
        ): List<PathNode> {
            builder.lineTo(x = f, y = g)
            builder.verticalLineToRelative(dy = h)
            builder.horizontalLineToRelative(dx = i)
            builder.close()
            return builder.nodes
        }

        /**
         * Starts a new subpath at (f,g) with relative steps down and across, left open.
         */
        @JvmStatic
        fun movePath(builder: PathBuilder, f: Float, g: Float, h: Float, i: Float) {
            builder.moveTo(x = f, y = g)
            builder.verticalLineToRelative(dy = h)
            builder.horizontalLineToRelative(dx = i)
        }

        /**
         * Draws relative, then absolute steps, and closes; h and i pin the last corner whatever f
         * and g were.
         */
        @JvmStatic
        fun createQuadPath(builder: PathBuilder, f: Float, g: Float, h: Float, i: Float) {
            builder.horizontalLineToRelative(dx = f)
            builder.verticalLineToRelative(dy = g)
            builder.horizontalLineTo(x = h)
            builder.verticalLineTo(y = i)
            builder.close()
        }

        /**
         * Draws a relative diagonal, then lines to absolute y and x, then closes.
         */
        @JvmStatic
        fun createNotchPath(builder: PathBuilder, f: Float, g: Float, h: Float, i: Float) {
            builder.lineToRelative(dx = f, dy = g)
            builder.verticalLineTo(y = h)
            builder.horizontalLineTo(x = i)
            builder.close()
        }

        /**
         * Leaves the path open; the final absolute line to y = i sets the end point's y whatever
         * the vertical offset g was.
         */
        @JvmStatic
        fun createStairPath(builder: PathBuilder, f: Float, g: Float, h: Float, i: Float) {
            builder.horizontalLineToRelative(dx = f)
            builder.verticalLineToRelative(dy = g)
            builder.horizontalLineToRelative(dx = h)
            builder.verticalLineTo(y = i)
        }

        /**
         * Leaves the path open, ending in a relative diagonal by (h,i) from x = g.
         */
        @JvmStatic
        fun createArcPath(builder: PathBuilder, f: Float, g: Float, h: Float, i: Float) {
            builder.verticalLineToRelative(dy = f)
            builder.horizontalLineTo(x = g)
            builder.lineToRelative(dx = h, dy = i)
        }
    }

    /**
     * Checks run top to bottom and the first feature present wins, so a device reporting both
     * television and watch yields "tv". The embedded check only runs on API level 26 (O) or later,
     * and with no match the result is the empty string.
     */
    override fun extract(context: Context): String {
        val buildVersion = Build.VERSION.SDK_INT
        return when {
            context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
            context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            buildVersion >= Build.VERSION_CODES.O && context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }

    // PassesFragment sets each tab's icon and text after attach().
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }

    /**
     * Only logs the exception as a warning under the FirebaseCrashlytics tag; nothing is retried
     * or rethrown.
     */
    override fun onFailure(e: Exception) {
        ContinuationHelper.logWarning("FirebaseCrashlytics", "Error fetching settings.", e)
    }
}
