/*
 * Runs a scheduler's prioritized tasks on a dedicated thread. It first takes a permit from the
 * scheduler's start semaphore, then polls tasks, and when the queue is empty waits up to 30
 * seconds on its own lock. If the queue is still empty afterward it exits, returning the permit,
 * waking scheduler waiters and clearing its worker or network slot.
 */
package app.analytics2;

import androidx.annotation.GuardedBy;

import common.ArgumentChecks;

import java.util.AbstractQueue;
import java.util.concurrent.BlockingQueue;

public final class TaskWorkerThread extends Thread {

    /**
     * Notifying this monitor through wakeWaiters ends the idle wait in run() early.
     */
    public final Object lock = new Object();

    public final AbstractQueue<PrioritizedTask> workQueue;

    public final SessionState scheduler;

    /**
     * Read and set only inside exit() under the scheduler lock, so the permit is released and the
     * slot cleared at most once although exit() runs on both the idle path and in finally.
     */
    @GuardedBy("threadLifeCycleLock")
    public boolean finished = false;

    public TaskWorkerThread(SessionState scheduler, String threadName, BlockingQueue<PrioritizedTask> blockingQueue) {
        this.scheduler = scheduler;
        ArgumentChecks.checkNotNull(blockingQueue);
        // The cast needs a queue class that extends AbstractQueue, as the standard blocking queues
        // do; other BlockingQueue implementations throw ClassCastException.
        this.workQueue = (AbstractQueue<PrioritizedTask>) blockingQueue;
        this.setName(threadName);
    }

    public final void wakeWaiters() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    public final void exit() {
        synchronized (this.scheduler.schedulerLock) {
            if (!this.finished) {
                this.scheduler.startSemaphore.release();
                this.scheduler.schedulerLock.notifyAll();
                // Matched by identity against the scheduler's two slots, so a thread never clears
                // a slot held by another thread.
                if (this == this.scheduler.workerThread) {
                    this.scheduler.workerThread = null;
                } else if (this == this.scheduler.networkThread) {
                    this.scheduler.networkThread = null;
                } else {
                    MeasurementHub.checkNotNull(((MeasurementHub)this.scheduler.hub).logger);
                    ((MeasurementHub)this.scheduler.hub).logger.warning.log("Current scheduler thread is neither worker nor network");
                }
                this.finished = true;
            }
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;

        // An interrupt during acquire is logged and the acquire retried, so the loop never leaves
        // without a permit.
        while (!acquired) {
            try {
                this.scheduler.startSemaphore.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                MeasurementHub.checkNotNull(((MeasurementHub)this.scheduler.hub).logger);
                String message = String.valueOf(this.getName()).concat(" was interrupted");
                ((MeasurementHub)this.scheduler.hub).logger.error.log(e, message);
            }
        }

        try {
            int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());

            while (true) {
                // Start reading from queue
                PrioritizedTask task = this.workQueue.poll();

                if (task != null) {
                     // Background tasks run at the priority the thread started with, others at 10;
                     // priority is set anew for each task so no setting carries over.
                     int priority = task.background ? threadPriority : 10;
                     android.os.Process.setThreadPriority(priority);
                     task.run();
                } else {
                    synchronized (this.lock) {
                         // Rechecking under the lock skips the wait when a task arrived after the
                         // poll.
                         if (this.workQueue.peek() == null) {
                             try {
                                 this.lock.wait(30000L); // Wait 30s for work
                             } catch (InterruptedException e) {
                                 MeasurementHub.checkNotNull(((MeasurementHub)this.scheduler.hub).logger);
                                 String message = String.valueOf(this.getName()).concat(" was interrupted");
                                 ((MeasurementHub)this.scheduler.hub).logger.error.log(e, message);
                             }
                         }
                    }

                    // Exit once the queue is still empty under the scheduler lock
                    synchronized (this.scheduler.schedulerLock) {
                        // exit() takes schedulerLock again; Java monitors are reentrant, so
                        // holding it here does not block.
                        if (this.workQueue.peek() == null) {
                            this.exit();
                            return;
                        }
                    }
                }
            }
        } finally {
            // Also runs when a task throws; after the idle return the finished flag makes this
            // second call do nothing.
            this.exit();
        }
    }
}
