/*
 * No-argument callback that returns TriggerBasedInvalidationTracker.d() when caseId is 0 and Unit
 * for every other caseId, doing no other work.
 */
package androidx.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class o_2 implements Function0 {
    public final int caseId;

    public o_2(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            default: {
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 0: 
        }
        return TriggerBasedInvalidationTracker.d();
    }
}
