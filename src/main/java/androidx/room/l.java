package androidx.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonNullSerializer;

public final class l implements Function0 {
    public final int caseId;

    public l(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        // Case 0 asks the tracker and case 1 returns Unit. Any other caseId returns the JsonNull serializer's descriptor.
        switch (this.caseId) {
            default: {
                return JsonNullSerializer.INSTANCE.getDescriptor();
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
