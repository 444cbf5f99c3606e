/*
 * Wraps a click into one call of onTypeSelected, with the argument chosen by an integer kind fixed
 * at construction. Kind 0 and all other kinds send values of different types through the same raw
 * Function1.
 */
package cz.welnorex.portmonka.login.social;

import cz.welnorex.portmonka.data.user.LoginType;
import cz.welnorex.portmonka.promos.detail.PromoNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SocialLoginAction implements Function0 {

    public final int $kind;

    public final Function1 $onTypeSelected;

    public SocialLoginAction(Function1 onTypeSelected, int kind) {
        this.$kind = kind;
        this.$onTypeSelected = onTypeSelected;
    }

    @Override
    public final Object invoke() {
        // $kind picks which of the merged click lambdas this instance runs
        switch (this.$kind) {
            case 0:
                // Only kind 0 sends the Google login type.
                this.$onTypeSelected.invoke(LoginType.GOOGLE);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0, such as 1 or 5, sends the social-login navigation step
                // instead.
                this.$onTypeSelected.invoke(PromoNextStep.SocialLogin.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
