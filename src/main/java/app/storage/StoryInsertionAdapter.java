/*
 * Turns a StoryEntity into one row of Room's insert for the stories table, binding 23 values in
 * the same order as the column list. Strings bind as text, booleans as 1 or 0, dates as epoch
 * milliseconds, the tag list as a single joined string and the story type as its constant name.
 * Each nullable field is checked first so that a missing value becomes SQL NULL rather than a
 * default.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbedex.android_sdk.db.StorifymeDatabase_Impl;
import app.story.StoryEntity;

public final class StoryInsertionAdapter extends EntityInsertionAdapter<StoryEntity> {
    public final StoryDao dao;

    public StoryInsertionAdapter(StoryDao dao, final StorifymeDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // The column list and the placeholders both count 23; adding a column means adding a
        // placeholder and a bind at the matching index in bind.
        return "INSERT OR REPLACE INTO `stories` (`id`,`widgetId`,`internalTags`,`tags`,`contentType`,`handle`,`name`,`url`,`live`,`originalPoster`,`resizedPoster`,`thumbnail`,`posterPortrait`,`posterLandscape`,`posterSquare`,`content`,`deeplink`,`published`,`publishedAt`,`updatedAt`,`storyType`,`position`,`totalDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, StoryEntity value) {
        // Indexes are 1-based and mirror the column order of createQuery, so index 3 is
        // internalTags and 23 is totalDuration.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.widgetId);
        if (value.internalTags == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.internalTags);
        }
        // tags are stored as one comma-separated string
        final String _tmp;
        if (value.tags != null) {
            // The limit of -1 disables truncation, so the "..." marker is never used; for example
            // ["a", "b"] becomes "a,b" and an empty list becomes an empty string, not NULL.
            _tmp = kotlin.collections.CollectionsKt.joinToString(value.tags, ",", "", "", -1, "...", null);
        } else {
            _tmp = null;
        }
        if (_tmp == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, _tmp);
        }
        if (value.contentType == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.contentType);
        }
        if (value.handle == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.handle);
        }
        if (value.name == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.name);
        }
        if (value.url == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.url);
        }
        final Integer _tmp_1;
        // A Boolean becomes 1 for true and 0 for false; a null live flag is stored as NULL, which
        // keeps it distinct from false.
        if (value.live == null) {
            _tmp_1 = null;
        } else {
            _tmp_1 = value.live ? 1 : 0;
        }
        if (_tmp_1 == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, _tmp_1);
        }
        if (value.originalPoster == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.originalPoster);
        }
        if (value.resizedPoster == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, value.resizedPoster);
        }
        if (value.thumbnail == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, value.thumbnail);
        }
        if (value.posterPortrait == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, value.posterPortrait);
        }
        if (value.posterLandscape == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, value.posterLandscape);
        }
        if (value.posterSquare == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, value.posterSquare);
        }
        if (value.content == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, value.content);
        }
        if (value.deeplink == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, value.deeplink);
        }
        final Integer _tmp_2;
        // Same 1/0 encoding as live, with NULL for an unknown published state.
        if (value.published == null) {
            _tmp_2 = null;
        } else {
            _tmp_2 = value.published ? 1 : 0;
        }
        if (_tmp_2 == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, _tmp_2);
        }
        final Long _tmp_3;
        // getTime gives milliseconds since the epoch, so a Date one second after the epoch is
        // stored as 1000.
        if (value.publishedAt != null) {
            _tmp_3 = value.publishedAt.getTime();
        } else {
            _tmp_3 = null;
        }
        if (_tmp_3 == null) {
            statement.bindNull(19);
        } else {
            statement.bindLong(19, _tmp_3);
        }
        final Long _tmp_4;
        // updatedAt uses the same millisecond encoding as publishedAt, with NULL when absent.
        if (value.updatedAt != null) {
            _tmp_4 = value.updatedAt.getTime();
        } else {
            _tmp_4 = null;
        }
        if (_tmp_4 == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, _tmp_4);
        }
        if (value.storyType == null) {
            statement.bindNull(21);
        } else {
            final String _tmp_5;
            // Each case writes the constant's name, so DEFAULT, AD and CUSTOM_AD are stored as
            // those exact strings.
            switch (value.storyType) {
                case DEFAULT:
                    _tmp_5 = "DEFAULT";
                    break;
                case AD:
                    _tmp_5 = "AD";
                    break;
                case CUSTOM_AD:
                    _tmp_5 = "CUSTOM_AD";
                    break;
                default:
                    // A storyType constant without a case here aborts the whole bind with
                    // IllegalArgumentException instead of storing a guess.
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value.storyType);
            }
            statement.bindString(21, _tmp_5);
        }
        if (value.position == null) {
            statement.bindNull(22);
        } else {
            // position is bound as a 64-bit integer and totalDuration below as a floating-point
            // REAL.
            statement.bindLong(22, value.position);
        }
        if (value.totalDuration == null) {
            statement.bindNull(23);
        } else {
            statement.bindDouble(23, value.totalDuration);
        }
    }
}
