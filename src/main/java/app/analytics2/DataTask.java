/*
 * Holds one deferred action and runs it, choosing the work by kind. Kind 0 deletes every row of
 * one app from the analytics tables and logs the count or the failure. It then asks the uploader
 * to handle the reset when the request asks for a retry. Kind 1 merges a Bundle of default event
 * parameters into the stored ones, validates and caps them, saves the result and sends it through
 * the hub's dispatcher. Any other kind passes an item and a shared marker to a handler, and the
 * roles of first and second depend on kind.
 */
package app.analytics2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import checks.ArgumentChecks;
import core.Marker;
import flow.Handler;
import flow.Item;

/**
 * Runs one of three deferred actions, chosen by kind: resetting the stored analytics data of an
 * app, updating the default event parameters, or passing an item to a handler.
 */
public final class DataTask implements Runnable {

  public final int kind;
  public final Object first;
  public final Object second;

  public DataTask(int i, Object obj, Object obj2) {
    this.kind = i;
    this.first = obj;
    this.second = obj2;
  }

  public DataTask(RemoteService remoteService, BundleRequest request) {
    this.kind = 0;
    this.first = request;
    this.second = remoteService;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        RemoteService remoteService = (RemoteService) this.second;
        remoteService.uploader.checkInit();
        ServiceConnector uploader = remoteService.uploader;
        // Copies the pending list into a fresh list when one exists; a null pending list leaves
        // pendingCopy untouched.
        if (uploader.pending != null) {
          uploader.pendingCopy = new ArrayList();
          uploader.pendingCopy.addAll(uploader.pending);
        }
        AddNewCardScreen screen = uploader.storage;
        ServiceConnector.prepare(screen);
        MeasurementHub hub = (MeasurementHub) screen.hub;
        BundleRequest request = (BundleRequest) this.first;
        String appId = request.appId;
        String[] args = {appId};
        ArgumentChecks.requireNotNull(appId);
        ArgumentChecks.requireValid(appId);
        screen.checkInit();
        screen.checkThread();
        try {
          SQLiteDatabase writableDb = screen.writableDb();
          // Remove every stored record of the app.
          int delete = writableDb.delete("apps", "app_id=?", args) + writableDb.delete("events", "app_id=?", args) + writableDb.delete("events_snapshot", "app_id=?", args) + writableDb.delete("user_attributes", "app_id=?", args) + writableDb.delete("conditional_properties", "app_id=?", args) + writableDb.delete("raw_events", "app_id=?", args) + writableDb.delete("raw_events_metadata", "app_id=?", args) + writableDb.delete("queue", "app_id=?", args) + writableDb.delete("audience_filter_values", "app_id=?", args) + writableDb.delete("main_event_params", "app_id=?", args) + writableDb.delete("default_event_params", "app_id=?", args) + writableDb.delete("trigger_uris", "app_id=?", args) + writableDb.delete("upload_queue", "app_id=?", args);
          // The count is the sum of rows deleted across all thirteen tables, so the info line is
          // logged only when at least one row went away.
          if (delete > 0) {
            LogSink log = hub.log;
            MeasurementHub.requireActive(log);
            log.info.logValues(appId, "Reset analytics data. app, records", delete);
          }
        } catch (SQLiteException e) {
          LogSink log2 = hub.log;
          MeasurementHub.requireActive(log2);
          LogKey key = LogSink.keyFor(appId);
          log2.errors.logValues(key, "Error resetting analytics data. appId, error", e);
        }
        if (request.retry) {
          uploader.handleReset(request);
          return;
        }
        return;
      case 1:
        Bundle input = (Bundle) this.second;
        boolean isEmpty = input.isEmpty();
        EventLogger logger = (EventLogger) this.first;
        Bundle bundle;
        // Empty input skips merging and is saved as it is, which replaces the stored defaults with
        // an empty Bundle.
        if (!isEmpty) {
          MeasurementHub hub2 = (MeasurementHub) logger.hub;
          ReferrerStore store = hub2.referrer;
          MeasurementHub.requireInitialized(store);
          Bundle saved = store.defaultParams.read();
          // Works on a copy of the saved defaults, so keys absent from the input keep their stored
          // values.
          bundle = new Bundle(saved);
          Iterator it = input.keySet().iterator();
          while (it.hasNext()) {
            String str = (String) it.next();
            Object obj = input.get(str);
            // Only null, String, Long and Double values are accepted; a reserved name is warned
            // about and left unchanged, and a null value deletes the key.
            if (obj == null || (obj instanceof String) || (obj instanceof Long) || (obj instanceof Double)) {
              if (EventUtils.isReservedName(str)) {
                LogSink log3 = hub2.log;
                MeasurementHub.requireActive(log3);
                log3.warnings.logValue(str, "Invalid default event parameter name. Name");
              } else if (obj == null) {
                bundle.remove(str);
              } else {
                EventUtils events = hub2.events;
                MeasurementHub.requireInitialized(events);
                // A value that fails validation is not written, so any saved value for that key
                // stays.
                if (events.isValidValue("param", str, 500, obj)) {
                  events.putValue(bundle, str, obj);
                }
              }
            } else {
              EventUtils events = hub2.events;
              MeasurementHub.requireInitialized(events);
              if (EventUtils.isReportableValue(obj)) {
                // Values of other types are never stored; a drop with code 27 is recorded only
                // when the value is reportable, while the warning is always logged.
                EventUtils.recordDrop(logger.errorReporter, null, 27, null, null, 0);
              }
              LogSink log4 = hub2.log;
              MeasurementHub.requireActive(log4);
              log4.warnings.logValues(str, "Invalid default event parameter type. Name, value", obj);
            }
          }
          EventUtils events2 = hub2.events;
          MeasurementHub.requireInitialized(events2);
          EventUtils utils = ((MeasurementHub) hub2.config.hub).events;
          MeasurementHub.requireInitialized(utils);
          // The cap is 100 entries when the version check passes and 25 otherwise.
          int i = utils.isVersionAtLeast(201500000) ? 100 : 25;
          if (bundle.size() > i) {
            // Keep only the first entries in key order.
            TreeSet treeSet = new TreeSet(bundle.keySet());
            int i2 = 0;
            Iterator it2 = treeSet.iterator();
            while (it2.hasNext()) {
              String str2 = (String) it2.next();
              i2++;
              if (i2 > i) {
                bundle.remove(str2);
              }
            }
            MeasurementHub.requireInitialized(events2);
            EventUtils.recordDrop(logger.errorReporter, null, 26, null, null, 0);
            LogSink log5 = hub2.log;
            MeasurementHub.requireActive(log5);
            log5.warnings.log("Too many default event parameters set. Discarding beyond event parameter limit");
          }
        } else {
          bundle = input;
        }
        MeasurementHub hub3 = (MeasurementHub) logger.hub;
        ReferrerStore store2 = hub3.referrer;
        MeasurementHub.requireInitialized(store2);
        store2.defaultParams.write(bundle);
        // Empty input is saved but sent on only when the empty-defaults setting is enabled; a
        // non-empty result is always sent.
        if (input.isEmpty()) {
          Setting setting2 = Settings.emptyDefaultParamsSetting;
          if (!hub3.config.isFlagEnabled(null, setting2)) {
            return;
          }
        }
        hub3.dispatcher().sendBundle(bundle);
        return;
      default:
        // Passes the item, together with the shared Marker instance, to the handler held in
        // second.
        Item item = (Item) this.first;
        Marker marker = Marker.INSTANCE;
        ((Handler) this.second).handle(item, marker);
        return;
    }
  }
}
