/*
 * Runs one of two deferred jobs on a component, chosen by taskType. Type 0 treats the target as an
 * EventLogger and schedules a deferred deep link fetch unless the link was already retrieved or
 * the retry counter has reached five. Any other type treats the target as a RequestDispatcher and
 * sends storage consent settings to the remote service.
 */
package app.analytics2;

import android.os.RemoteException;

public final class DeferredTaskRunnable
        implements Runnable {
    /**
     * 0 selects the deep link job; every other value selects the consent job.
     */
    public final int taskType;
    public final AbstractComponentBase target;

    public DeferredTaskRunnable(AbstractComponentBase abstractComponentBase, int n) {
        this.taskType = n;
        this.target = abstractComponentBase;
    }

    @Override
    public final void run() {
        // The default label comes first but only matches values other than 0, since a switch picks
        // its case by value, not by position.
        switch (this.taskType) {
            default: {
                // The cast throws ClassCastException if a non-zero type was paired with a target
                // that is not a RequestDispatcher.
                RequestDispatcher scheduler = (RequestDispatcher)this.target;
                MeasurementService remoteService = scheduler.remoteService;
                // Without a connected service the settings are only logged as lost; nothing is
                // kept for a later attempt.
                if (remoteService == null) {
                    MeasurementHub.checkNotNull(((MeasurementHub)scheduler.hub).logger);
                    ((MeasurementHub)scheduler.hub).logger.warning.log("Failed to send storage consent settings to service");
                    return;
                }
                try {
                    remoteService.setConsent(scheduler.buildRequest(false));
                    // finishRequest runs only when setConsent returns without a RemoteException.
                    scheduler.finishRequest();
                    return;
                }
                catch (RemoteException remoteException) {
                    MeasurementHub.checkNotNull(((MeasurementHub)scheduler.hub).logger);
                    ((MeasurementHub)scheduler.hub).logger.warning.log(remoteException, "Failed to send storage consent settings to the service");
                    return;
                }
            }
            case 0: {
                EventLogger eventLogger = (EventLogger)this.target;
                eventLogger.shutdown();
                MeasurementHub measurementHub = (MeasurementHub)eventLogger.hub;
                MeasurementHub.checkAvailable(measurementHub.referrerStore);
                boolean retrieved = measurementHub.referrerStore.deepLinkRetrieved.get();
                Logger logger = measurementHub.logger;
                if (!retrieved) {
                    ReferrerStore referrerStore = measurementHub.referrerStore;
                    MeasurementHub.checkAvailable(referrerStore);
                    // The increment is stored before the old value is tested: counts 0 through 4
                    // schedule a fetch, so five attempts are made, and the run that reads 5 sets
                    // the retrieved flag so later runs take the already-retrieved branch.
                    long l = referrerStore.retryCounter.get();
                    referrerStore.retryCounter.set(1L + l);
                    if (l >= 5L) {
                        MeasurementHub.checkNotNull(logger);
                        logger.error.log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                        referrerStore.deepLinkRetrieved.set(true);
                    } else {
                        // Created on first need and reused by later runs.
                        if (eventLogger.deepLinkFetcher == null) {
                            eventLogger.deepLinkFetcher = new DeepLinkFetcher(eventLogger, measurementHub);
                        }
                        eventLogger.deepLinkFetcher.schedule(0L);
                    }
                } else {
                    MeasurementHub.checkNotNull(logger);
                    logger.debug.log("Deferred Deep Link already retrieved. Not fetching again.");
                }
                return;
            }
        }
    }
}
