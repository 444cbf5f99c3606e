/*
 * Supplies Room with a reusable statement that deletes every row of the stories table, taking no
 * bound arguments.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteStoriesStatement extends SharedSQLiteStatement {
    public DeleteStoriesStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM stories";
        return _query;
    }
}
