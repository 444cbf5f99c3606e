/*
 * Stateless helpers live in the companion: integer hash arithmetic, a placement offset sum, a
 * close-or-release dispatcher, an index read, and many fragments that append commands to a Compose
 * PathBuilder. The path helpers that take a builder change it in place, so callers chain them in
 * order to draw one path. The three that start a builder return it, and two return its node list.
 * The instance methods are one-line interface implementations that forward to other functions,
 * plus onEventFilterChanged, which alone writes shared state: the restrictedEvents and enabled
 * fields of EventFilter.
 */
package app.analytics2

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.test.internal.platform.ServiceLoaderWrapper
import androidx.test.internal.platform.util.TestOutputEmitter
import com.google.android.gms.internal.measurement.D3_2
import com.google.android.gms.internal.measurement.K_2
import com.google.android.gms.internal.measurement.O1_2
import app.fensatix.FensaTixTracker
import app.eventfilter.EventFilter
import io.sentry.android.core.SentryAndroidOptions
import settings.AppSettingsStore
import settings.FeatureCheck
import settings.SettingsParser
import java.util.concurrent.ExecutorService

// Static helpers and a few small interface implementations gathered in one class.

class PathHelpers : FeatureCheck.Listener, DoubleFunction, Interpolator,
    ServiceLoaderWrapper.Factory<Any?>, io.sentry.l1_2.a_2<SentryAndroidOptions> {
    override fun b(sentryOptions: SentryAndroidOptions) {
        io.sentry.android.core.Q_2.b
    }

    // ServiceLoaderWrapper.Factory
    override fun create(): Any? = TestOutputEmitter.a()

    /**
     * Does nothing when enabled is false. Otherwise, unless EventFilter is marked crashed, it
     * loads the app settings, parses their raw filters and installs a non-null result. A failure
     * there is recorded, and the step after it still runs. That step only ever switches the filter
     * on; it never sets enabled to false.
     */
    override fun onEventFilterChanged(enabled: Boolean) {
        if (!enabled) return
        if (FensaTixTracker.isCrashed(EventFilter::class.java)) return
        try {
            if (!FensaTixTracker.isCrashed(EventFilter)) {
                try {
                    val appSettings = AppSettingsStore.getAppSettings(com.facebook.g.b(), false)
                    if (appSettings !=
                        null
                    ) {
                        val eventFilterResponse = appSettings.rawEventFilters
                        val restrictedEvents =
                            SettingsParser.parseEventFilters(eventFilterResponse)
                        if (restrictedEvents !=
                            null
                        ) {
                            // A null parse leaves the previous list in place.
                            EventFilter.restrictedEvents = restrictedEvents
                        }
                    }
                } catch (t: Throwable) {
                    FensaTixTracker.recordCrash(EventFilter, t)
                }
            }
            val restrictedEvents = EventFilter.restrictedEvents
            // An empty or missing list leaves enabled as it was.
            if (restrictedEvents != null && !restrictedEvents.isEmpty()) {
                EventFilter.enabled = true
            }
        } catch (t: Throwable) {
            FensaTixTracker.recordCrash(EventFilter::class.java, t)
        }
    }

    companion object {
        /**
         * For example, (3, 4, 5, 6) gives 12 + 5 + 6 = 23. Int overflow wraps silently.
         */
        fun linearCombine(
            multiplier: Int,
            multiplier2: Int,
            additive1: Int,
            additive2: Int,
        ): Int = multiplier * multiplier2 + additive1 + additive2

        /**
         * Adds offset and extra to D3_2.c(value). The sum wraps on Int overflow.
         */
        fun combineHash(
            value: Int,
            offset: Int,
            extra: Int,
        ): Int = D3_2.c(value) + offset + extra

        /**
         * The cached x is reset as a side effect before the length is read.
         */
        fun getTextLength(selection: BaseTextPreparedSelection): Int {
            selection.state.resetCachedX()
            return selection.text.length
        }

        /**
         * For example, a list hash of 10, hash 2 and scale 31 give 31 * 12 = 372.
         */
        fun hashListScaled(
            list: List<*>,
            hash: Int,
            scale: Int,
        ): Int {
            val base = list.hashCode()
            return scale * (base + hash)
        }

        /**
         * First applies motion-frame handling to basePlaceable. It then adds offsetPlaceable's
         * apparent-to-real offset to offset; both are packed IntOffset values, summed per axis, so
         * (3, 4) plus (1, -1) is (4, 3).
         */
        fun placeWithOffset(
            scope: Placeable.PlacementScope,
            basePlaceable: Placeable,
            offsetPlaceable: Placeable,
            offset: Long,
        ): Long {
            scope.handleMotionFrameOfReferencePlacement(basePlaceable)
            val apparentToRealOffset = Placeable.`_access$getApparentToRealOffset_nOcc_ac`(offsetPlaceable)
            return IntOffset.plus_qkQi6aY(offset, apparentToRealOffset)
        }

        /**
         * For example, (0, 0, 10) gives M0,0 H10, a horizontal segment from x 0 to x 10.
         */
        fun buildHorizontalPath(
            startX: Float,
            startY: Float,
            endX: Float,
        ): PathBuilder {
            val b = PathBuilder()
            b.moveTo(startX, startY)
            b.horizontalLineTo(endX)
            return b
        }

        /**
         * For example, (0, 0, 10, 5) draws an L shape: right to (10, 0), then down to (10, 5).
         */
        fun buildHvPath(
            startX: Float,
            startY: Float,
            endX: Float,
            endY: Float,
        ): PathBuilder {
            val b = PathBuilder()
            b.moveTo(startX, startY)
            b.horizontalLineTo(endX)
            b.verticalLineTo(endY)
            return b
        }

        /**
         * dy is applied before dx. For example, start (2, 2), dy 3, dx 4 and endY 0 visit (2, 5),
         * then (6, 5), then (6, 0).
         */
        fun buildRelativePath(
            startX: Float,
            startY: Float,
            dy: Float,
            dx: Float,
            endY: Float,
        ): PathBuilder {
            val b = PathBuilder()
            b.moveTo(startX, startY)
            b.verticalLineToRelative(dy)
            b.horizontalLineToRelative(dx)
            b.verticalLineTo(endY)
            return b
        }

        /**
         * Clears the connector's executor before resetting its state.
         */
        fun resetSession(connector: ServiceConnector) {
            connector.executor().clear()
            connector.resetState()
        }

        /**
         * The value named dy is used as a relative horizontal step. The helper then draws a line
         * to (lineX, lineY) and closes the current subpath.
         */
        fun buildRelHorizontalClose(
            b: PathBuilder,
            dy: Float,
            lineX: Float,
            lineY: Float,
        ) {
            b.horizontalLineToRelative(dy)
            b.lineTo(lineX, lineY)
            b.close()
        }

        /**
         * Appends to the existing path, so it starts from wherever the builder's pen is.
         */
        fun buildLineHvPath(
            b: PathBuilder,
            lineX: Float,
            lineY: Float,
            hX: Float,
            hY: Float,
        ) {
            b.lineTo(lineX, lineY)
            b.horizontalLineTo(hX)
            b.verticalLineTo(hY)
        }

        /**
         * Closes the current subpath and moves to (startX, startY), so any later commands start a
         * new subpath there.
         */
        fun buildVerticalClosePath(
            b: PathBuilder,
            dy: Float, // verticalLineTo value
            startX: Float,
            startY: Float,
        ) {
            b.verticalLineTo(dy)
            b.close()
            b.moveTo(startX, startY)
        }

        /**
         * Closes the subpath in progress before starting a new one at (startX, startY), then goes
         * horizontally to hX and moves vertically by hRdY.
         */
        fun buildMoveClosePath(
            b: PathBuilder,
            startX: Float,
            startY: Float,
            hX: Float,
            hRdY: Float,
        ) {
            b.close()
            b.moveTo(startX, startY)
            b.horizontalLineTo(hX)
            b.verticalLineToRelative(hRdY)
        }

        /**
         * Relative vertical step, then absolute horizontal, then absolute vertical. For example,
         * from (1, 1) with (2, 5, 0) the pen visits (1, 3), (5, 3) and (5, 0).
         */
        fun buildVerticalChainPath(
            b: PathBuilder,
            rdY: Float, // verticalLineToRelative value
            hX: Float,
            v: Float,
        ) {
            b.verticalLineToRelative(rdY)
            b.horizontalLineTo(hX)
            b.verticalLineTo(v)
        }

        /**
         * Starts a new subpath, then steps horizontally by hRdY1 and goes vertically to the
         * absolute y hRdY2.
         */
        fun buildMoveChainPath(
            b: PathBuilder,
            startX: Float,
            startY: Float,
            hRdY1: Float,
            hRdY2: Float,
        ) {
            b.moveTo(startX, startY)
            b.horizontalLineToRelative(hRdY1)
            b.verticalLineTo(hRdY2)
        }

        /**
         * Mixes two relative steps with two absolute targets before closing back to the subpath's
         * start.
         */
        fun buildClosedChainPath(
            b: PathBuilder,
            dy1: Float, // verticalLineToRelative
            hRdY1: Float,
            hRdY2: Float,
            hV: Float,
        ) {
            b.verticalLineToRelative(dy1)
            b.horizontalLineToRelative(hRdY1)
            b.verticalLineTo(hRdY2)
            b.horizontalLineTo(hV)
            b.close()
        }

        /**
         * The final lineTo is absolute, to (v, relV), before the path closes.
         */
        fun buildRelClosePath(
            b: PathBuilder,
            hRdY1: Float,
            hRdY2: Float,
            v: Float,
            relV: Float,
        ) {
            b.verticalLineToRelative(hRdY1)
            b.horizontalLineToRelative(hRdY2)
            b.lineTo(v, relV)
            b.close()
        }

        /**
         * From (0, 0) with (2, 1, 1, 5) the pen visits (2, 0), (3, 1) and (3, 5).
         */
        fun buildRelLinePath(
            b: PathBuilder,
            lRdX: Float,
            lLineRdX: Float,
            lineRdY: Float,
            lineV: Float,
        ) {
            b.horizontalLineToRelative(lRdX)
            b.lineToRelative(lLineRdX, lineRdY)
            b.verticalLineTo(lineV)
        }

        /**
         * The returned list is the builder's whole node list, including commands added before this
         * call.
         */
        fun buildLineRelClose(
            b: PathBuilder,
            startX: Float,
            startY: Float,
            hRdY: Float,
            hV: Float,
        ): List<PathNode> {
            b.lineTo(startX, startY)
            b.lineToRelative(hRdY, hV)
            b.close()
            return b.nodes
        }

        /**
         * Like buildLineRelClose, it returns every node in the builder, not only the three added
         * here.
         */
        fun buildRelLineClose(
            b: PathBuilder,
            lX: Float,
            lY: Float,
            lhV: Float,
        ): List<PathNode> {
            b.lineToRelative(lX, lY)
            b.horizontalLineTo(lhV)
            b.close()
            return b.nodes
        }

        // Checks the first two values for null under the given names, then starts a builder with the last one.
        fun buildText(
            text: CharSequence,
            prefix: String,
            text2: CharSequence,
            suffix: String,
            outer: CharSequence,
        ): StringBuilder {
            kotlin.jvm.internal.q.h(text, prefix)
            kotlin.jvm.internal.q.h(text2, suffix)
            return StringBuilder().append(outer)
        }

        /**
         * The type checks run in order. A non-null argument always matches the first branch, and a
         * null one falls through to the throw. Any exception from close or release is rethrown
         * unchanged.
         */
        fun closeQuietly(closeable: AutoCloseable?) {
            try {
                if (closeable is AutoCloseable) {
                    closeable.close()
                } else if (closeable is ExecutorService) {
                    androidx.compose.foundation.text.input.internal.g.g(closeable)
                } else if (closeable is TypedArray) {
                    closeable.recycle()
                } else if (closeable is MediaMetadataRetriever) {
                    closeable.release()
                } else if (closeable is MediaDrm) {
                    closeable.release()
                } else if (closeable is DrmManagerClient) {
                    closeable.release()
                } else if (closeable is ContentProviderClient) {
                    closeable.release()
                } else {
                    throw IllegalArgumentException()
                }
            } catch (th: Throwable) {
                throw th
            }
        }

        /**
         * O1_2.g is called with the key's name, the list and index before the read. The read
         * itself throws IndexOutOfBoundsException when resultIndex is outside the list.
         */
        fun checkedGet(
            key: K_2,
            index: Int,
            list: ArrayList<*>,
            resultIndex: Int,
        ): Any? {
            O1_2.g(key.name, list, index)
            return list[resultIndex]
        }
    }

    // Interpolator
    override fun getInterpolation(input: Float): Float = Transition.e(input)

    // DoubleFunction
    override fun invoke(d: Double): Double = ColorSpaces.e(d)
}
