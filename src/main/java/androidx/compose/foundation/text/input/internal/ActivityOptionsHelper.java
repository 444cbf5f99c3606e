/*
 * Static wrappers around single platform calls: setting the pending-intent background activity
 * start mode on activity options, casting an object to a segment finder, and creating a trusted
 * bidding data builder.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.customaudience.TrustedBiddingData;
import android.app.ActivityOptions;
import android.text.SegmentFinder;

public final class ActivityOptionsHelper {

    @SuppressWarnings("SameParameterValue")
    public static void setBackgroundActivityStartMode(ActivityOptions options, int mode) {
        // The mode is passed through unchanged, and the options object is changed in place.
        options.setPendingIntentBackgroundActivityStartMode(mode);
    }

    public static SegmentFinder castSegmentFinder(Object finder) {
        // Throws ClassCastException if the object is not a SegmentFinder; null passes through as
        // null.
        return (SegmentFinder) finder;
    }

    public static void noOp() {
    }

    public static TrustedBiddingData.Builder newBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }
}
