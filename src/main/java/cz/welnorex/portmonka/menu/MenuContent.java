/*
 * Stores the arguments of one MenuScreenKt.MenuScreen call, meaning the menu items, the user
 * profile, the expanded flag, the toggle, logout and profile callbacks, and the modifier. When
 * invoke is given a Composer, it draws the menu again with those exact values and returns Unit.
 */
package cz.welnorex.portmonka.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.data.user.UserProfileEntity;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MenuContent implements Function2 {

    /**
     * Raw List; the element type is not checked here and the list is passed on as received.
     */
    public final List $items;

    public final UserProfileEntity $profile;

    public final boolean $expanded;

    /**
     * Raw Function1, forwarded unchanged as the toggle handler.
     */
    public final Function1 $onToggle;

    public final Function0<Unit> $onLogout;

    public final Function0<Unit> $onProfile;

    public final Modifier.Companion $modifier;

    public final int $$changed;

    public MenuContent(List items, UserProfileEntity profile, boolean expanded, Function1 onToggle, Function0<Unit> onLogout, Function0<Unit> onProfile, Modifier.Companion modifier, int changed) {
        this.$items = items;
        this.$profile = profile;
        this.$expanded = expanded;
        this.$onToggle = onToggle;
        this.$onLogout = onLogout;
        this.$onProfile = onProfile;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Unit unit = Unit.INSTANCE;
        Function0<Unit> onProfile = this.$onProfile;
        // The flag word gets its lowest bit ORed in before updateChangedFlags; a cast failure on
        // the first argument throws before MenuScreen runs.
        MenuScreenKt.MenuScreen(this.$items, this.$profile, this.$expanded, this.$onToggle, this.$onLogout, onProfile, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return unit;
    }
}
