/*
 * Builds ad selection signals from an empty JSON object string, so the signals carry no fields.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.common.AdSelectionSignals;

public final class AdSelectionSignalsFactory {
    @SuppressWarnings("unused")
    public static AdSelectionSignals emptySignals() {
        return AdSelectionSignals.fromString("{}");
    }
}
