/*
 * Freezes the arguments of one CredentialsRegistrationScreenKt.RegistrationScreen call, meaning
 * the registration form state, its callbacks, the error handler, the modifier and two flag words.
 * invoke later runs that call again on the Composer it is handed. Construction and invoke must
 * happen in that order; the fields are final, so every replay sees the same values.
 */
package cz.welnorex.portmonka.login.credentials.register;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RegisterFormContent implements Function2 {

    public final boolean $loading;

    public final String $email;

    public final String $password;

    public final String $passwordAgain;

    public final boolean $termsAccepted;

    public final Function0<Unit> $onSubmit;

    public final Function1<? super String, Unit> $onEmailChange;

    public final Function1<? super String, Unit> $onPasswordChange;

    public final Function1<? super String, Unit> $onPasswordAgainChange;

    /**
     * A no-argument callback, unlike the three text callbacks, which each receive the new String.
     */
    public final Function0<Unit> $onTermsChange;

    /**
     * Raw Function1, so its argument type is not checked here; it is forwarded unchanged.
     */
    public final Function1 $onError;

    public final Modifier.Companion $modifier;

    public final int $$changed;

    /**
     * Second flag word, forwarded through updateChangedFlags without the extra low bit that the
     * first word receives.
     */
    public final int $$changed1;

    public RegisterFormContent(boolean loading, String email, String password, String passwordAgain, boolean termsAccepted, Function0<Unit> onSubmit, Function1<? super String, Unit> onEmailChange, Function1<? super String, Unit> onPasswordChange, Function1<? super String, Unit> onPasswordAgainChange, Function0<Unit> onTermsChange, Function1 onError, Modifier.Companion modifier, int changed, int changed1) {
        this.$loading = loading;
        this.$email = email;
        this.$password = password;
        this.$passwordAgain = passwordAgain;
        this.$termsAccepted = termsAccepted;
        this.$onSubmit = onSubmit;
        this.$onEmailChange = onEmailChange;
        this.$onPasswordChange = onPasswordChange;
        this.$onPasswordAgainChange = onPasswordAgainChange;
        this.$onTermsChange = onTermsChange;
        this.$onError = onError;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) p1;
        Unit unit = Unit.INSTANCE;
        Function1 onError = this.$onError;
        // The parameter order must stay aligned with RegistrationScreen. Only the first flag word
        // gets bit 1 ORed in, so a captured pair 4 and 0 is passed as updateChangedFlags(5) and
        // updateChangedFlags(0).
        CredentialsRegistrationScreenKt.RegistrationScreen(this.$loading, this.$email, this.$password, this.$passwordAgain, this.$termsAccepted, this.$onSubmit, this.$onEmailChange, this.$onPasswordChange, this.$onPasswordAgainChange, this.$onTermsChange, onError, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return unit;
    }
}
