package cz.welnorex.portmonka.base;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.cards.detail.card.CardDetailScreenKt;
import cz.welnorex.portmonka.leaflets.DeeplinkViewModel;

import kotlin.Unit;

/**
 * first and second are untyped, so their runtime types must match variant. Variant 0 needs a
 * DeeplinkViewModel and an navigation.Navigator; any other value needs a String and a Modifier.Companion. A
 * mismatch throws ClassCastException in invoke.
 */
public final class BaseLambda implements Function2 {
    // 0 recomposes the authentication handler, any other value the card number
    public final int variant;
    public final Object first;
    public final Object second;
    public final int changed;

    public BaseLambda(int changed, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // Bit 0 forces the rerun instead of letting Compose skip it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AuthenticationHandlerKt.AuthenticationHandler((DeeplinkViewModel) this.first, (navigation.Navigator) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CardDetailScreenKt.CardNumber((String) this.first, (Modifier.Companion) this.second, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
