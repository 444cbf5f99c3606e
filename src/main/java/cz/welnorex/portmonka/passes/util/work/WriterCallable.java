/*
 * Callable whose kind picks one of two jobs, run by whichever executor calls it. Kind 0 has
 * PassDownloadWorker download a pass using the string argument and returns that result. Any other
 * kind hands the argument and a writer over an in-memory stream to the receiver, then returns the
 * stream's bytes.
 */
package cz.welnorex.portmonka.passes.util.work;

import io.sentry.J1_2;
import io.sentry.W;
import io.sentry.l2_2;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.Callable;

public final class WriterCallable implements Callable {

    /**
     * Only 0 selects the download branch, and every other value selects the writing branch.
     * Receiver and argument must have the types that branch casts to, or call() throws
     * ClassCastException.
     */
    public final int kind;

    public final Object receiver;

    public final Object argument;

    public WriterCallable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return PassDownloadWorker.downloadPass((PassDownloadWorker) this.receiver, (String) this.argument);
            default:
                // Serializes the item into an in-memory byte array
                try (ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream()) {
                    // Both resources are opened in try-with-resources, so they are closed on every
                    // exit path, including an exception from the receiver. The writer's encoding
                    // comes from J1_2.d.
                    try (Writer writer = new BufferedWriter(new OutputStreamWriter(arrayOutputStream, J1_2.d))) {
                        ((W) this.receiver).e((l2_2) this.argument, writer);
                        return arrayOutputStream.toByteArray();
                    }
                }
        }
    }
}
