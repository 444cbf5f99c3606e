/*
 * Starts a web source registration request builder from the given list of source params and the
 * top origin URI, passing both to the platform builder unchanged.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public final class WebSourceRegistrationFactory {
    @SuppressWarnings("unused")
    public static WebSourceRegistrationRequest.Builder newRegistrationBuilder(
            List list, Uri topOriginUri) {
        return new WebSourceRegistrationRequest.Builder(list, topOriginUri);
    }
}
