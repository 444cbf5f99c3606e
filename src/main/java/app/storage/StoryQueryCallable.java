/*
 * Runs a prepared read query on one of two DAOs and maps the cursor rows to entity objects,
 * choosing the branch by the integer kind given at construction. Kind 0 treats the held DAO as a
 * story DAO and turns every row into a StoryEntity in a list. Any other kind treats it as a
 * widget-config DAO and, inside a transaction, builds at most one WidgetWithConfig whose
 * configuration, ads config and font list come from the DAO's relationship fetchers. Both branches
 * close the cursor and release the query on success and on failure, so the held query is released
 * after a call and is not meant to be reused.
 */
package app.storage;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converter.DateConverter;
import converter.StringListConverter;
import converter.WidgetEntityConverter;
import app.story.AdsConfigEntity;
import app.story.ConfigurationEntity;
import app.story.FontEntity;
import app.story.StoryEntity;
import app.story.WidgetEntity;
import enums.ExperienceType;
import enums.StoryType;
import enums.WidgetType;
import app.calbedex.model.WidgetWithConfig;

import com.calbedex.android_sdk.db.StorifymeDatabase_Impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * The DAO's runtime type must match kind: 0 needs a StoryDao and any other value needs a
 * WidgetConfigDao, otherwise the cast at the start of the chosen branch throws ClassCastException.
 */
public final class StoryQueryCallable implements Callable {
    /**
     * Only 0 is tested explicitly; every other value, negative ones included, takes the widget
     * branch.
     */
    public final int kind;
    public final Object dao;
    /**
     * The query's result must contain every column name looked up in the chosen branch, or the
     * column lookup throws before any row is read.
     */
    public final RoomSQLiteQuery query;

