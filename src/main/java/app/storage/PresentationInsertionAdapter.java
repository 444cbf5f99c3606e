/*
 * Maps a PresentationEntity onto Room's insert for the presentation table, storing the story id
 * and the presentation date as epoch milliseconds.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbedex.android_sdk.db.StorifymeDatabase_Impl;
import app.story.PresentationEntity;

public final class PresentationInsertionAdapter extends EntityInsertionAdapter<PresentationEntity> {
    public final StoryDao dao;

    public PresentationInsertionAdapter(StoryDao dao, final StorifymeDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing one overwrite it rather than fail
        // the insert.
        return "INSERT OR REPLACE INTO `presentation` (`storyId`,`presentationDate`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, PresentationEntity value) {
        statement.bindLong(1, value.storyId);
        final Long _tmp;
        // A null date binds SQL NULL; otherwise getTime gives milliseconds since the epoch.
        if (value.presentationDate != null) {
            _tmp = value.presentationDate.getTime();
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
