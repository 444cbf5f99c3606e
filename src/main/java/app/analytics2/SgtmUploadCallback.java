/*
 * Acts as two unrelated callbacks whose fields are cast differently by each method. As a
 * completion listener it removes a key from a pending-tasks collection and cancels a scheduled
 * future. As an HTTP response listener it classifies one row's upload result, submits a status
 * update through the dispatcher and publishes the status through an AtomicReference.
 */
package app.analytics2;

import capture.CaptureListener;
import scheduling.PendingTasks;
import tasks.CompletionListener;
import tasks.ListenerEntry;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

public final class SgtmUploadCallback
        implements HttpResponseListener, CompletionListener, CaptureListener {
    public final Object owner;
    public final Object row;
    public final Serializable status;

    /**
     * Callers must pass what the later casts expect: PendingTasks, a String key and a
     * ScheduledFuture for onComplete, or an EventLogger, an AtomicReference and an UploadRow for
     * onResponse.
     */
    public SgtmUploadCallback(Object owner, Serializable status, Object row) {
        this.owner = owner;
        this.status = status;
        this.row = row;
    }

    public SgtmUploadCallback(io.sentry.android.replay.capture.a_2 owner, io.sentry.android.replay.capture.a_2 row) {
        this.owner = owner;
        this.row = row;
        this.status = new AtomicReference<>(null);
    }

    @Override
    public final void onComplete(ListenerEntry listenerEntry) {
        PendingTasks pendingTasks = (PendingTasks)this.owner;
        String string = (String)this.status;
        Future future = (ScheduledFuture)this.row;
        // The removal holds the collection's lock; the cancel follows outside it, and
        // cancel(false) lets an already running task finish.
        synchronized (pendingTasks.tasks) {
            pendingTasks.tasks.remove(string);
        }
        future.cancel(false);
    }

    @Override
    public final void onResponse(int n, IOException iOException, byte[] crc32) {
        UploadStatus uploadStatus;
        EventLogger eventLogger = (EventLogger)this.owner;
        eventLogger.shutdown();
        UploadRow uploadRow = (UploadRow)this.row;
        // Only 200, 204 and 304 with no exception count as success; a 200 that arrives with an
        // IOException fails.
        if ((n == 200 || n == 204 || n == 304) && iOException == null) {
            MeasurementHub.checkNotNull(((MeasurementHub)eventLogger.hub).logger);
            ((MeasurementHub)eventLogger.hub).logger.info.log(uploadRow.rowId, "[sgtm] Upload succeeded for row_id");
            uploadStatus = UploadStatus.SUCCESS;
        } else {
            MeasurementHub.checkNotNull(((MeasurementHub)eventLogger.hub).logger);
            ((MeasurementHub)eventLogger.hub).logger.error.log("[sgtm] Upload failed for row_id. response, exception", uploadRow.rowId, n, iOException);
            // With retry flag "429,503", a 503 becomes BACKOFF and a 500 FAILURE; entries are not
            // trimmed, so " 503" would not match.
            if (Arrays.asList(((String) Flags.SGTM_RETRY_STATUS_CODES.get(null)).split(",")).contains(String.valueOf(n))) {
                uploadStatus = UploadStatus.BACKOFF;
            } else {
                uploadStatus = UploadStatus.FAILURE;
            }
        }
        AtomicReference statusReference = (AtomicReference)this.status;
        RequestDispatcher dispatcher = ((MeasurementHub)eventLogger.hub).getRequestDispatcher();
        long l = uploadRow.rowId;
        StatusUpdate statusUpdate = new StatusUpdate(uploadStatus.getCode(), l, uploadRow.timestamp);
        dispatcher.shutdown();
        // Throws unless the dispatcher was initialized, before any request is built.
        dispatcher.checkInitialized();
        BundleRequest request = dispatcher.buildRequest(true);
        dispatcher.submit(new StatusUpdateTask(dispatcher, request, statusUpdate));
        MeasurementHub.checkNotNull(((MeasurementHub)eventLogger.hub).logger);
        ((MeasurementHub)eventLogger.hub).logger.info.log(l, "[sgtm] Updated status for row_id", uploadStatus);
        synchronized (statusReference) {
            statusReference.set(uploadStatus);
            statusReference.notifyAll();
        }
    }
}
