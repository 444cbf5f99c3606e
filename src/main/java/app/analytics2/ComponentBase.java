/*
 * Base for connector components with one-time setup: construction bumps the connector's created
 * count, and initialize() runs onInitialize, bumps the init count and sets the flag, so a second
 * call throws.
 */
package app.analytics2;

public abstract class ComponentBase extends ConnectorBase {
    public boolean initialized;

    public ComponentBase(ServiceConnector connector) {
        super(connector);
        this.connector.createdCount++;
        return;
    }

    public final void checkInitialized() {
        if (this.initialized) {
            return;
        }
        throw new IllegalStateException("Not initialized");
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        else {
            // If the hook throws, the count and flag stay unchanged.
            this.onInitialize();
            this.connector.initCount++;
            this.initialized = true;
            return;
        }
    }

    public abstract void onInitialize();
}
