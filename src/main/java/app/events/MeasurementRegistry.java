/*
 * Registers listeners with an X0_2 held for the registry's lifetime. Each listener is recorded
 * once in core.e, paired with a P0_2 built from it, under a lock on that list. Registration is
 * then tried through core.h, and if that is null or throws, it is handed to core.b wrapped in an
 * M0_2.
 */
package app.events;

import app.analytics2.OnEventListener;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.M0_2;
import com.google.android.gms.internal.measurement.P0_2;
import com.google.android.gms.internal.measurement.X0_2;

public final class MeasurementRegistry {
  public final X0_2 measurement;

  public MeasurementRegistry(X0_2 measurement) {
    this.measurement = measurement;
  }

  public final void registerListener(@NonNull MeasurementListener listener) {
    X0_2 core = measurement;
    P0_2 registerTask;
    // The duplicate check and the add share one lock, so two threads cannot both record the same
    // listener; a match is found by listener.equals against each pair's first element.
    synchronized (core.e) {
      int i = 0;
      while (i < core.e.size()) {
        if (listener.equals(((Pair) core.e.get(i)).first)) {
          Log.w(core.a, "OnEventListener already registered.");
          return;
        }
        i++;
      }
      registerTask = new P0_2(listener);
      core.e.add(new Pair(listener, registerTask));
    }
    // The pair stays recorded even if this direct call fails, and the fallback reuses the same
    // registerTask.
    if (core.h != null) {
      try {
        core.h.registerOnMeasurementEventListener(registerTask);
        return;
      } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
        Log.w(core.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
      }
    }
    core.b(new M0_2(core, registerTask));
  }

  public interface MeasurementListener extends OnEventListener {
  }
}
