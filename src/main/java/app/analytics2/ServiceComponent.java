/*
 * Hub component whose shutdown hook passes on to the hub's session state after the hub's null
 * check on it.
 */
package app.analytics2;

public class ServiceComponent extends HubComponent {
    public ServiceComponent(MeasurementHub hub) {
        super(hub);
    }

    @Override
    public final void shutdown() {
        MeasurementHub.checkNotNull(((MeasurementHub)this.hub).sessionState);
        ((MeasurementHub)this.hub).sessionState.shutdown();
    }
}
