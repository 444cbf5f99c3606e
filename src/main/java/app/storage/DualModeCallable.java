/*
 * Runs one of two unrelated jobs chosen by mode: storing an AdsConfigEntity in a transaction, or
 * loading a bundle from a RemoteService's uploadScheduler. The types of source and argument must
 * match the mode, or the casts throw ClassCastException.
 */
package app.storage;

import app.analytics2.BundleRequest;
import app.analytics2.BundleResult;
import app.analytics2.RemoteService;
import app.story.AdsConfigEntity;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class DualModeCallable implements Callable<Object> {
  public final int mode;
  public final Object source;
  public final Object argument;

  public DualModeCallable(int mode, Object source, Object argument) {
    this.mode = mode;
    this.source = source;
    this.argument = argument;
  }

  // Mode 0 stores an ad config; any other mode loads the bundle for a request.
  @Override
  public Object call() {
    switch (mode) {
      case 0:
        DaoRegistry daos = (DaoRegistry) source;
        RoomDatabase database = daos.database;
        RoomDatabase database2 = daos.database;
        database.beginTransaction();
        try {
          // If this throws, setTransactionSuccessful is never reached, so endTransaction rolls the
          // insert back.
          daos.adConfigInserter.insert((AdsConfigEntity) argument);
          database2.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database2.endTransaction();
        }
      default:
        RemoteService target = (RemoteService) source;
        BundleRequest request = (BundleRequest) argument;
        // Initialization is ensured on every call, before loadBundle reads by the request's id;
        // the loaded value is wrapped in a BundleResult.
        target.uploadScheduler.ensureInitialized();
        String id = request.id;
        return new BundleResult(target.uploadScheduler.loadBundle(id));
    }
  }
}
