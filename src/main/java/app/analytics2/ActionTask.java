/*
 * Holds one deferred action and runs it, choosing the work by kind. Kind 0 resets the uploader's
 * session and hands it an upload request. Kind 1 compares referrer entries with a stored snapshot,
 * queues the newer ones on an event logger and then flushes. Every other kind turns a Bundle into
 * a conditional-property record and stores it through the hub's dispatcher. What owner and data
 * hold depends on kind, so the constructor and kind used must match the casts in run.
 */
package app.analytics2;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.List;

import checks.ArgumentChecks;

/**
 * Runs one of three deferred actions, chosen by kind: handling an upload request, queueing
 * referrer entries, or clearing a conditional property.
 */
public final class ActionTask implements Runnable {

  /**
   * Holds the upload request for kind 0, the EventLogger for kind 1 and the Bundle for every other
   * kind.
   */
  public final Object owner;
  public final int kind;
  public final Object data;

  public ActionTask(Object obj, Parcelable parcelable, int i) {
    this.kind = i;
    this.owner = parcelable;
    this.data = obj;
  }

  public ActionTask(EventLogger eventLogger, List list) {
    this.kind = 1;
    this.owner = eventLogger;
    this.data = list;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        RemoteService remoteService = (RemoteService) this.data;
        remoteService.uploader.checkInit();
        ServiceConnector uploader = remoteService.uploader;
        // The session is reset before the request is passed on, and appId must pass validation or
        // handleUpload is never reached.
        ServiceRegistry.resetSession(uploader);
        BundleRequest request = (BundleRequest) this.owner;
        ArgumentChecks.requireValid(request.appId);
        uploader.handleUpload(request);
        return;
      case 1:
        EventLogger logger = (EventLogger) this.owner;
        logger.checkInit();
        // Below SDK level 30 the entries are ignored and nothing is flushed.
        if (Build.VERSION.SDK_INT >= 30) {
          MeasurementHub hub = (MeasurementHub) logger.hub;
          ReferrerStore store = hub.referrer;
          MeasurementHub.requireInitialized(store);
          SparseArray snapshot = store.snapshot();
          for (ReferrerEntry referrerEntry : (List<ReferrerEntry>) this.data) {
            int clientId = referrerEntry.id;
            // An entry is skipped when the snapshot already holds its id with an equal or later
            // time; with 100 stored for an id, entries at 90 or 100 are skipped but one at 120 is
            // queued.
            if (snapshot.contains(clientId) && ((Long) snapshot.get(clientId)).longValue() >= referrerEntry.timestamp) {
              // Update not required.
              continue;
            }
            logger.pendingEntries().add(referrerEntry);
          }
          logger.flush();
          return;
        }
        return;
      default:
        EventLogger logger2 = (EventLogger) this.data;
        logger2.checkInit();
        logger2.checkThread();
        Bundle bundle = (Bundle) this.owner;
        String string = bundle.getString("name");
        ArgumentChecks.requireValid(string);
        MeasurementHub hub2 = (MeasurementHub) logger2.hub;
        if (!hub2.isEnabled()) {
          LogSink log = hub2.log;
          MeasurementHub.requireActive(log);
          log.info.log("Conditional property not cleared since app measurement is disabled");
          return;
        }
        // The record carries only the property name, with a zero time and an empty value.
        PropertyRecord propertyRecord = new PropertyRecord(0L, null, string, "");
        BarcodeLayoutBinding barcodeLayoutBinding = null;
        try {
          EventUtils events = hub2.events;
          MeasurementHub.requireInitialized(events);
          bundle.getString("app_id");
          barcodeLayoutBinding =
              events.createEvent(
                  bundle.getString("expired_event_name"),
                  bundle.getBundle("expired_event_params"),
                  "",
                  bundle.getLong("creation_timestamp"),
                  true);
        } catch (IllegalArgumentException unused) {
          // If the expired event can't be built, no record is stored.
          return;
        }
        ContactSectionUpdater ContactSectionUpdater =
            new ContactSectionUpdater(
                bundle.getString("app_id"),
                "",
                propertyRecord,
                bundle.getLong("creation_timestamp"),
                bundle.getBoolean("active"),
                bundle.getString("trigger_event_name"),
                null,
                bundle.getLong("trigger_timeout"),
                null,
                bundle.getLong("time_to_live"),
                barcodeLayoutBinding);
        hub2.dispatcher().store(ContactSectionUpdater);
        return;
    }
  }
}
