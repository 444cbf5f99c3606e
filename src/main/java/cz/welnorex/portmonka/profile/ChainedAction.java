/*
 * Runs two no-argument callbacks in a fixed order, dismiss first and then save, and returns Unit.
 */
package cz.welnorex.portmonka.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChainedAction implements Function0 {
    public final Function0 $onDismiss;
    public final Function0 $onSave;

    public ChainedAction(final Function0 onDismiss, final Function0 onSave) {
        this.$onDismiss = onDismiss;
        this.$onSave = onSave;
    }

    @Override
    public final Object invoke() {
        // If the dismiss callback throws, the save callback is never reached.
        this.$onDismiss.invoke();
        this.$onSave.invoke();
        return Unit.INSTANCE;
    }
}
