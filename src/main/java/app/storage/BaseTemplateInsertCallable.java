/*
 * Inserts one BaseTemplateEntity through the TemplateDao's templateInsert adapter inside a
 * transaction on that DAO's database and returns Unit.
 */
package app.storage;

import androidx.room.RoomDatabase;

import app.story.BaseTemplateEntity;

import java.util.concurrent.Callable;

public final class BaseTemplateInsertCallable implements Callable<Object> {
  public final TemplateDao dao;
  public final BaseTemplateEntity template;
  public BaseTemplateInsertCallable(TemplateDao dao, BaseTemplateEntity template) {
    this.dao = dao;
    this.template = template;
  }

  @Override
  public Object call() {
    TemplateDao dao = this.dao;
    RoomDatabase database = dao.database;
    RoomDatabase database2 = dao.database;
    // database and database2 are the same object; if insert throws, setTransactionSuccessful is
    // skipped, so endTransaction rolls back.
    database.beginTransaction();
    try {
      dao.templateInsert.insert(template);
      database2.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      database2.endTransaction();
    }
  }
}
