/*
 * Keeps the inputs of one ForgottenPasswordScreenKt.ForgottenPasswordScreen call, meaning the
 * loading flag, the email, the sent flag, the email-change and submit callbacks, and the modifier.
 * invoke replays that call on the Composer passed as its first argument and returns Unit.
 */
package cz.welnorex.portmonka.login.forgottenPassword;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForgottenPasswordContent implements Function2 {

    public final boolean $loading;

    public final String $email;

    /**
     * A plain boolean that is forwarded as is; this class never changes it.
     */
    public final boolean $sent;

    public final Function1<? super String, Unit> $onEmailChange;

    public final Function0<Unit> $onSubmit;

    public final Modifier.Companion $modifier;

    public final int $$changed;

    public ForgottenPasswordContent(boolean loading, String email, boolean sent, Function1<? super String, Unit> onEmailChange, Function0<Unit> onSubmit, Modifier.Companion modifier, int changed) {
        this.$loading = loading;
        this.$email = email;
        this.$sent = sent;
        this.$onEmailChange = onEmailChange;
        this.$onSubmit = onSubmit;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Unit unit = Unit.INSTANCE;
        Function0<Unit> onSubmit = this.$onSubmit;
        // The captured flag word always has its lowest bit set before updateChangedFlags, so a
        // stored 2 becomes 3.
        ForgottenPasswordScreenKt.ForgottenPasswordScreen(this.$loading, this.$email, this.$sent, this.$onEmailChange, onSubmit, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return unit;
    }
}
