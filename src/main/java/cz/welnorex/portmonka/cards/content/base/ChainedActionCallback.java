/*
 * Wraps two objects as one no-argument callback. invoke() casts first and second according to
 * mode, so the constructor arguments must fit the mode or a ClassCastException is thrown, and
 * every branch returns Unit.
 */
package cz.welnorex.portmonka.cards.content.base;

import navigation.Navigator2;
import app.analytics.NavAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChainedActionCallback implements Function0 {
    // 0 pops the screen and clears the created card, otherwise runs both callbacks
    public final int mode;
    public final Object first;
    public final Object second;

    public ChainedActionCallback(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                ((Navigator2) this.first).navigate(NavAction.Pop.INSTANCE);
                ((EditCardContentVM) this.second).clearCardCreated();
                return unit;
            // first runs before second, so an exception from first means second never runs.
            default:
                ((Function0) this.first).invoke();
                ((Function0) this.second).invoke();
                return unit;
        }
    }
}