    public StoryQueryCallable(Object dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws JSONException {
        switch (this.kind) {
            // Reads the story rows outside any transaction; the null argument means the query runs
            // without a cancellation signal.
            case 0: {
                StoryDao storyDao = (StoryDao) this.dao;
                StorifymeDatabase_Impl storifymeDatabase_Impl = storyDao.__db;
                DateConverter dateConverter = storyDao.dateConverter;
                Cursor query2 = DBUtil.query(storifymeDatabase_Impl, this.query, false, null);
                ArrayList arrayList2;
                try {
                    // Column positions are resolved once before the loop, so each row is read by
                    // index instead of by name.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "widgetId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "internalTags");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "tags");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "contentType");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "handle");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "url");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "live");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "originalPoster");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "resizedPoster");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "thumbnail");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "posterPortrait");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "posterLandscape");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "posterSquare");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "content");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "deeplink");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query2, "published");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query2, "publishedAt");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "updatedAt");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query2, "storyType");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "position");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "totalDuration");
                    // Capacity is sized to the row count; a query with no rows returns an empty
                    // list, never null.
                    arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        Boolean bool = null;
                        long j = query2.getLong(columnIndexOrThrow);
                        long j2 = query2.getLong(columnIndexOrThrow2);
                        String string = query2.isNull(columnIndexOrThrow3) ? null : query2.getString(columnIndexOrThrow3);
                        String string2 = query2.isNull(columnIndexOrThrow4) ? null : query2.getString(columnIndexOrThrow4);
                        // Calling getClass on the converter field acts only as a null check,
                        // throwing NullPointerException if the field is unset; the conversion
                        // itself is a static call.
                        storyDao.tagsConverter.getClass();
                        // Only the tags text is turned into a list here; internalTags is kept as
                        // the raw string.
                        List stringList = StringListConverter.toStringList(string2);
                        String string3 = query2.isNull(columnIndexOrThrow5) ? null : query2.getString(columnIndexOrThrow5);
                        String string4 = query2.isNull(columnIndexOrThrow6) ? null : query2.getString(columnIndexOrThrow6);
                        String string5 = query2.isNull(columnIndexOrThrow7) ? null : query2.getString(columnIndexOrThrow7);
                        String string6 = query2.isNull(columnIndexOrThrow8) ? null : query2.getString(columnIndexOrThrow8);
                        // The live flag is stored as an integer: NULL stays null, 0 becomes false
                        // and any other value becomes true, so 2 maps to true.
                        Integer valueOf = query2.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow9));
                        if (valueOf != null) {
                            boolean z = false;
                            if (valueOf.intValue() != 0) {
                                z = true;
                            }
                            bool = Boolean.valueOf(z);
                        }
                        String string7 = query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10);
                        String string8 = query2.isNull(columnIndexOrThrow11) ? null : query2.getString(columnIndexOrThrow11);
                        String string9 = query2.isNull(columnIndexOrThrow12) ? null : query2.getString(columnIndexOrThrow12);
                        String string10 = query2.isNull(columnIndexOrThrow13) ? null : query2.getString(columnIndexOrThrow13);
                        String string11 = query2.isNull(columnIndexOrThrow14) ? null : query2.getString(columnIndexOrThrow14);
                        String string12 = query2.isNull(columnIndexOrThrow15) ? null : query2.getString(columnIndexOrThrow15);
                        String string13 = query2.isNull(columnIndexOrThrow16) ? null : query2.getString(columnIndexOrThrow16);
                        String string14 = query2.isNull(columnIndexOrThrow17) ? null : query2.getString(columnIndexOrThrow17);
                        Integer valueOf2 = query2.isNull(columnIndexOrThrow18) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow18));
                        // Same mapping as live: a NULL published column gives null, 0 gives false
                        // and, for example, 1 gives true.
                        Boolean published = valueOf2 == null ? null : Boolean.valueOf(valueOf2.intValue() != 0);
                        // publishedAt and updatedAt are stored as longs and converted through
                        // DateConverter, with a NULL column passed on as null.
                        Long valueOf3 = query2.isNull(columnIndexOrThrow19) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow19));
                        dateConverter.getClass();
                        Date date = DateConverter.toDate(valueOf3);
                        Date date2 = DateConverter.toDate(query2.isNull(columnIndexOrThrow20) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow20)));
                        // The story type text must match DEFAULT, AD or CUSTOM_AD exactly, with
                        // case counting. A value such as "ad" throws IllegalArgumentException,
                        // which aborts the whole list through the catch below. A null result from
                        // getString gives a null type.
                        String string15 = query2.getString(columnIndexOrThrow21);
                        StoryType storyType;
                        if (string15 == null) {
                            storyType = null;
                        } else {
                            storyType = string15.equals("DEFAULT") ? StoryType.DEFAULT : string15.equals("AD") ? StoryType.AD : string15.equals("CUSTOM_AD") ? StoryType.CUSTOM_AD : null;
                            if (storyType == null) {
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string15));
                            }
                        }
                        // position and totalDuration keep NULL as null instead of falling back to
                        // 0.
                        Integer position = query2.isNull(columnIndexOrThrow22) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow22));
                        Double totalDuration = query2.isNull(columnIndexOrThrow23) ? null : Double.valueOf(query2.getDouble(columnIndexOrThrow23));
                        // Arguments follow the StoryEntity constructor's order, so a change to the
                        // column set has to be mirrored in both places.
                        arrayList2.add(new StoryEntity(j, j2, string, stringList, string3, string4, string5, string6, bool, string7, string8, string9, string10, string11, string12, string13, string14, published, date, date2, storyType, position, totalDuration));
                    }
                } catch (Throwable th) {
                    query2.close();
                    this.query.release();
                    throw th;
                }
                query2.close();
                this.query.release();
                return arrayList2;
            }
            // Opens a transaction so the main query and the three relation fetches read the same
            // database state; it is ended in the outer finally block, and committed only if
            // mapping reaches setTransactionSuccessful.
            default: {
                WidgetConfigDao widgetConfigDao = (WidgetConfigDao) this.dao;
                RoomDatabase roomDatabase = widgetConfigDao.__db;
                roomDatabase.beginTransaction();
                try {
                    Cursor query3 = DBUtil.query(roomDatabase, this.query, true, null);
                    WidgetWithConfig widgetWithConfig;
                    try {
                        int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query3, "id");
                        int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query3, "accountId");
                        int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query3, "arrowStyle");
                        int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query3, "autoplay");
                        int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query3, "autoplayDelay");
                        int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query3, "backgroundColor");
                        int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query3, "itemEffect");
                        int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query3, "name");
                        int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query3, "openLinksInModal");
                        int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query3, "openLinksInModalDesktop");
                        int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query3, "planName");
                        int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query3, "published");
                        int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query3, "showTitle");
                        int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query3, "skipBookend");
                        int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query3, "tags");
                        int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query3, "contentType");
                        int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query3, "defaultDirection");
                        int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query3, "type");
                        int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query3, "experienceType");
                        int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query3, "widgetTitle");
                        int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query3, "updatedAt");
                        int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query3, "additionalProps");
                        int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query3, "altCdnUrls");
                        int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(query3, "gridColumnsCount");
                        int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(query3, "additionalPropsMobile");
                        // Three maps keyed by widget id gather the related data: one configuration
                        // per id, one ads config per id, and a list of fonts per id.
                        LongSparseArray<ConfigurationEntity> longSparseArray = new LongSparseArray<>();
                        LongSparseArray<AdsConfigEntity> longSparseArray2 = new LongSparseArray<>();
                        LongSparseArray<ArrayList<FontEntity>> longSparseArray3 = new LongSparseArray<>();
                        // The first pass over the rows only collects ids. It registers null
                        // placeholders for the two single-valued relations and an empty font list
                        // per id, and an id that appears twice reuses its existing list.
                        while (query3.moveToNext()) {
                            longSparseArray.put(query3.getLong(columnIndexOrThrow24), null);
                            longSparseArray2.put(query3.getLong(columnIndexOrThrow24), null);
                            long j3 = query3.getLong(columnIndexOrThrow24);
                            if (longSparseArray3.get(j3) == null) {
                                longSparseArray3.put(j3, new ArrayList<>());
                            }
                        }
                        // Rewinds to before the first row so the mapping step below starts again
                        // from row 0; the cursor has to support moving backwards for this.
                        query3.moveToPosition(-1);
                        // The maps are read back after these calls, so each relation value is
                        // whatever the fetcher left under that id. An id still holding its null
                        // placeholder yields a null configuration or ads config.
                        widgetConfigDao.__fetchRelationshipconfigurationAsappStoryConfigurationEntity(longSparseArray);
                        widgetConfigDao.__fetchRelationshipads_configAsappStoryAdsConfigEntity(longSparseArray2);
                        widgetConfigDao.__fetchRelationshipfontAsappStoryFontEntity(longSparseArray3);
                        // Only the first row is mapped, even when the query returns several, and
                        // an empty result gives a null WidgetWithConfig while the transaction is
                        // still marked successful.
                        if (query3.moveToFirst()) {
                            WidgetEntity widgetEntity;
                            // The widget entity is null only when all 25 mapped columns of the row
                            // are NULL. Its relations are still looked up afterwards using the id
                            // column.
                            if (query3.isNull(columnIndexOrThrow24) && query3.isNull(columnIndexOrThrow25) && query3.isNull(columnIndexOrThrow26) && query3.isNull(columnIndexOrThrow27) && query3.isNull(columnIndexOrThrow28) && query3.isNull(columnIndexOrThrow29) && query3.isNull(columnIndexOrThrow30) && query3.isNull(columnIndexOrThrow31) && query3.isNull(columnIndexOrThrow32) && query3.isNull(columnIndexOrThrow33) && query3.isNull(columnIndexOrThrow34) && query3.isNull(columnIndexOrThrow35) && query3.isNull(columnIndexOrThrow36) && query3.isNull(columnIndexOrThrow37) && query3.isNull(columnIndexOrThrow38) && query3.isNull(columnIndexOrThrow39) && query3.isNull(columnIndexOrThrow40) && query3.isNull(columnIndexOrThrow41) && query3.isNull(columnIndexOrThrow42) && query3.isNull(columnIndexOrThrow43) && query3.isNull(columnIndexOrThrow44) && query3.isNull(columnIndexOrThrow45) && query3.isNull(columnIndexOrThrow46) && query3.isNull(columnIndexOrThrow47) && query3.isNull(columnIndexOrThrow48)) {
                                widgetEntity = null;
                            } else {
                                long j4 = query3.getLong(columnIndexOrThrow24);
                                String string16 = query3.isNull(columnIndexOrThrow25) ? null : query3.getString(columnIndexOrThrow25);
                                String string17 = query3.isNull(columnIndexOrThrow26) ? null : query3.getString(columnIndexOrThrow26);
                                // The flags and autoplayDelay are read with getInt and no null
                                // check, and a flag is true for any non-zero value; for example, 1
                                // or 7 both give true.
                                boolean z2 = query3.getInt(columnIndexOrThrow27) != 0;
                                int i3 = query3.getInt(columnIndexOrThrow28);
                                String string18 = query3.isNull(columnIndexOrThrow29) ? null : query3.getString(columnIndexOrThrow29);
                                String string19 = query3.isNull(columnIndexOrThrow30) ? null : query3.getString(columnIndexOrThrow30);
                                String string20 = query3.isNull(columnIndexOrThrow31) ? null : query3.getString(columnIndexOrThrow31);
                                boolean z3 = query3.getInt(columnIndexOrThrow32) != 0;
                                boolean z4 = query3.getInt(columnIndexOrThrow33) != 0;
                                String string21 = query3.isNull(columnIndexOrThrow34) ? null : query3.getString(columnIndexOrThrow34);
                                boolean z5 = query3.getInt(columnIndexOrThrow35) != 0;
                                boolean z6 = query3.getInt(columnIndexOrThrow36) != 0;
                                boolean z7 = query3.getInt(columnIndexOrThrow37) != 0;
                                String string22 = query3.isNull(columnIndexOrThrow38) ? null : query3.getString(columnIndexOrThrow38);
                                String string23 = query3.isNull(columnIndexOrThrow39) ? null : query3.getString(columnIndexOrThrow39);
                                String string24 = query3.isNull(columnIndexOrThrow40) ? null : query3.getString(columnIndexOrThrow40);
                                // Unlike the text enums, this integer mapping never throws: any
                                // value other than 0, such as 1 or 5, is taken as a grid.
                                int typeValue = query3.getInt(columnIndexOrThrow41);
                                // As with the other converter fields, getClass here only checks
                                // that the field is set.
                                widgetConfigDao.fontAdapter.getClass();
                                // 0 is stored for a carousel, anything else for a grid
                                WidgetType widgetType = typeValue == 0 ? WidgetType.CAROUSEL : WidgetType.GRID;
                                // The experience type must be exactly SHORTS or STORY, and a null
                                // column gives null. Any other text throws
                                // IllegalArgumentException, which closes the cursor, releases the
                                // query and ends the transaction without committing.
                                String string25 = query3.getString(columnIndexOrThrow42);
                                ExperienceType experienceType;
                                if (string25 == null) {
                                    experienceType = null;
                                } else if (string25.equals("SHORTS")) {
                                    experienceType = ExperienceType.SHORTS;
                                } else if (string25.equals("STORY")) {
                                    experienceType = ExperienceType.STORY;
                                } else {
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string25));
                                }
                                String string26 = query3.isNull(columnIndexOrThrow43) ? null : query3.getString(columnIndexOrThrow43);
                                Long updatedAt = query3.isNull(columnIndexOrThrow44) ? null : Long.valueOf(query3.getLong(columnIndexOrThrow44));
                                widgetConfigDao.adConfigAdapter.getClass();
                                // updatedAt goes through the same DateConverter as the story
                                // dates, with a NULL column passed on as null.
                                Date date3 = DateConverter.toDate(updatedAt);
                                String string27 = query3.isNull(columnIndexOrThrow45) ? null : query3.getString(columnIndexOrThrow45);
                                String string28 = query3.isNull(columnIndexOrThrow46) ? null : query3.getString(columnIndexOrThrow46);
                                widgetConfigDao.__widgetConfigConverter.getClass();
                                // altCdnUrls text is parsed into an ordered map. Any exception
                                // from the parse passes through the catch below, so cleanup
                                // happens before it reaches the caller.
                                LinkedHashMap parseConfig = WidgetEntityConverter.parseConfig(string28);
                                Integer valueOf4 = query3.isNull(columnIndexOrThrow47) ? null : Integer.valueOf(query3.getInt(columnIndexOrThrow47));
                                // additionalPropsMobile is converted to a list by the same
                                // string-list converter used for story tags.
                                String string29 = query3.isNull(columnIndexOrThrow48) ? null : query3.getString(columnIndexOrThrow48);
                                widgetConfigDao.configAdapter.getClass();
                                widgetEntity = new WidgetEntity(j4, string16, string17, z2, i3, string18, string19, string20, z3, z4, string21, z5, z6, z7, string22, string23, string24, widgetType, experienceType, string26, date3, string27, parseConfig, valueOf4, StringListConverter.toStringList(string29));
                            }
                            // Relations are taken from the maps filled by the fetchers, keyed by
                            // this row's id.
                            ConfigurationEntity configurationEntity2 = longSparseArray.get(query3.getLong(columnIndexOrThrow24));
                            AdsConfigEntity adsConfigEntity2 = longSparseArray2.get(query3.getLong(columnIndexOrThrow24));
                            ArrayList<FontEntity> arrayList3 = longSparseArray3.get(query3.getLong(columnIndexOrThrow24));
                            // A missing font entry becomes an empty list, so WidgetWithConfig
                            // always receives a non-null font list even when no fonts exist.
                            if (arrayList3 == null) {
                                arrayList3 = new ArrayList<>();
                            }
                            widgetWithConfig = new WidgetWithConfig(widgetEntity, configurationEntity2, adsConfigEntity2, arrayList3);
                        } else {
                            widgetWithConfig = null;
                        }
                        // Committing is requested only after the row has been fully mapped, and
                        // the actual commit happens when endTransaction runs in the finally block.
                        roomDatabase.setTransactionSuccessful();
                    } catch (Throwable th2) {
                        query3.close();
                        this.query.release();
                        throw th2;
                    }
                    query3.close();
                    this.query.release();
                    return widgetWithConfig;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }
}
