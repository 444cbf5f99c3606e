/*
 * Sends one user property to the remote measurement service through a RequestDispatcher, then
 * finishes the request; when no service is connected it only logs that the data is discarded.
 */
package app.analytics2;

public final class SetUserPropertyTask implements Runnable {
    public final BundleRequest appInstanceId;
    public final boolean setInternal;
    public final UserPropertyRecord property;
    public final RequestDispatcher service;

    public SetUserPropertyTask(RequestDispatcher service, BundleRequest appInstanceId, boolean setInternal, UserPropertyRecord property) {
        this.appInstanceId = appInstanceId;
        this.setInternal = setInternal;
        this.property = property;
        this.service = service;
    }

    @Override
    public final void run() {
        RequestDispatcher dispatcher = this.service;
        MeasurementService remoteService = dispatcher.remoteService;
        if (remoteService == null) {
            MeasurementHub.checkNotNull(((MeasurementHub)dispatcher.hub).logger);
            ((MeasurementHub)dispatcher.hub).logger.warning.log("Discarding data. Failed to set user property");
            return;
        }

        BundleRequest request = this.appInstanceId;
        // With setInternal true, null is sent in place of the stored property, so the property
        // field is ignored.
        if (this.setInternal) {
            dispatcher.sendUserProperty(remoteService, (UserPropertyRecord)null, request);
        } else {
            dispatcher.sendUserProperty(remoteService, this.property, request);
        }

        // Reached only after a send; the disconnected path returns without finishing the request.
        dispatcher.finishRequest();
    }
}
