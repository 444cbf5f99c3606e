/*
 * Inserts a list of fonts through the registry's fontInserter in a single transaction, so either
 * every row is written or, if one insert throws, none are.
 */
package app.storage;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FontListInsertCallable implements Callable<Object> {
  public final DaoRegistry daos;
  /**
   * The raw list goes straight to the adapter's list insert, and an empty list commits an empty
   * transaction.
   */
  public final ArrayList fonts;

  public FontListInsertCallable(DaoRegistry daos, ArrayList fonts) {
    this.daos = daos;
    this.fonts = fonts;
  }

  @Override
  public Object call() {
    DaoRegistry daos = this.daos;
    RoomDatabase database = daos.database;
    RoomDatabase database2 = daos.database;
    database.beginTransaction();
    try {
      daos.fontInserter.insert(fonts);
      database2.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      database2.endTransaction();
    }
  }
}
