/*
 * Wraps one presentation insert as a Callable so an executor can run it later, writing through the
 * insertion adapter held by the given StoryDao inside a database transaction.
 */
package app.storage;

import app.story.PresentationEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class PresentationInsertCallable implements Callable<Unit> {
    public final StoryDao dao;

    public final PresentationEntity presentation;

    public PresentationInsertCallable(StoryDao dao, PresentationEntity presentation) {
        this.dao = dao;
        this.presentation = presentation;
    }

    @Override
    public final Unit call() throws Exception {
        dao.database.beginTransaction();
        try {
            dao.presentationInsertAdapter.insert(presentation);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs even when insert throws; without setTransactionSuccessful having been reached,
            // the transaction is rolled back.
            dao.database.endTransaction();
        }
    }
}
