/*
 * Turns one click into a single call of onTypeSelected with a fixed value that is chosen at
 * construction by an integer kind. One class serves three different click actions, and each one
 * hands a different, unrelated type to the same raw Function1 callback.
 */
package cz.welnorex.portmonka.login.router;

import cz.welnorex.portmonka.data.user.LoginType;
import cz.welnorex.portmonka.net.model.profile.SocialNetwork;
import cz.welnorex.portmonka.promos.detail.PromoNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoginTypeSelector implements Function0 {

    /**
     * Fixed per instance; 0 and 1 select specific values, and every other integer, including
     * negatives, falls to the default branch.
     */
    public final int $kind;

    public final Function1 $onTypeSelected;

    public LoginTypeSelector(Function1 onTypeSelected, int kind) {
        this.$kind = kind;
        this.$onTypeSelected = onTypeSelected;
    }

    @Override
    public final Object invoke() {
        // $kind picks which of the merged click lambdas this instance runs
        switch (this.$kind) {
            // Kind 0 reports the credentials login type.
            case 0:
                this.$onTypeSelected.invoke(LoginType.CREDENTIALS);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 passes the router navigation step object, not a LoginType, which is why
                // the callback is a raw Function1.
                this.$onTypeSelected.invoke(PromoNextStep.LoginRouter.INSTANCE);
                return Unit.INSTANCE;
            default:
                // For example, kind 2 or -1 lands here and sends the GOOGLE social network value.
                this.$onTypeSelected.invoke(SocialNetwork.GOOGLE);
                return Unit.INSTANCE;
        }
    }
}
