/*
 * Captures every argument of one CredentialsLoginScreen.LoginScreen call so that the call can be
 * replayed later with identical inputs. The constructor stores the login form state, the five
 * callbacks, the modifier, the scroll state and two flag words in final fields. When invoke is
 * later handed a Composer, it calls LoginScreen again with exactly those values and returns Unit.
 */
package cz.welnorex.portmonka.login.credentials.login;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CredentialsLoginContent implements Function2 {

    public final boolean $loading;

    public final String $email;

    public final String $password;

    public final boolean $passwordVisible;

    public final Function1<? super String, Unit> $onEmailChange;

    public final Function1<? super String, Unit> $onPasswordChange;

    public final Function0<Unit> $onSubmit;

    public final Function0<Unit> $onForgotPassword;

    public final Function1 $onError;

    public final Modifier.Companion $modifier;

    public final ScrollState $scrollState;

    /**
     * Second flag word, stored from the constructor's last parameter; unlike the first word it is
     * passed to updateChangedFlags without an extra bit.
     */
    public final int $$changed$1;

    public final int $$changed;

    public CredentialsLoginContent(boolean loading, String email, String password, boolean passwordVisible, Function1<? super String, Unit> onEmailChange, Function1<? super String, Unit> onPasswordChange, Function0<Unit> onSubmit, Function0<Unit> onForgotPassword, Function1 onError, Modifier.Companion modifier, ScrollState scrollState, int changed, int changed1) {
        this.$loading = loading;
        this.$email = email;
        this.$password = password;
        this.$passwordVisible = passwordVisible;
        this.$onEmailChange = onEmailChange;
        this.$onPasswordChange = onPasswordChange;
        this.$onSubmit = onSubmit;
        this.$onForgotPassword = onForgotPassword;
        this.$onError = onError;
        this.$modifier = modifier;
        this.$scrollState = scrollState;
        this.$$changed = changed;
        this.$$changed$1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer; any other object makes this cast throw
        // ClassCastException.
        Composer composer = (Composer) p1;
        Unit unit = Unit.INSTANCE;
        // Arguments follow LoginScreen's parameter order. The first flag word is ORed with 1
        // before updateChangedFlags, so its lowest bit is always set, while the second word goes
        // in as captured.
        CredentialsLoginScreen.LoginScreen(this.$loading, this.$email, this.$password, this.$passwordVisible, this.$onEmailChange, this.$onPasswordChange, this.$onSubmit, this.$onForgotPassword, this.$onError, this.$modifier, this.$scrollState, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed$1), 0);
        return unit;
    }
}
