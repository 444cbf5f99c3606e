package androidx.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import m7.w;

public final class l implements Function0 {
    public final int caseId;

    public l(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        // Case 0 asks the tracker and case 1 returns Unit. Any other caseId returns w.b.
        switch (this.caseId) {
            default: {
                return w.b;
            }
            case 1: {
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 0: 
        }
        return TriggerBasedInvalidationTracker.b();
    }
}
