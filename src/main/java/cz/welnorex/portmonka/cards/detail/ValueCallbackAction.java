/*
 * Turns a one-argument callback plus a stored value into a no-argument action. The value is read
 * at invoke time, so in mode 0 the callback receives the int state's current value, not the one it
 * held at construction.
 */
package cz.welnorex.portmonka.cards.detail;

import androidx.compose.runtime.MutableIntState;

import cz.welnorex.portmonka.base.PromoSegmentFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackAction implements Function0 {
    // 0 passes the current int state value, otherwise the stored filter
    public final int mode;
    public final Function1 onValue;
    public final Object state;

    public ValueCallbackAction(Function1 onValue, Object state, int mode) {
        this.mode = mode;
        this.onValue = onValue;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // Boxing to Integer is needed because onValue takes an Object argument.
                Integer intValue = ((MutableIntState) this.state).getIntValue();
                this.onValue.invoke(intValue);
                return unit;
            default:
                this.onValue.invoke((PromoSegmentFilter) this.state);
                return unit;
        }
    }
}
