package androidx.compose.foundation.text.input.internal;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdownHelper {

    /**
     * Shuts the executor down and waits until it has terminated. If interrupted while waiting,
     * the executor is shut down immediately and the interrupt is restored afterwards.
     */
    public static void shutdownAndAwait(ExecutorService executor) {
        // Above API 23 the common pool is skipped: it ignores shutdown, so waiting would never
        // end.
        if (Build.VERSION.SDK_INT <= 23 || executor != ForkJoinPool.commonPool()) {
            if (!executor.isTerminated()) {
                executor.shutdown();
                boolean sentInterrupt = false;
                while (true) {
                    try {
                        // Waits in one-day slices and loops until termination is confirmed.
                        if (executor.awaitTermination(1, TimeUnit.DAYS)) {
                            break;
                        }
                    } catch (InterruptedException e) {
                        // Only the first interrupt forces shutdownNow; later ones just keep
                        // waiting.
                        if (!sentInterrupt) {
                            executor.shutdownNow();
                            sentInterrupt = true;
                        }
                    }
                }
                if (sentInterrupt) {
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
