/*
 * Binder callback that receives upload batches, logs their count through the dispatcher's hub
 * logger, and publishes the batches to threads waiting on the shared AtomicReference.
 */
package app.analytics2;

import androidx.annotation.BinderThread;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallback extends LoyaltyProgramWithSeller {
    public final AtomicReference results;

    public UploadBatchesCallback(RequestDispatcher scheduler, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        results = atomicReference;
        // Used only to reach the hub logger.
        service = scheduler;
    }

    public final RequestDispatcher service;

    @BinderThread
    @Override
    public final void onUploadBatches(UploadBatches uploadBatches) {
        synchronized (results) {
            MeasurementHub.checkNotNull(((MeasurementHub)this.service.hub).logger);
            ((MeasurementHub)this.service.hub).logger.info.log(uploadBatches.batches.size(), "[sgtm] Got upload batches from service. count");
            // Set and notify both happen under the reference's monitor, which waiting threads must
            // also hold.
            results.set(uploadBatches);
            results.notifyAll();
        }
    }
}
