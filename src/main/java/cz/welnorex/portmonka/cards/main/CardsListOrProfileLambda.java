/*
 * Serves two restart targets chosen by type: CardsRow for 0 and DateOfBirthDialog for any other
 * value. The Object fields change meaning with the branch, so a caller must fill them to match the
 * type it passes.
 */
package cz.welnorex.portmonka.cards.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import cz.welnorex.portmonka.profile.DateOfBirthDialogKt;

public final class CardsListOrProfileLambda implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final Function1 $onClick;
    // 0 recomposes the cards row, any other value the date of birth dialog
    public final int type;
    /**
     * A List for the cards row, a Function0 for the dialog.
     */
    public final Object $data;
    /**
     * A Function1 for the cards row, a Long for the dialog; a null passes the Long cast unchanged.
     */
    public final Object $input;

    /**
     * i is the change flags and i2 the type; the two Objects go into $data and $input.
     */
    public CardsListOrProfileLambda(int i, int i2, Function1 function1, Modifier modifier, Object obj, Object obj2) {
        this.type = i2;
        this.$data = obj;
        this.$onClick = function1;
        this.$input = obj2;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CardsScreenKt.CardsRow((List) this.$data, this.$onClick, (Function1) this.$input, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // $modifier is cast down to Modifier.Companion here, so any other modifier throws
                // ClassCastException in this branch.
                DateOfBirthDialogKt.DateOfBirthDialog((Function0) this.$data, this.$onClick, (Long) this.$input, (Modifier.Companion) this.$modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
