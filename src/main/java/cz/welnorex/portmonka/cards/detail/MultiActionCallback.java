/*
 * Bundles two objects into one no-argument action and, on invoke(), runs the action that mode
 * selects, casting first and second to what that action needs; every branch returns Unit. The
 * modes cover starting photo removal for a card side, toggling a Boolean state and then calling
 * back, and two flows that navigate and clear view model state in opposite orders.
 */
package cz.welnorex.portmonka.cards.detail;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import cz.welnorex.portmonka.R;
import cz.welnorex.portmonka.cards.detail.info.Side;
import cz.welnorex.portmonka.login.credentials.register.CredentialsRegisterViewModel;
import cz.welnorex.portmonka.promos.detail.PromoDetailViewModel;
import navigation.Navigator2;
import app.analytics.NavAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiActionCallback implements Function0 {
    // Selects which of the bundled actions invoke() runs
    public final int mode;
    public final Object first;
    public final Object second;

    public MultiActionCallback(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                CardPagerViewModel cardPagerViewModel = (CardPagerViewModel) this.first;
                Side side = (Side) this.second;
                // Launches a RemovePhotoCoroutine for the given side in the view model's scope.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(cardPagerViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RemovePhotoCoroutine(cardPagerViewModel, side, null));
                return unit;
            case 1:
                MutableState mutableState = (MutableState) this.second;
                // The flip happens before first runs, so first sees the new value; a null stored
                // value would fail unboxing with a NullPointerException.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                ((Function0) this.first).invoke();
                return unit;
            case 2:
                ((CredentialsRegisterViewModel) this.first).dismissSuccessDialog();
                NavAction.Action action = new NavAction.Action(Integer.valueOf(R.id.authMenu), null, null, null, 14);
                ((Navigator2) this.second).navigate(action);
                return unit;
            // Reached for any mode other than 0 to 2. It navigates before hiding the error,
            // whereas mode 2 dismisses the dialog before navigating.
            default:
                NavAction.Action action2 = new NavAction.Action(Integer.valueOf(R.id.loginFragment), null, null, null, 14);
                ((Navigator2) this.first).navigate(action2);
                ((PromoDetailViewModel) this.second).hideAnonPurchaseError();
                return unit;

        }
    }
}
