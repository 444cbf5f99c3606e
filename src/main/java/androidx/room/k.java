package androidx.room;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonLiteralSerializer;

public final class k implements Function0 {
    public final int caseId;

    public k(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        // Case 0 falls through to the tracker. Any other caseId returns the JsonLiteral serializer's descriptor.
        switch (this.caseId) {
            default: {
                return JsonLiteralSerializer.INSTANCE.getDescriptor();
            }
            case 0: 
        }
        return TriggerBasedInvalidationTracker.e();
    }
}
