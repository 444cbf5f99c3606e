/*
 * Runs one of two tasks as a Callable, chosen by which constructor was used. With a story DAO and
 * a Room query, call() reads every result row inside a transaction and maps each row to a
 * StoryWithSeen. Each StoryWithSeen pairs an optional StoryEntity with its seenAt and
 * presentationDate values, converted using the DAO's date and string-list converters. With a
 * service and a name, call() assembles and returns an object labeled internal.remoteConfig that
 * carries a getValue entry built from both. The constructors store their arguments in first and
 * second with different types per kind, and call() casts them back according to kind.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import E1.O0_2;
import E1.P0_2;

import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.o4_2;

import converter.DateConverter;
import converter.StringListConverter;
import app.story.StoryEntity;
import app.calbedex.model.StoryWithSeen;
import type.StoryType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class StoryQueryTask implements Callable {
    // Selects which of the two tasks call() runs.
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Sets kind 1, so call() takes the default branch, with the name as first and the service as
     * second.
     */
    public StoryQueryTask(P0_2 service, String name) {
        this.kind = 1;
        this.second = service;
        this.first = name;
    }

    /**
     * Sets kind 0. call() releases this query when it finishes, whether it succeeds or throws, so
     * the caller must not reuse it after running the task.
     */
    public StoryQueryTask(StoryDao storyDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.kind = 0;
        this.first = storyDao;
        this.second = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) this.second;
                StoryDao storyDao = (StoryDao) this.first;
                RoomDatabase roomDatabase = storyDao.database;
                DateConverter dateConverter = storyDao.dateConverter;
                // The whole read runs in one transaction, which is marked successful only after
                // every row has been mapped.
                roomDatabase.beginTransaction();
                try {
                    // Passing false and null returns the cursor as it is, with no cancellation
                    // signal.
                    Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                    try {
                        // Columns are located by name, so their order in the query does not
                        // matter. A missing column throws before any row is read, and the finally
                        // blocks still close the cursor, release the query and end the
                        // transaction.
                        int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexOfWidgetId = CursorUtil.getColumnIndexOrThrow(cursor, "widgetId");
                        int indexOfInternalTags = CursorUtil.getColumnIndexOrThrow(cursor, "internalTags");
                        int indexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                        int indexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
                        int indexOfHandle = CursorUtil.getColumnIndexOrThrow(cursor, "handle");
                        int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                        int indexOfLive = CursorUtil.getColumnIndexOrThrow(cursor, "live");
                        int indexOfOriginalPoster = CursorUtil.getColumnIndexOrThrow(cursor, "originalPoster");
                        int indexOfResizedPoster = CursorUtil.getColumnIndexOrThrow(cursor, "resizedPoster");
                        int indexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                        int indexOfPosterPortrait = CursorUtil.getColumnIndexOrThrow(cursor, "posterPortrait");
                        int indexOfPosterLandscape = CursorUtil.getColumnIndexOrThrow(cursor, "posterLandscape");
                        int indexOfPosterSquare = CursorUtil.getColumnIndexOrThrow(cursor, "posterSquare");
                        int indexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                        int indexOfDeeplink = CursorUtil.getColumnIndexOrThrow(cursor, "deeplink");
                        int indexOfPublished = CursorUtil.getColumnIndexOrThrow(cursor, "published");
                        int indexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(cursor, "publishedAt");
                        int indexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                        int indexOfStoryType = CursorUtil.getColumnIndexOrThrow(cursor, "storyType");
                        int indexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                        int indexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(cursor, "totalDuration");
                        int indexOfSeenAt = CursorUtil.getColumnIndexOrThrow(cursor, "seenAt");
                        int indexOfPresentationDate = CursorUtil.getColumnIndexOrThrow(cursor, "presentationDate");
                        int count = cursor.getCount();
                        // The list is sized to the row count up front, e.g. 12 rows give capacity
                        // 12 and twelve StoryWithSeen entries in cursor order.
                        ArrayList stories = new ArrayList(count);
                        // moveToNext starts before the first row, so an empty result skips the
                        // loop and returns an empty list after marking the transaction successful.
                        while (cursor.moveToNext()) {
                            // seenAt and presentationDate are read before the story test, so they
                            // are kept even on rows whose story is null.
                            Long seenAtValue = cursor.isNull(indexOfSeenAt) ? null : Long.valueOf(cursor.getLong(indexOfSeenAt));
                            // getClass() throws a NullPointerException if the DAO holds no
                            // converter, even though toDate itself is called statically.
                            dateConverter.getClass();
                            Date seenAt = DateConverter.toDate(seenAtValue);
                            Long presentationDateValue = cursor.isNull(indexOfPresentationDate) ? null : Long.valueOf(cursor.getLong(indexOfPresentationDate));
                            dateConverter.getClass();
                            Date presentationDate = DateConverter.toDate(presentationDateValue);
                            StoryEntity storyEntity;
                            // Every story column null: the row carries no story.
                            if (cursor.isNull(indexOfId) && cursor.isNull(indexOfWidgetId) && cursor.isNull(indexOfInternalTags) && cursor.isNull(indexOfTags) && cursor.isNull(indexOfContentType) && cursor.isNull(indexOfHandle) && cursor.isNull(indexOfName) && cursor.isNull(indexOfUrl) && cursor.isNull(indexOfLive) && cursor.isNull(indexOfOriginalPoster) && cursor.isNull(indexOfResizedPoster) && cursor.isNull(indexOfThumbnail) && cursor.isNull(indexOfPosterPortrait) && cursor.isNull(indexOfPosterLandscape) && cursor.isNull(indexOfPosterSquare) && cursor.isNull(indexOfContent) && cursor.isNull(indexOfDeeplink) && cursor.isNull(indexOfPublished) && cursor.isNull(indexOfPublishedAt) && cursor.isNull(indexOfUpdatedAt) && cursor.isNull(indexOfStoryType) && cursor.isNull(indexOfPosition) && cursor.isNull(indexOfTotalDuration)) {
                                // The test covers 23 columns but not seenAt or presentationDate,
                                // so a row where only seenAt is set still gives a null story
                                // alongside its seenAt date.
                                storyEntity = null;
                            } else {
                                // id and widgetId are read as primitives with no null check,
                                // unlike the nullable columns that follow.
                                long id = cursor.getLong(indexOfId);
                                long widgetId = cursor.getLong(indexOfWidgetId);
                                String internalTags = cursor.isNull(indexOfInternalTags) ? null : cursor.getString(indexOfInternalTags);
                                String tagsValue;
                                if (cursor.isNull(indexOfTags)) {
                                    tagsValue = null;
                                } else {
                                    tagsValue = cursor.getString(indexOfTags);
                                }
                                // tags is stored as one string and converted to a List. A null
                                // column passes null to toList.
                                storyDao.stringListConverter.getClass();
                                List tags = StringListConverter.toList(tagsValue);
                                String contentType = cursor.isNull(indexOfContentType) ? null : cursor.getString(indexOfContentType);
                                String handle = cursor.isNull(indexOfHandle) ? null : cursor.getString(indexOfHandle);
                                String name = cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName);
                                String url = cursor.isNull(indexOfUrl) ? null : cursor.getString(indexOfUrl);
                                // Booleans come from integer columns: nonzero is true, 0 is false,
                                // and SQL NULL stays null rather than false.
                                Boolean live = cursor.isNull(indexOfLive) ? null : Boolean.valueOf(cursor.getInt(indexOfLive) != 0);
                                String originalPoster = cursor.isNull(indexOfOriginalPoster) ? null : cursor.getString(indexOfOriginalPoster);
                                String resizedPoster = cursor.isNull(indexOfResizedPoster) ? null : cursor.getString(indexOfResizedPoster);
                                String thumbnail = cursor.isNull(indexOfThumbnail) ? null : cursor.getString(indexOfThumbnail);
                                String posterPortrait = cursor.isNull(indexOfPosterPortrait) ? null : cursor.getString(indexOfPosterPortrait);
                                String posterLandscape = cursor.isNull(indexOfPosterLandscape) ? null : cursor.getString(indexOfPosterLandscape);
                                String posterSquare = cursor.isNull(indexOfPosterSquare) ? null : cursor.getString(indexOfPosterSquare);
                                String content = cursor.isNull(indexOfContent) ? null : cursor.getString(indexOfContent);
                                String deeplink = cursor.isNull(indexOfDeeplink) ? null : cursor.getString(indexOfDeeplink);
                                Boolean published = cursor.isNull(indexOfPublished) ? null : Boolean.valueOf(cursor.getInt(indexOfPublished) != 0);
                                // Timestamps are stored as longs and turned into Date by toDate,
                                // with a null column passed in as null.
                                Long publishedAtValue = cursor.isNull(indexOfPublishedAt) ? null : Long.valueOf(cursor.getLong(indexOfPublishedAt));
                                dateConverter.getClass();
                                Date publishedAt = DateConverter.toDate(publishedAtValue);
                                Long updatedAtValue = cursor.isNull(indexOfUpdatedAt) ? null : Long.valueOf(cursor.getLong(indexOfUpdatedAt));
                                dateConverter.getClass();
                                Date updatedAt = DateConverter.toDate(updatedAtValue);
                                // storyType is read without an isNull check and then matched
                                // against the three enum names.
                                String storyTypeValue = cursor.getString(indexOfStoryType);
                                StoryType storyType;
                                if (storyTypeValue == null) {
                                    storyType = null;
                                } else {
                                    switch (storyTypeValue) {
                                        case "DEFAULT":
                                            storyType = StoryType.DEFAULT;
                                            break;
                                        case "AD":
                                            storyType = StoryType.AD;
                                            break;
                                        case "CUSTOM_AD":
                                            storyType = StoryType.CUSTOM_AD;
                                            break;
                                        default:
                                            // An unknown value, e.g. PROMO, throws here and leaves
                                            // call() before setTransactionSuccessful, so the
                                            // transaction ends unmarked and no list is returned.
                                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(storyTypeValue));
                                    }
                                }
                                // Integer and Double wrappers keep SQL NULL distinct from 0.
                                Integer position = cursor.isNull(indexOfPosition) ? null : Integer.valueOf(cursor.getInt(indexOfPosition));
                                Double totalDuration = cursor.isNull(indexOfTotalDuration) ? null : Double.valueOf(cursor.getDouble(indexOfTotalDuration));
                                storyEntity = new StoryEntity(id, widgetId, internalTags, tags, contentType, handle, name, url, live, originalPoster, resizedPoster, thumbnail, posterPortrait, posterLandscape, posterSquare, content, deeplink, published, publishedAt, updatedAt, storyType, position, totalDuration);
                            }
                            // One entry is added per row, even when storyEntity is null.
                            stories.add(new StoryWithSeen(storyEntity, seenAt, presentationDate));
                        }
                        roomDatabase.setTransactionSuccessful();
                        return stories;
                    } finally {
                        // The cursor is closed and the query released before the outer finally
                        // ends the transaction.
                        cursor.close();
                        roomSQLiteQuery.release();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            default: {
                // This branch reads no data. It only assembles and returns the object below.
                P0_2 service = (P0_2) this.second;
                String name = (String) this.first;
                // configValue carries the name and the service, and is then wrapped in the
                // getValue entry.
                O0_2 configValue = new O0_2();
                configValue.a = name;
                configValue.b = service;
                // The object is labeled internal.remoteConfig, and getValue is the only entry this
                // code puts in its map. Callers receive it as a plain Object.
                com.google.android.gms.internal.measurement.j remoteConfig = new o4_2("internal.remoteConfig");
                remoteConfig.b.put("getValue", new S3_2(configValue));
                return remoteConfig;
            }
        }
    }
}
