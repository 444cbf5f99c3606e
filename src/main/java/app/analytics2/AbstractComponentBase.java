/*
 * Base for hub components with one-time setup: construction increments the hub's component count,
 * and initialize() calls the subclass hook, then counts and flags the component only when the hook
 * returns false.
 */
package app.analytics2;

public abstract class AbstractComponentBase extends ServiceComponent {
    public boolean initialized;

    public AbstractComponentBase(MeasurementHub hub) {
        super(hub);
        ((MeasurementHub)this.hub).componentCount++;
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
            // A true return leaves the component uninitialized, so checkInitialized() keeps
            // throwing and initialize() may be called again.
            if (!this.onInitialize()) {
                ((MeasurementHub)this.hub).initializedCount.incrementAndGet();
                this.initialized = true;
            }
            return;
        }
    }

    public abstract boolean onInitialize();
}
