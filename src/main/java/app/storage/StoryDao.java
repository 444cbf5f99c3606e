/*
 * Implements story data access on top of the Room database: it reads stories by widget, tags and
 * content type, inserts stories in bulk and deletes stories by id. Each operation is handed to
 * CoroutinesRoom.execute as a Callable together with the caller's continuation, so it runs as a
 * suspending call. Writes pass true for the transaction flag, while the read passes false and a
 * cancellation signal. The constructor builds the three insertion adapters over the same database,
 * and the callables in this package reach them through this object's public fields.
 */
package app.storage;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.converter.DateConverter;
import app.converter.StringListConverter;
import com.calbedex.android_sdk.db.StorifymeDatabase_Impl;
import app.story.StoryEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StoryDao extends BaseStoryDao {
    public final StoryInsertionAdapter storyInsertAdapter;
    public final SeenInsertionAdapter seenInsertAdapter;
    public final PresentationInsertionAdapter presentationInsertAdapter;
    public final StringListConverter tagsConverter = new StringListConverter();
    public final DateConverter dateConverter = new DateConverter();
    public final StorifymeDatabase_Impl database;

    public StoryDao(final StorifymeDatabase_Impl database) {
        super();
        this.database = database;
        this.storyInsertAdapter = new StoryInsertionAdapter(this, database);
        this.seenInsertAdapter = new SeenInsertionAdapter(this, database);
        presentationInsertAdapter = new PresentationInsertionAdapter(this, database);
        new DeleteStoriesStatement(database);
    }

    @Override
    public final Object deleteStories(final ArrayList storyIds, final BaseStoryDao.StoriesContinuation $completion) {
        // Deletion is delegated to StoryDeleteCallable, which gets this DAO and the id list.
        return CoroutinesRoom.execute(database, true, new StoryDeleteCallable(this, storyIds), $completion);
    }

    @Override
    public final Object getStories(final long widgetId, final String internalTags, final String contentType, final BaseStoryDao.StoriesContinuation $completion) {
        final String _sql = "SELECT * FROM stories WHERE widgetId=? AND internalTags=? AND contentType=?";
        final int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, widgetId);
        _argIndex = 2;
        // A null argument binds SQL NULL, and since = with NULL is never true in SQL, such a call
        // matches no rows.
        if (internalTags == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, internalTags);
        }
        _argIndex = 3;
        if (contentType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contentType);
        }
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new StoryQueryCallable(this, _statement, 0), $completion);
    }

    @Override
    public final Object insertStories(final List<StoryEntity> story, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction makes the list insert all-or-nothing: if any row
                // throws, endTransaction runs without success and every row is rolled back.
                database.beginTransaction();
                try {
                    storyInsertAdapter.insert(story);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}
