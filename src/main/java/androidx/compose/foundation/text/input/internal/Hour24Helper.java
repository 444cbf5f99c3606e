/*
 * Returns the position of the 24-hour constant within the ICU date format hour cycle enum.
 */
package androidx.compose.foundation.text.input.internal;

import android.icu.text.DateFormat;

public final class Hour24Helper {
    public static int hourCycle24Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
    }
}
