/*
 * Room insertion adapter that writes a BaseTemplateEntity's id and html into base_templates,
 * replacing any row with a conflicting key.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.story.BaseTemplateEntity;

public final class BaseTemplateInsertAdapter extends EntityInsertionAdapter<BaseTemplateEntity> {
  @Override
  public String createQuery() { return "INSERT OR REPLACE INTO `base_templates` (`id`,`html`) VALUES (?,?)"; }

  @Override
  public void bind(SupportSQLiteStatement stmt, BaseTemplateEntity value) {
    stmt.bindLong(1, value.templateId);
    // A null html is stored as SQL NULL, and QueryOrInsertCallable reads it back as null.
    if (value.html == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.html);
    }
  }

  public BaseTemplateInsertAdapter(RoomDatabase database) {
    super(database);
  }
}
