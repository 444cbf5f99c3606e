/*
 * Runs one of two jobs chosen by mode: reading the first row of a prepared RoomSQLiteQuery into a
 * BaseTemplateEntity, or inserting a WidgetEntity in a transaction. In mode 0 the query is
 * released when the call ends, so it must not be reused afterwards.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.story.BaseTemplateEntity;
import app.story.WidgetEntity;

import com.calbedex.android_sdk.db.StorifymeDatabase_Impl;

import java.util.concurrent.Callable;

public final class QueryOrInsertCallable implements Callable<Object> {
  public final int mode;
  public final Object source;
  public final Object argument;

  public QueryOrInsertCallable(int mode, Object source, Object argument) {
    this.mode = mode;
    this.source = source;
    this.argument = argument;
  }

  // Mode 0 reads one base template; any other mode stores a widget.
  @Override
  public Object call() {
    switch (mode) {
      case 0:
        TemplateDao dao = (TemplateDao) source;
        StorifymeDatabase_Impl database = dao.database;
        RoomSQLiteQuery query = (RoomSQLiteQuery) argument;
        // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
        Cursor rawCursor = DBUtil.query(database, query, false, null);
        try {
          BaseTemplateEntity result;
          // Only the first row is read; with no rows the result is null, so callers must handle a
          // missing template.
          if (rawCursor.moveToFirst()) {
            // Column 0 is taken as the template id and column 1 as the html, so the query must
            // select them in that order.
            long templateId = rawCursor.getLong(0);
            String html;
            if (rawCursor.isNull(1)) html = null;
            else html = rawCursor.getString(1);
            result = new BaseTemplateEntity(templateId, html);
          } else {
            result = null;
          }
          return result;
        } finally { rawCursor.close(); query.release(); }
      default:
        DaoRegistry daos = (DaoRegistry) source;
        RoomDatabase database2 = daos.database;
        RoomDatabase database3 = daos.database;
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        database2.beginTransaction();
        try {
          daos.widgetInserter.insert((WidgetEntity) argument);
          database3.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database3.endTransaction();
        }
    }
  }
}
