/*
 * Joins an event listener, a feature-check callback, a Double function and an interpolator in one
 * class, with static helpers. When the check passes, onChecked copies the filter configuration
 * from app settings into EventFilter and switches filtering on, reporting any throwable to
 * FensaTixTracker. The companion helpers append segments to a Compose PathBuilder; those returning
 * nodes close the path first, the rest leave it open for more calls.
 */
package vectorpath

import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition

import appsettings.AppSettingsStore
import appsettings.FeatureChecker
import app.fensatix.FensaTixTracker
import app.eventfilter.EventFilter
import events.Event
import events.EventSource

import java.util.HashMap

class VectorPathHelper : EventSource.Listener, FeatureChecker.Callback, DoubleFunction, Interpolator {
    // Turns event filtering on once the fetched app settings carry a filter configuration.
    override fun onChecked(enabled: Boolean) {
        if (enabled) {
            // The whole setup is skipped once FensaTixTracker reports EventFilter as crashing.
            if (!FensaTixTracker.isCrashing(EventFilter::class.java)) {
                try {
                    val filter = EventFilter.instance
                    // If the instance is flagged, settings are not read, yet an already stored
                    // filterConfig can still enable filtering below.
                    if (!FensaTixTracker.isCrashing(filter)) {
                        try {
                            val settings = AppSettingsStore.getSettings(com.facebook.g.b(), false)
                            // A null result leaves any earlier filterConfig in place.
                            if (settings != null) {
                                EventFilter.filterConfig = settings.filterConfig
                            }
                        } catch (e: Throwable) {
                            // A failed fetch is reported against the instance and does not skip
                            // the enable check that follows.
                            FensaTixTracker.handleThrowable(filter, e)
                        }
                    }
                    // Filtering turns on only when some configuration exists, from this fetch or
                    // an earlier one.
                    if (EventFilter.filterConfig != null) {
                        EventFilter.enabled = true
                    }
                } catch (e: Throwable) {
                    FensaTixTracker.handleThrowable(EventFilter::class.java, e)
                }
            }
        }
    }

    override fun onEvent(value: Event) {
    }

    companion object {
        @JvmStatic
        fun hashCombine(seed: Int, multiplier: Int, text: String): Int {
            // Example: seed 1, multiplier 31 and a text whose hash is h give 31 * (h + 1); Int
            // overflow wraps silently.
            return multiplier * (text.hashCode() + seed)
        }

        @JvmStatic
        fun createPath(x: Float, y: Float, x1: Float, y1: Float, y2: Float): PathBuilder {
            // Starts a new subpath at (x, y), draws to (x1, y1), then vertically to y2 keeping x1,
            // and leaves the path open.
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.lineTo(x1, y1)
            builder.verticalLineTo(y2)
            return builder
        }

        @JvmStatic
        fun appendChar(c: Char, name: String, builder: StringBuilder): String {
            // Mutates the caller's builder and returns its whole text, not only the new character.
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun concatWithInt(number: Int, prefix: String, suffix: String): String {
            // The number is rendered in decimal: 5 with "a" and "b" gives "a5b".
            return prefix + number + suffix
        }

        @JvmStatic
        fun buildVerticalPath(builder: PathBuilder, dy: Float, dx: Float, y: Float): List<PathNode> {
            // From (0,0) with dy 2, dx 3, y 0 it visits (0,2), (3,2), (3,0) and closes; the
            // returned list holds every node in the builder, earlier ones included.
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun buildDiagonalPath(builder: PathBuilder, dx1: Float, dy1: Float, dx2: Float, dy2: Float): List<PathNode> {
            // Each offset starts from the previous endpoint: (1,0) then (0,1) from (0,0) ends at
            // (1,1), and close makes a triangle.
            builder.lineToRelative(dx1, dy1)
            builder.lineToRelative(dx2, dy2)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun putTwoEntries(value1: Int, map: HashMap<String, Int>, key1: String, value2: Int, key2: String) {
            // If key2 equals key1, value2 replaces value1; both overwrite any existing entries.
            map.put(key1, value1)
            map.put(key2, value2)
        }

        @JvmStatic
        fun drawTriangle(builder: PathBuilder, x: Float, y: Float, y2: Float) {
            // Goes to (x, y), then vertically to y2, and close returns to the subpath start,
            // giving a triangle after a moveTo.
            builder.lineTo(x, y)
            builder.verticalLineTo(y2)
            builder.close()
        }

        @JvmStatic
        fun drawStepRelative(builder: PathBuilder, dy: Float, dx: Float, y: Float, dx2: Float) {
            // verticalLineTo(y) is absolute, so it discards the offset dy added first; the path is
            // left open.
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.horizontalLineToRelative(dx2)
        }

        @JvmStatic
        fun buildStepPath(builder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float): List<PathNode> {
            // From (0,0) with dx 2, dy 2, x 0, y 4 it visits (2,0), (2,2), (0,2), (0,4), then
            // closes.
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineTo(x)
            builder.verticalLineTo(y)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun drawDiagonalStep(builder: PathBuilder, dx: Float, dy: Float, y: Float, dx2: Float) {
            // After the diagonal, y is absolute while dx2 is an offset from the point reached.
            builder.lineToRelative(dx, dy)
            builder.verticalLineTo(y)
            builder.horizontalLineToRelative(dx2)
        }

        @JvmStatic
        fun buildSteppedPath(builder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float): List<PathNode> {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.lineTo(x, y)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun drawCorner(builder: PathBuilder, x: Float, y: Float, x2: Float, y2: Float) {
            // Starts a new subpath, ignoring the current point, and draws an L through (x2, y) to
            // (x2, y2).
            builder.moveTo(x, y)
            builder.horizontalLineTo(x2)
            builder.verticalLineTo(y2)
        }

        @JvmStatic
        fun drawRelativeStep(builder: PathBuilder, dx: Float, dy: Float, dx2: Float, dy2: Float) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.lineToRelative(dx2, dy2)
        }

        @JvmStatic
        fun drawOpenCorner(builder: PathBuilder, x: Float, y: Float, y2: Float, x2: Float) {
            // close ends the subpath in progress before moveTo starts one at (x, y), which stays
            // open after reaching (x, y2) and (x2, y2).
            builder.close()
            builder.moveTo(x, y)
            builder.verticalLineTo(y2)
            builder.horizontalLineTo(x2)
        }

        @JvmStatic
        fun drawBracket(builder: PathBuilder, x: Float, y: Float, dx: Float, y2: Float) {
            // The first two moves are absolute, then dx is an offset from x, and y2 keeps the
            // resulting x.
            builder.horizontalLineTo(x)
            builder.verticalLineTo(y)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y2)
            builder.close()
        }

        @JvmStatic
        fun drawHalfStep(builder: PathBuilder, dx: Float, y: Float, dx2: Float, dy2: Float) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.lineToRelative(dx2, dy2)
        }

        @JvmStatic
        fun drawRelativeLine(builder: PathBuilder, dx: Float, dy: Float, dx2: Float, dy2: Float) {
            // All three moves are relative: from (0,0) with (1,1), 2 and 3 the path ends at (3,4).
            builder.lineToRelative(dx, dy)
            builder.horizontalLineToRelative(dx2)
            builder.verticalLineToRelative(dy2)
        }
    }

    override fun getInterpolation(input: Float): Float {
        return Transition.f(input)
    }

    override fun invoke(value: Double): Double {
        return ColorSpaces.b(value)
    }
}
