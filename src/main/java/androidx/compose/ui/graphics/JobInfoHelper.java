/*
 * Marks a job builder as expedited, changing the builder in place.
 */
package androidx.compose.ui.graphics;

import android.app.job.JobInfo;

public final class JobInfoHelper {
    public static void markExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }
}
