/*
 * Room insertion adapter that writes a FontEntity into fonts with INSERT OR REPLACE: widgetId is
 * bound as a long, and configProperty, type, family and fontId as strings, or as SQL NULL when
 * absent.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.story.FontEntity;

public final class FontInsertAdapter extends EntityInsertionAdapter<FontEntity> {
  @Override
  public String createQuery() { return "INSERT OR REPLACE INTO `fonts` (`widgetId`,`configProperty`,`type`,`family`,`fontId`) VALUES (?,?,?,?,?)"; }

  @Override
  public void bind(SupportSQLiteStatement stmt, FontEntity value) {
    // Indexes 1 to 5 follow the column order in createQuery.
    stmt.bindLong(1, value.widgetId);
    if (value.configProperty == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.configProperty);
    }
    if (value.type == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.type);
    }
    if (value.family == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.family);
    }
    if (value.fontId == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.fontId);
    }
  }

  public FontInsertAdapter(RoomDatabase database) {
    super(database);
  }
}
