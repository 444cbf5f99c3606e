/*
 * Saves one ConfigurationEntity through the registry's configInserter inside a database
 * transaction and returns Unit for Kotlin callers.
 */
package app.storage;

import androidx.room.RoomDatabase;

import app.story.ConfigurationEntity;

import java.util.concurrent.Callable;

public final class AdConfigInsertCallable implements Callable<Object> {
  public final DaoRegistry daos;
  public final ConfigurationEntity entity;

  public AdConfigInsertCallable(DaoRegistry daos, ConfigurationEntity entity) {
    this.daos = daos;
    this.entity = entity;
  }

  @Override
  public Object call() {
    DaoRegistry daos = this.daos;
    RoomDatabase database = daos.database;
    RoomDatabase database2 = daos.database;
    // The transaction is begun outside the try, so endTransaction runs only once one exists; if
    // insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    database.beginTransaction();
    try {
      daos.configInserter.insert(entity);
      database2.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      database2.endTransaction();
    }
  }
}
