/*
 * Returns an ad tech identifier built from a fixed domain string, creating a new identifier on
 * every call.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.common.AdTechIdentifier;

public final class AdTechIdentifierFactory {
    @SuppressWarnings("unused")
    public static AdTechIdentifier facebookIdentifier() {
        return AdTechIdentifier.fromString("facebook.com");
    }
}
