/*
 * Replays either a card item row or the credentials login screen when invoke is given a Composer.
 * The constructor used decides the variant. The card item constructor stores the item and a
 * Function1 click callback, and the login constructor stores a navigator and a CredentialsLoginVM.
 * invoke casts first and second back by variant, which matches because one constructor always
 * fills both together.
 */
package cz.welnorex.portmonka.cards.add;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.login.credentials.login.CredentialsLoginScreen;
import cz.welnorex.portmonka.login.credentials.login.CredentialsLoginVM;

import kotlin.Unit;

public final class AddCardFormLambda implements Function2 {
    // 0 recomposes a card item, 1 the credentials login screen
    public final int variant;
    /**
     * Holds the card item for variant 0 and the navigator for variant 1.
     */
    public final Object first;
    public final Modifier.Companion modifier;
    /**
     * Holds the click callback for variant 0 and the login view model for variant 1.
     */
    public final Object second;
    public final int changed;

    public AddCardFormLambda(AddCardListItem.CardItem cardItem, Function1 onClick, Modifier.Companion modifier, int changed) {
        this.variant = 0;
        this.first = cardItem;
        this.second = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    public AddCardFormLambda(navigation.Navigator navigator, Modifier.Companion modifier, CredentialsLoginVM credentialsLoginVM, int changed) {
        this.variant = 1;
        this.first = navigator;
        this.modifier = modifier;
        this.second = credentialsLoginVM;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 onClick = (Function1) this.second;
                Modifier.Companion companion = this.modifier;
                // The last 0 sets no defaults bits, so every parameter, the modifier included, is
                // taken as given.
                AddCardScreenKt.CardItem((AddCardListItem.CardItem) this.first, onClick, companion, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CredentialsLoginVM credentialsLoginVM = (CredentialsLoginVM) this.second;
                // Here too the defaults mask is 0, and the flags come from changed with bit 0 set.
                CredentialsLoginScreen.CredentialsLoginComposable((navigation.Navigator) this.first, this.modifier, credentialsLoginVM, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
