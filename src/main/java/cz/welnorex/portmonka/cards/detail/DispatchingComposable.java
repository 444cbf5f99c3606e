/*
 * Holds three loosely typed slots plus a mask and, on invoke(), renders one of seven composables
 * chosen by mode, casting the slots to the types that target needs. The Composer arrives as
 * invoke's first argument and the second is ignored; every branch passes updateChangedFlags(flags
 * | 1) as the mask. A slot that does not fit the chosen mode fails only at invoke time, with a
 * ClassCastException.
 */
package cz.welnorex.portmonka.cards.detail;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import cz.welnorex.portmonka.cards.detail.map.LocationUpdates;
import cz.welnorex.portmonka.login.credentials.register.CredentialsRegisterScreenKt;
import cz.welnorex.portmonka.login.credentials.register.CredentialsRegisterViewModel;
import cz.welnorex.portmonka.profile.ProfileScreenKt;
import cz.welnorex.portmonka.promos.detail.component.PromoDetailsKt;
import cz.welnorex.portmonka.tutorial.TutorialScreenKt;
import navigation.Navigator2;
import terms.TermsTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchingComposable implements Function2 {
    // Selects which composable invoke() renders
    public final int mode;
    /**
     * Slot roles depend on mode. primary is always the target's first argument. secondary is the
     * Modifier in modes 0 and 2 to 5, but a Function1 in mode 1 and the default. tertiary is a
     * view model in modes 0 and 2, a callback in modes 1, 3 and 5, a String in mode 4 and the
     * Modifier in the default.
     */
    public final Object primary;
    public final Object tertiary;
    public final Object secondary;
    public final int flags;

    public DispatchingComposable(Object primary, Object secondary, Object tertiary, int flags, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.flags = flags;
    }

    /**
     * Fills the same fields in a different order, with secondary typed as Modifier.Companion. That
     * fits modes 0 and 2 to 5, but would fail the Function1 cast in mode 1 and the default.
     */
    public DispatchingComposable(int flags, int mode, Modifier.Companion secondary, Object primary, Object tertiary) {
        this.mode = mode;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0:
                CardPagerScreenKt.CardPager((Navigator2) this.primary, (Modifier.Companion) this.secondary, (CardPagerViewModel) this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                LocationUpdates.resolveLocationUpdates((Context) this.primary, (Function1) this.secondary, (Function1) this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                CredentialsRegisterScreenKt.RegistrationComposable((Navigator2) this.primary, (Modifier.Companion) this.secondary, (CredentialsRegisterViewModel) this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                // Here tertiary is passed before secondary because the Modifier is the target's
                // last argument of its own.
                ProfileScreenKt.ProfileMenuItem((String) this.primary, (Function0) this.tertiary, (Modifier.Companion) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                PromoDetailsKt.PromoDetails((String) this.primary, (String) this.tertiary, (Modifier.Companion) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                TutorialScreenKt.ActionButtons((Function0) this.primary, (Function0) this.tertiary, (Modifier.Companion) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Any mode outside 0 to 5, negatives included, lands here.
            default:
                TermsTextKt.TermsText((List) this.primary, (Function1) this.secondary, (Modifier) this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
