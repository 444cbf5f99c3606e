package androidx.room;

import kotlin.jvm.functions.Function0;

import m7.r;

public final class k implements Function0 {
    public final int caseId;

    public k(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        // Case 0 falls through to the tracker. Any other caseId returns r.b.
        switch (this.caseId) {
            default: {
                return r.b;
            }
            case 0: 
        }
        return TriggerBasedInvalidationTracker.e();
    }
}
