/*
 * Pass-through wrappers that read one frame metric by a fixed id, set the content trigger update
 * delay on a job builder, and forward GNSS measurements to a callback.
 */
package androidx.compose.foundation.text.input.internal;

import android.app.job.JobInfo;
import android.location.GnssMeasurementsEvent;
import android.view.FrameMetrics;

public final class MetricsHelper {
    public static long getFrameMetric(FrameMetrics frameMetrics) {
        // The metric id is a fixed constant, so this always reads the same metric.
        return frameMetrics.getMetric(4);
    }

    public static void setTriggerDelay(JobInfo.Builder builder, long triggerDelay) {
        // The delay is in milliseconds, and the builder is changed in place.
        builder.setTriggerContentUpdateDelay(triggerDelay);
    }

    public static void dispatchGnssMeasurement(
            GnssMeasurementsEvent.Callback callback, GnssMeasurementsEvent measurements) {
        callback.onGnssMeasurementsReceived(measurements);
    }
}
