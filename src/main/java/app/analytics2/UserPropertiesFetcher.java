/*
 * Asks the remote measurement service for a package's user properties and turns them into a Bundle
 * keyed by property name, preferring the string value, then long, then double, and dropping a
 * property with none. The finally block sends a Bundle to the listener through the hub's result
 * sender, so a missing service or a RemoteException yields an empty one.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Iterator;
import java.util.List;

public final class UserPropertiesFetcher implements Runnable {
    public final String packageName;
    public final String propertyName;
    public final BundleRequest callback;
    public final boolean includeInternal;
    public final com.google.android.gms.internal.measurement.f0_2 listener;
    public final RequestDispatcher service;

    public UserPropertiesFetcher(RequestDispatcher service, String packageName, String propertyName, BundleRequest callback, boolean includeInternal, com.google.android.gms.internal.measurement.f0_2 listener) {
        this.packageName = packageName;
        this.propertyName = propertyName;
        this.callback = callback;
        this.includeInternal = includeInternal;
        this.listener = listener;
        this.service = service;
    }

    @Override
    public final void run() {
        String packageName = this.packageName;
        com.google.android.gms.internal.measurement.f0_2 listener = this.listener;
        RequestDispatcher service = this.service;
        MeasurementHub hub = (MeasurementHub) service.hub;
        // Starts empty, so an early return or an exception still sends an empty Bundle.
        Bundle result = new Bundle();

        try {
            MeasurementService remoteService = service.remoteService;
            String propertyName = this.propertyName;

            if (remoteService == null) {
                Logger logger = hub.logger;
                MeasurementHub.checkNotNull(logger);
                logger.warning.log(packageName, "Failed to get user properties; not connected to service", propertyName);
                return;
            }

            // Fetch properties
            List properties = remoteService.getUserProperties(packageName, propertyName, this.includeInternal, this.callback);
            Bundle values = new Bundle();

            if (properties != null) {
                Iterator iterator = properties.iterator();

                while (iterator.hasNext()) {
                    UserPropertyRecord prop = (UserPropertyRecord) iterator.next();
                    String stringValue = prop.stringValue;
                    String name = prop.name;

                    // A string value wins even when numbers are also set: name "level" with string
                    // "3" and long 3 is stored as the string "3". A later property with the same
                    // name overwrites the earlier entry.
                    if (stringValue != null) {
                        values.putString(name, stringValue);
                    } else {
                        Long longValue = prop.longValue;
                        // Unboxing happens only after the null check, so a missing number never
                        // throws.
                        if (longValue != null) {
                            values.putLong(name, longValue);
                        } else {
                            Double doubleValue = prop.doubleValue;
                            if (doubleValue != null) {
                                values.putDouble(name, doubleValue);
                            }
                        }
                    }
                }
            }

            // The collected values are sent even if finishing the request fails.
            result = values;
            service.finishRequest();
        } catch (RemoteException e) {
            Logger logger = hub.logger;
            MeasurementHub.checkNotNull(logger);
            logger.warning.log(packageName, "Failed to get user properties; remote exception", e);
        } finally {
            ResultSender resultSender = hub.resultSender;
            MeasurementHub.checkAvailable(resultSender);
            resultSender.sendResult(listener, result);
        }
    }
}
