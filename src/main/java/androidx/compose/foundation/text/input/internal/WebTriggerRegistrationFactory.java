/*
 * Starts a web trigger registration request builder from a list of trigger params and a
 * destination URI; the class also has one static method with an empty body.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;

import java.util.List;

public final class WebTriggerRegistrationFactory {
    @SuppressWarnings("unused")
    public static WebTriggerRegistrationRequest.Builder newBuilder(
            List list, Uri destination) {
        return new WebTriggerRegistrationRequest.Builder(list, destination);
    }

    @SuppressWarnings("unused")
    public static void noOp() {
    }
}
