/*
 * Has two static methods with empty bodies and one that returns a job scheduler scoped to a fixed
 * work namespace.
 */
package androidx.compose.foundation.text.input.internal;

import android.app.job.JobScheduler;

public final class JobSchedulerHelper {
    @SuppressWarnings("unused")
    public static void placeholder() {
    }

    @SuppressWarnings("unused")
    public static void noOp() {
    }

    @SuppressWarnings("unused")
    public static JobScheduler forWorkNamespace(JobScheduler systemJobScheduler) {
        // The returned scheduler acts only on jobs in that namespace.
        return systemJobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }
}
