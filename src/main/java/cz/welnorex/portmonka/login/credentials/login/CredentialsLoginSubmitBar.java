/*
 * Stores the inputs of one CredentialsLoginScreen.InputFields call, meaning the email and password
 * values, their change callbacks, submit, password visibility and forgot-password. invoke replays
 * that call on the Composer it receives. Nothing is recomputed between construction and invoke,
 * because every field is final.
 */
package cz.welnorex.portmonka.login.credentials.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CredentialsLoginSubmitBar implements Function2 {

    public final String $email;

    public final Function1<? super String, Unit> $onEmailChange;

    public final String $password;

    public final Function1<? super String, Unit> $onPasswordChange;

    public final Function0<Unit> $onSubmit;

    public final boolean $passwordVisible;

    public final Function0<Unit> $onForgotPassword;

    /**
     * Single flag word for InputFields; invoke always sets its lowest bit before passing it on.
     */
    public final int $$changed;

    public CredentialsLoginSubmitBar(String email, Function1<? super String, Unit> onEmailChange, String password, Function1<? super String, Unit> onPasswordChange, Function0<Unit> onSubmit, boolean passwordVisible, Function0<Unit> onForgotPassword, int changed) {
        this.$email = email;
        this.$onEmailChange = onEmailChange;
        this.$password = password;
        this.$onPasswordChange = onPasswordChange;
        this.$onSubmit = onSubmit;
        this.$passwordVisible = passwordVisible;
        this.$onForgotPassword = onForgotPassword;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Unit unit = Unit.INSTANCE;
        // The fields are passed in constructor order, which is also InputFields' parameter order.
        // For example, a captured flag word of 0 reaches updateChangedFlags as 1.
        CredentialsLoginScreen.InputFields(this.$email, this.$onEmailChange, this.$password, this.$onPasswordChange, this.$onSubmit, this.$passwordVisible, this.$onForgotPassword, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return unit;
    }
}
