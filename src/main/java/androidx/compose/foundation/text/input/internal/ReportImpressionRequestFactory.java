/*
 * Creates an impression report request that pairs an ad selection id with its ad selection config,
 * passing both straight to the platform constructor.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;

public final class ReportImpressionRequestFactory {
    @SuppressWarnings("unused")
    public static ReportImpressionRequest newImpressionRequest(
            long adSelectionId, AdSelectionConfig adSelectionConfig) {
        return new ReportImpressionRequest(adSelectionId, adSelectionConfig);
    }
}
