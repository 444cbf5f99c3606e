/*
 * Packages one seen-record insert as a Callable that writes through the StoryDao's seen adapter
 * inside a database transaction.
 */
package app.storage;

import app.story.SeenEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class SeenInsertCallable implements Callable<Unit> {
    public final StoryDao dao;

    public final SeenEntity seen;

    public SeenInsertCallable(StoryDao dao, SeenEntity seen) {
        this.dao = dao;
        this.seen = seen;
    }

    @Override
    public final Unit call() throws Exception {
        dao.database.beginTransaction();
        try {
            dao.seenInsertAdapter.insert(seen);
            // Marking success before the finally block is what lets endTransaction commit instead
            // of roll back.
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
