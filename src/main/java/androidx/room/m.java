/*
 * No-argument callback keyed by caseId. Case 0 returns TriggerBasedInvalidationTracker.a(). Case 1
 * and every other caseId return Unit, with case 1 first reading the add-card tabs content
 * singleton.
 */
package androidx.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import cz.welnorex.portmonka.cards.add.AddCardScreen;

public final class m implements Function0 {
    public final int caseId;

    public m(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            default: {
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 1: {
                AddCardScreen.AddCardTabsContent addCardTabsContent = AddCardScreen.AddCardTabsContent.INSTANCE;
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 0: 
        }
        return TriggerBasedInvalidationTracker.a();
    }
}
