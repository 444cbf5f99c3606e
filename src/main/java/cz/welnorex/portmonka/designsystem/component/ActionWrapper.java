/*
 * Wraps a Function0 so that invoke runs it once and returns Unit; both switch branches do the same
 * thing, so the stored case number has no effect on the result.
 */
package cz.welnorex.portmonka.designsystem.component;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ActionWrapper implements Function0 {
    public final int caseId;
    public final Function0 action;

    public ActionWrapper(Function0 action, int caseId) {
        this.caseId = caseId;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
