/*
 * Collects stateless static helpers for Compose vector paths, theme colors, color hashing and
 * string joining, plus one instance type that serves several callback interfaces. Each path helper
 * either creates a PathBuilder or takes one and appends a fixed run of commands, so calls can be
 * chained on the same builder. The helpers ending in Nodes close the path and return its nodes, so
 * they finish such a chain. The instance methods share only the variant field. apply reads it to
 * choose between a database query and payload encoding, and the other interface methods ignore it.
 */
package app.util;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import app.core.AppUtils;
import app.core.EventStore;
import app.fensatix.FensaTixTracker;
import app.eventfilter.EventFilter;
import encoding.StreamEncoder;
import events.EventPayload;
import features.FeatureCallback;
import functions.Function1;
import theme.ThemeKt;
import transport.Channel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Shared helpers. Path helper names list their steps in order: H and V are absolute
 * horizontal and vertical lines, Rel marks the next step as relative, Line is a line to a
 * point, Start creates the builder and moves to the first point, Nodes returns the nodes.
 */
public final class GeneralHelpers implements EventStore.StoreFunction, Channel.Transformer, DoubleFunction, Interpolator, FeatureCallback {
    /**
     * Chooses the branch of apply: 1 runs the transport-context query, and any other value encodes
     * an EventPayload.
     */
    public final int variant;

    public GeneralHelpers(int variant) {
        this.variant = variant;
    }

    /**
     * Adds offset to the Compose color hash before multiplying, in wrapping int arithmetic; for a
     * hash of 10, offset 1 and multiplier 31 the result is 341.
     */
    public static int combinedColorHash(long color, int offset, int multiplier) {
        return (Color.hashCode_impl(color) + offset) * multiplier;
    }

    /**
     * The sum wraps on int overflow, so Integer.MAX_VALUE plus 1 reaches the callback as
     * Integer.MIN_VALUE.
     */
    public static void invokeWithSum(int first, int second, Function1 callback) {
        callback.invoke(first + second);
    }

    public static long surfaceVariantColor(ThemeKt themeKt, Composer composer, int changed) {
        // getClass() here only throws NullPointerException for a null themeKt; the color itself
        // comes from the static ThemeKt.getColors.
        themeKt.getClass();
        return ThemeKt.getColors(composer, changed).getSurface().getVariant();
    }

    /**
     * Example: (0,0,10,5,3) moves to (0,0), lines to (10,0), then to (10,5), then to (13,5); the
     * returned builder stays open for further commands.
     */
    public static PathBuilder pathStartHVRelH(float startX, float startY, float x, float y, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    public static long textPrimaryColor(ThemeKt themeKt, Composer composer, int changed) {
        // Same null check as surfaceVariantColor, but reads the primary text color.
        themeKt.getClass();
        return ThemeKt.getColors(composer, changed).getText().getPrimary();
    }

    /**
     * Example: (2,2,4,6,0) visits (2,2), (6,2) and (6,8), then ends at absolute x 0, giving (0,8).
     */
    public static PathBuilder pathStartRelHRelVH(float startX, float startY, float dx, float dy, float x) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        return pathBuilder;
    }

