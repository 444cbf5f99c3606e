/*
 * Holds every argument of one BarCodeDetail call so the Compose recompose scope can call it again.
 * The constructor captures the values, and invoke, given the current Composer, replays the same
 * call through BarCodeDetailScreenKt. All fields are final, so each restart sees the arguments
 * from the composition that built this object.
 */
package cz.welnorex.portmonka.promos.detail;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.data.card.BarCodeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Re-runs BarCodeDetail with the captured arguments when its scope recomposes.
public final class BarCodeDetailLambda implements Function2 {
    public final String value;
    public final BarCodeType barCodeType;
    public final Function0 onDismiss;
    public final String title;
    public final Modifier.Companion modifier;
    public final String description;
    public final Function0 onHide;
    public final SheetState sheetState;
    /**
     * Change-flag mask from the original call; it is the source of the flags passed on restart,
     * while the int the scope hands to invoke as its second argument is never read.
     */
    public final int changed;

    public BarCodeDetailLambda(String value, BarCodeType barCodeType, Function0 onDismiss, String title,
            Modifier.Companion modifier, String description, Function0 onHide, SheetState sheetState, int changed) {
        this.value = value;
        this.barCodeType = barCodeType;
        this.onDismiss = onDismiss;
        this.title = title;
        this.modifier = modifier;
        this.description = description;
        this.onHide = onHide;
        this.sheetState = sheetState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is set before the mask goes through updateChangedFlags, so the replayed call is
        // flagged as forced; a captured mask of 0b110, for example, becomes 0b111 before
        // conversion.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BarCodeDetailScreenKt.BarCodeDetail(this.value, this.barCodeType, this.onDismiss, this.title, this.modifier,
                this.description, this.onHide, this.sheetState, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
