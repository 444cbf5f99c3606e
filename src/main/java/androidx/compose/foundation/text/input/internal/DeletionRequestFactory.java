/*
 * Creates a new, empty measurement deletion request builder for the caller to configure and build.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestFactory {
    @SuppressWarnings("unused")
    public static DeletionRequest.Builder newDeletionBuilder() {
        return new DeletionRequest.Builder();
    }
}
