/*
 * Creates a new web trigger params builder for the given URI on every call.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

public final class WebTriggerParamsFactory {
    @SuppressWarnings("unused")
    public static WebTriggerParams.Builder newBuilder(Uri uri) {
        return new WebTriggerParams.Builder(uri);
    }
}
