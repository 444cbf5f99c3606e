/*
 * Holds the arguments of one AccountRouterScreenKt.AccountRouterScreen call, meaning the
 * last-login user, the loading flag, the navigation, back and error callbacks, the modifier and
 * the scroll state. invoke re-runs that call on the Composer it receives, which lets the router
 * screen be drawn again with the same inputs.
 */
package cz.welnorex.portmonka.login.router;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.data.user.LastLogin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoginRouterContent implements Function2 {

    public final LastLogin $user;

    public final boolean $loading;

    /**
     * Raw Function1, so any navigation target type passes through here unchecked.
     */
    public final Function1 $onNavigate;

    public final Function0<Unit> $onBack;

    public final Function1 $onError;

    /**
     * Typed as Modifier rather than Modifier.Companion, so a full modifier chain can be captured
     * here.
     */
    public final Modifier $modifier;

    public final ScrollState $scrollState;

    public final int $$changed;

    public LoginRouterContent(LastLogin user, boolean loading, Function1 onNavigate, Function0<Unit> onBack, Function1 onError, Modifier modifier, ScrollState scrollState, int changed) {
        this.$user = user;
        this.$loading = loading;
        this.$onNavigate = onNavigate;
        this.$onBack = onBack;
        this.$onError = onError;
        this.$modifier = modifier;
        this.$scrollState = scrollState;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Unit unit = Unit.INSTANCE;
        // Passes a literal 0 as the final argument after the updated flags; the flags themselves
        // have their lowest bit forced on.
        AccountRouterScreenKt.AccountRouterScreen(this.$user, this.$loading, this.$onNavigate, this.$onBack, this.$onError, this.$modifier, this.$scrollState, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return unit;
    }
}
