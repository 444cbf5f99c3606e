/*
 * Captures the navigate and back callbacks for AccountRouterScreenKt.CredentialsLogin and replays
 * that call on the Composer that invoke receives.
 */
package cz.welnorex.portmonka.login.router;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoginRouterNavHost implements Function2 {

    public final Function1 $onNavigate;

    public final Function0<Unit> $onBack;

    public final int $$changed;

    public LoginRouterNavHost(Function1 onNavigate, Function0<Unit> onBack, int changed) {
        this.$onNavigate = onNavigate;
        this.$onBack = onBack;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Unit unit = Unit.INSTANCE;
        Function1 onNavigate = this.$onNavigate;
        // The order is swapped relative to the fields: CredentialsLogin takes onBack first and
        // onNavigate second, so reordering the fields does not change this call.
        AccountRouterScreenKt.CredentialsLogin(this.$onBack, onNavigate, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return unit;
    }
}
