/*
 * Supplies a new, empty ad-services LeaveCustomAudienceRequest builder on each call.
 */
package app.analytics2;

import android.adservices.customaudience.LeaveCustomAudienceRequest;

public final class LeaveRequestFactory {

    public static LeaveCustomAudienceRequest.Builder newBuilder() {
        return new LeaveCustomAudienceRequest.Builder();
    }
}
