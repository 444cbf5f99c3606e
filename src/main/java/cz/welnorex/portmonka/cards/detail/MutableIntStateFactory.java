/*
 * Supplies a value on demand. With mode 0 each invoke builds a separate int state, so keeping a
 * single state means holding on to the first result. Any other mode yields Unit, which is not a
 * state object.
 */
package cz.welnorex.portmonka.cards.detail;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MutableIntStateFactory implements Function0 {
    // 0 creates an int state starting at -1, otherwise does nothing
    public final int mode;

    public MutableIntStateFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return SnapshotIntStateKt.mutableIntStateOf(-1);
            default:
                return Unit.INSTANCE;
        }
    }
}
