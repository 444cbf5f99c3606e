/*
 * No-argument callback whose branch is fixed by caseId at construction. Case 0 returns the result
 * of NavBackStackEntryImpl.c(). Every other caseId returns Unit after reading the profile preview
 * singleton.
 */
package androidx.navigation.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import cz.welnorex.portmonka.profile.ProfileScreen;

public final class a_2 implements Function0 {
    public final int caseId;

    public a_2(int caseId) {
        this.caseId = caseId;
    }

    @Override         // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            default: {
                ProfileScreen.ProfileScreenPreview preview = ProfileScreen.ProfileScreenPreview.INSTANCE;
                return Unit.INSTANCE;
            }
            case 0: 
        }
        return NavBackStackEntryImpl.c();
    }
}
