/*
 * runBlocking returns whatever its Task's execute yields; the WorkerThread annotation flags calls
 * for worker threads.
 */
package app.worker;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface BlockingRunner {
    <T> T runBlocking(Task<T> task);

    public interface Task<T> {
        T execute();
    }
}
