/*
 * Creates a new, empty ad data builder on every call, for the caller to fill in and build.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.common.AdData;

public final class AdDataFactory {
    @SuppressWarnings("unused")
    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    @SuppressWarnings("unused")
    public static void noOp() {
    }
}
