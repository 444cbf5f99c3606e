/*
 * Captures a profile, edit and logout callbacks, and a modifier for MenuScreenKt.UserHeader, then
 * replays that call on the Composer passed to invoke.
 */
package cz.welnorex.portmonka.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.data.user.UserProfileEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MenuProfileContent implements Function2 {

    public final UserProfileEntity $profile;

    public final Function0<Unit> $onEdit;

    public final Function0<Unit> $onLogout;

    public final Modifier.Companion $modifier;

    public final int $$changed;

    public MenuProfileContent(UserProfileEntity profile, Function0<Unit> onEdit, Function0<Unit> onLogout, Modifier.Companion modifier, int changed) {
        this.$profile = profile;
        this.$onEdit = onEdit;
        this.$onLogout = onLogout;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Unit unit = Unit.INSTANCE;
        Function0<Unit> onEdit = this.$onEdit;
        // onEdit comes before onLogout, matching UserHeader's parameter order. A literal 0 follows
        // the flag word, which has its lowest bit set.
        MenuScreenKt.UserHeader(this.$profile, onEdit, this.$onLogout, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return unit;
    }
}
