/*
 * Writes a WidgetBaseTemplateEntity as an insert-or-replace into widget_base_template. Room
 * prepares the statement from createQuery() and calls bind() for each entity to fill the five
 * placeholders in column order, so the two methods must keep the same column list.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.story.WidgetBaseTemplateEntity;

public final class WidgetTemplateInsertAdapter extends EntityInsertionAdapter {
    public WidgetTemplateInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `widget_base_template` (`id`,`mode`,`baseWidgetJsUrl`,`baseTemplateLastHash`,`hasNext`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        WidgetBaseTemplateEntity widgetBaseTemplateEntity = (WidgetBaseTemplateEntity) obj;
        // getClass() makes a null entity throw before anything is bound.
        widgetBaseTemplateEntity.getClass();
        // The table holds a single row, always under id 1.
        supportSQLiteStatement.bindLong(1, 1L);
        String mode = widgetBaseTemplateEntity.mode;
        // Null strings are bound as SQL NULL, so they read back as null rather than as empty text.
        if (mode == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, mode);
        }
        String baseWidgetJsUrl = widgetBaseTemplateEntity.baseWidgetJsUrl;
        if (baseWidgetJsUrl == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, baseWidgetJsUrl);
        }
        String baseTemplateLastHash = widgetBaseTemplateEntity.baseTemplateLastHash;
        if (baseTemplateLastHash == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, baseTemplateLastHash);
        }
        // hasNext is stored as 1 or 0, which the read side turns back into a boolean by testing
        // for nonzero.
        supportSQLiteStatement.bindLong(5, widgetBaseTemplateEntity.hasNext ? 1L : 0L);
    }
}
