/*
 * Runnable whose work is picked by caseId. Case 0 passes the target to
 * RoomTrackingLiveData$observer$1.a and case 1 passes it to CarouselLayoutManager.a. Any other
 * case reads the shutdown timeout from the target's a field and passes it to b on its d field.
 */
package androidx.room;

import com.google.android.material.carousel.CarouselLayoutManager;

import io.sentry.logger.b_2;

public final class g implements Runnable {
    public final int caseId;
    public final Object target;

    public g(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        Object object = this.target;
        switch (this.caseId) {
            default: {
                b_2 processor = (b_2)object;
                processor.d.b(processor.a.getShutdownTimeoutMillis());
                return;
            }
            case 1: {
                CarouselLayoutManager.a((CarouselLayoutManager)object);
                return;
            }
            case 0: 
        }
        RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData)object);
    }
}