    /**
     * Example: (0,0,4,4,2) draws a diagonal to (4,4) and then moves 2 right to (6,4).
     */
    public static PathBuilder pathStartLineRelH(float startX, float startY, float x, float y, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    /**
     * new StringBuilder(str) throws NullPointerException for a null first argument, while null
     * later arguments are appended as the text null; concatUri and concatThree follow the same
     * rule.
     */
    public static StringBuilder concatToBuilder(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static String concatUri(String str, Uri uri) {
        return new StringBuilder(str).append(uri).toString();
    }

    /**
     * Unlike the builder-based helpers, + turns a null first argument into the text null instead
     * of throwing.
     */
    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * Ends the current subpath: after the relative vertical step and the line, close joins back to
     * the subpath's start.
     */
    public static void pathRelVLineClose(PathBuilder pathBuilder, float dy, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
    }

    public static void pathVRelHRelVRelH(PathBuilder pathBuilder, float y, float dx, float dy, float dx2) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    /**
     * Closes the path before returning the builder's node list, so this ends a chain; the other
     * Nodes helpers differ only in the commands before close.
     */
    public static List pathRelLineVCloseNodes(PathBuilder pathBuilder, float dx, float dy, float y) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List pathHLineCloseNodes(PathBuilder pathBuilder, float x, float lineX, float lineY) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.lineTo(lineX, lineY);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void pathRelHVRelH(PathBuilder pathBuilder, float dx, float y, float dx2) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    /**
     * Closes the current subpath and opens a new one at (moveX, moveY), so the final relative step
     * is measured from that new point.
     */
    public static void pathHCloseMoveRelH(PathBuilder pathBuilder, float x, float moveX, float moveY, float dx) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        pathBuilder.moveTo(moveX, moveY);
        pathBuilder.horizontalLineToRelative(dx);
    }

    public static void pathLineRelVRelHClose(PathBuilder pathBuilder, float x, float y, float dy, float dx) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.close();
    }

    public static void pathHRelVRelHVClose(PathBuilder pathBuilder, float x, float dy, float dx, float y) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
    }

    public static void pathHRelVHV(PathBuilder pathBuilder, float x, float dy, float x2, float y) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineTo(y);
    }

    public static void pathVHRelV(PathBuilder pathBuilder, float y, float x, float dy) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
    }

    /**
     * Relative steps accumulate from the current point: with the pen at (1,1), the arguments
     * (2,3,1,4) reach (1,3), then (4,4), then (4,8).
     */
    public static void pathRelVRelLineRelV(PathBuilder pathBuilder, float dy, float lineDx, float lineDy, float dy2) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineToRelative(lineDx, lineDy);
        pathBuilder.verticalLineToRelative(dy2);
    }

    public static List pathRelHLineCloseNodes(PathBuilder pathBuilder, float dx, float x, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    @Override
    public void applyDebugFlag(boolean isEnabled) {
        // Does nothing when the flag is false; a true flag reloads filters unless the tracker
        // reports an earlier crash for EventFilter.
        if (isEnabled) {
            EventFilter eventFilter = EventFilter.instance;
            if (!FensaTixTracker.isCrashed(EventFilter.class)) {
                try {
                    EventFilter.instance.loadFilters();
                    // Filtering stays on while either key collection has entries, and becomes
                    // false only when both are empty.
                    EventFilter.enabled = !(EventFilter.allowedKeys.isEmpty() && EventFilter.keysByEvent.isEmpty());
                } catch (Throwable error) {
                    // Any Throwable is handed to the tracker instead of being thrown to the
                    // caller, and enabled keeps its previous value because the assignment is
                    // skipped.
                    FensaTixTracker.recordCrash(EventFilter.class, error);
                }
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.variant) {
            case 1:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // Selects each transport context that has at least one event row; distinct removes
                // repeats when a context has several events, and the cursor goes to
                // EventStore.withCursor, whose result is returned as a List.
                return (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new AppUtils(0));
            default:
                EventPayload payload = (EventPayload) obj;
                // getClass() throws NullPointerException for a null payload before any encoding
                // starts.
                payload.getClass();
                StreamEncoder encoder = com.google.firebase.messaging.w.a;
                encoder.getClass();
                // Encoding writes into an in-memory buffer; if encode throws IOException, the
                // bytes written so far are still returned.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(payload, byteArrayOutputStream);
                } catch (IOException ignored) {
                }
                return byteArrayOutputStream.toByteArray();
        }
    }

    @Override
    public float getInterpolation(float fraction) {
        // Passes the fraction straight to Transition.g; variant has no effect here.
        return Transition.g(fraction);
    }

    @Override
    public double invoke(double value) {
        // Delegates the value unchanged to ColorSpaces.f, independent of variant.
        return ColorSpaces.f(value);
    }
}
