/*
 * Serves several unrelated roles in one class, chosen by kind and by an untyped source that each
 * method casts to the type it needs. The list constructor stores a copy of the list (kind 4). The
 * StorageDirs constructor points source at a settings JSON file that readCachedSettings parses
 * (kind 5). The int constructor holds a ReentrantLock for lock and unlock (kind 1), and the
 * general constructor lets get build a ComponentAdapter (kind 0) or return the package name (any
 * other kind). A method whose cast does not match source throws ClassCastException, so each
 * instance works only in its own role.
 */
package app.util;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.T2_2;

import components.Component;
import app.util.ContinuationHelper;
import inject.FixedProvider;
import javax.inject.Provider;
import dagger.internal.Factory;
import runtime.FixedFactory;
import storage.StorageDirs;
import streams.StreamUtils;
import sync.Lockable;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class SettingsProvider implements Provider, Lockable, Factory {

  // Selects which role this instance plays; each constructor sets its own value.
  public final int kind;
  /**
   * Holds the role's object: a FixedProvider or FixedFactory for get, a ReentrantLock, a list
   * copy, a settings File, or the T2_2 read by area.
   */
  public final Object source;

  public SettingsProvider(Object source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  public SettingsProvider(List list) {
    this.kind = 4;
    if (list == null) {
      list = new ArrayList(0);
    }
    // Copying the list means later changes to the caller's list do not reach this instance, and a
    // null list becomes an empty one.
    this.source = new ArrayList(list);
  }

  public SettingsProvider(StorageDirs dirs) {
    this.kind = 5;
    this.source = new File(dirs.filesDir, "com.crashlytics.settings.json");
  }

  public JSONObject readCachedSettings() {
    // Level 3 is Log.DEBUG and level 2 below is Log.VERBOSE, so these messages appear only when
    // the tag is enabled at those levels.
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
    }
    FileInputStream fileInputStream = null;
    try {
      File settingsFile = (File) this.source;
      if (!settingsFile.exists()) {
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
          Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
        }
        // A missing file gives null, the same result as a read or parse failure.
        return null;
      }
      fileInputStream = io.sentry.instrumentation.file.SentryFileInputStream.Factory.create(new FileInputStream(settingsFile), settingsFile);
      return new JSONObject(StreamUtils.readToString(fileInputStream));
    } catch (Exception e) {
      ContinuationHelper.logException("FirebaseCrashlytics", "Failed to fetch cached settings", e);
      return null;
    } finally {
      // Runs on every path, including the missing-file return, where the stream is still null.
      StreamUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.");
    }
  }

  // Reads key/value pairs from the configuration content provider, falling back to an empty map.
  public Object area() {
    T2_2 t2_2 = (T2_2) this.source;
    ContentResolver contentResolver = t2_2.a;
    Uri uri = t2_2.b;
    // An unstable client lets the query fail with RemoteException if the provider process dies,
    // which the outer catch turns into an empty map.
    ContentProviderClient acquireUnstableContentProviderClient = contentResolver.acquireUnstableContentProviderClient(uri);
    if (acquireUnstableContentProviderClient == null) {
      ContinuationHelper.logMessage("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values");
      return Collections.EMPTY_MAP;
    }
    try {
      Cursor query = acquireUnstableContentProviderClient.query(uri, T2_2.i, null, null, null);
      try {
        if (query == null) {
          ContinuationHelper.logMessage("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values");
          Map map = Collections.EMPTY_MAP;
          acquireUnstableContentProviderClient.release();
          return map;
        } else {
          int count = query.getCount();
          if (count == 0) {
            Map map2 = Collections.EMPTY_MAP;
            query.close();
            acquireUnstableContentProviderClient.release();
            return map2;
          }
          // Up to 256 rows use an ArrayMap; larger results use a HashMap with load factor 1.0
          // sized to the row count, so 300 rows give HashMap(300, 1.0f).
          Map arrayMap = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
          while (query.moveToNext()) {
            // Column 0 is the key and column 1 the value; a repeated key keeps the later row's
            // value.
            arrayMap.put(query.getString(0), query.getString(1));
          }
          // isAfterLast is true only if the loop consumed every row; otherwise the partial map is
          // dropped and an empty map is returned.
          if (query.isAfterLast()) {
            query.close();
            acquireUnstableContentProviderClient.release();
            return arrayMap;
          }
          ContinuationHelper.logMessage("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values");
          Map map3 = Collections.EMPTY_MAP;
          query.close();
          acquireUnstableContentProviderClient.release();
          return map3;
        }
      } catch (Throwable error) {
        // Closes the cursor before rethrowing, and a close failure is attached as suppressed so
        // the first error is kept.
        if (query != null) {
          try {
            query.close();
          } catch (Throwable closeError) {
            error.addSuppressed(closeError);
          }
        }
        throw error;
      }
    } catch (RemoteException e) {
      ContinuationHelper.logMessageWithCause("ConfigurationContentLdr", "ContentProvider query failed, using default values", e);
      Map map4 = Collections.EMPTY_MAP;
      acquireUnstableContentProviderClient.release();
      return map4;
    } catch (Throwable error) {
      acquireUnstableContentProviderClient.release();
      throw error;
    }
  }

  @Override
  public Object get() {
    switch (this.kind) {
      case 0:
        // Kind 0 wraps the component held by a FixedProvider.
        return new ComponentAdapter((Component) ((FixedProvider) this.source).value);
      default:
        Context context = (Context) ((FixedFactory) this.source).value;
        String packageName = context.getPackageName();
        // A null package name is rejected with NullPointerException instead of being returned.
        if (packageName == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }
  }

  @Override
  public void lock() {
    ((ReentrantLock) this.source).lock();
  }

  @Override
  public void unlock() {
    ((ReentrantLock) this.source).unlock();
  }

  /**
   * Kind 1 owns a fresh ReentrantLock, and lock and unlock cast source to it, so each unlock must
   * follow a lock on the same thread.
   */
  public SettingsProvider(int variant) {
    this.kind = 1;
    this.source = new ReentrantLock();
  }
}
