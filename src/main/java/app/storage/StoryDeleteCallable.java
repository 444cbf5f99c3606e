/*
 * Deletes every row of the stories table whose id is in the held list by building an IN clause
 * with one placeholder per id, binding the ids in list order and running the statement inside a
 * transaction on the DAO's database. A null id is bound as SQL NULL, and the call returns Unit
 * once the transaction commits.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class StoryDeleteCallable implements Callable {
    public final StoryDao dao;
    public final ArrayList ids;

    public StoryDeleteCallable(StoryDao dao, ArrayList arrayList) {
        this.dao = dao;
        this.ids = arrayList;
    }

    @Override
    public final Object call() {
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("DELETE FROM stories WHERE stories.id IN (");
        ArrayList arrayList2 = this.ids;
        StringUtil.appendPlaceholders(sb, arrayList2.size());
        String sb2 = sb.append(")").toString();
        StoryDao storyDao = this.dao;
        SupportSQLiteStatement compileStatement = storyDao.__db.compileStatement(sb2);
        // SQLite parameter indexes start at 1, so the counter starts there and stays in step with
        // the placeholders appended above; for example, a list of 3 ids binds indexes 1, 2 and 3.
        int i = 1;
        for (Long l : (ArrayList<Long>) arrayList2) {
            if (l == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, l.longValue());
            }
            i++;
        }
        RoomDatabase roomDatabase = storyDao.__db;
        roomDatabase.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            // Marked successful only after the delete returns; if executeUpdateDelete throws,
            // endTransaction in the finally block ends the transaction without committing.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
