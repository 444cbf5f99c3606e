/*
 * Runs one of two deferred actions: kind 0 has the hub's scheduler dispatch with the value of the
 * dispatch setting, and kind 1 invokes a result holder's callback.
 */
package app.analytics2;

import j$.util.Objects;

import tasks.Callback;
import tasks.ResultHolder;

/** Runs a deferred action on either a measurement hub or a result holder, chosen by kind. */
public final class DispatchTask implements Runnable {
  public final Object target;
  public final int kind;

  public DispatchTask(HubHolder target) {
    this.kind = 0;
    this.target = target;
  }

  public DispatchTask(ResultHolder resultHolder) {
    this.kind = 1;
    this.target = Objects.requireNonNull(resultHolder);
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        HubHolder hubHolder = (HubHolder) this.target;
        MeasurementHub hub = hubHolder.hub;
        MeasurementHub.requireReady(hub.scheduler);
        hub.scheduler.dispatch((Long) Settings.dispatchSetting.get(null));
        return;
      default:
        ResultHolder resultHolder = (ResultHolder) this.target;
        // The callback is read and called while holding the holder's lock, so this cannot
        // interleave with other code using that lock; when no callback is set nothing happens.
        synchronized (resultHolder.lock) {
          Callback callback = resultHolder.callback;
          if (callback != null) {
            callback.onResult();
          }
        }
        return;
    }
  }
}
