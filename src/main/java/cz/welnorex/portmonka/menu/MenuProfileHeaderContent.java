/*
 * Holds the profile, the edit callback and the modifier for MenuScreenKt.KnownUserHeader, and
 * re-runs that call on the Composer given to invoke.
 */
package cz.welnorex.portmonka.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.data.user.UserProfileEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MenuProfileHeaderContent implements Function2 {

    public final UserProfileEntity $profile;

    public final Function0<Unit> $onEdit;

    /**
     * Typed as Modifier, so any modifier chain can be captured, not only the companion.
     */
    public final Modifier $modifier;

    public final int $$changed;

    public MenuProfileHeaderContent(UserProfileEntity profile, Function0<Unit> onEdit, Modifier modifier, int changed) {
        this.$profile = profile;
        this.$onEdit = onEdit;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Unit unit = Unit.INSTANCE;
        Function0<Unit> onEdit = this.$onEdit;
        // The flag word always has its low bit set; for example, a stored 0 is passed as
        // updateChangedFlags(1), followed by a literal 0.
        MenuScreenKt.KnownUserHeader(this.$profile, onEdit, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return unit;
    }
}
