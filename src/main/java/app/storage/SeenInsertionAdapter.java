/*
 * Binds a SeenEntity into Room's insert for the seen table, writing the story id and the seen time
 * as epoch milliseconds.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbedex.android_sdk.db.StorifymeDatabase_Impl;
import app.story.SeenEntity;

public final class SeenInsertionAdapter extends EntityInsertionAdapter<SeenEntity> {
    public final StoryDao dao;

    public SeenInsertionAdapter(StoryDao dao, final StorifymeDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Conflicting rows are replaced rather than causing the insert to fail.
        return "INSERT OR REPLACE INTO `seen` (`storyId`,`seenAt`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, SeenEntity value) {
        // Parameter indexes start at 1 and follow the column order in the query above.
        statement.bindLong(1, value.storyId);
        final Long _tmp;
        // A null seenAt is stored as NULL, not as zero.
        if (value.seenAt != null) {
            _tmp = value.seenAt.getTime();
        } else {
            _tmp = null;
        }
        if (_tmp == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, _tmp);
        }
    }
}
