/*
 * Feeds one captured item to a one-argument callback, casting it to Gender or to String depending
 * on a kind code. A single class can therefore serve both a gender picker and a string picker.
 */
package cz.welnorex.portmonka.profile;

import cz.welnorex.portmonka.data.user.Gender;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectValueAction implements Function0 {
    public final int kind;
    public final Function1 $onValueChange;
    public final Object $item;

    /**
     * The kind code must match the item's runtime type, because the cast in invoke is chosen from
     * kind alone.
     */
    public SelectValueAction(final Function1 onValueChange, final Object item, final int kind) {
        this.kind = kind;
        this.$onValueChange = onValueChange;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        // kind 0 passes a Gender, any other kind a String
        switch (this.kind) {
            case 0: {
                // A non-Gender item throws ClassCastException here. A null item passes the cast
                // and reaches the callback as null.
                this.$onValueChange.invoke((Gender)this.$item);
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 0 lands here, so a Gender item with kind 1 throws
                // ClassCastException.
                this.$onValueChange.invoke((String)this.$item);
                return Unit.INSTANCE;
            }
        }
    }
}
