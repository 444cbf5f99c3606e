/*
 * Captures a dismiss callback, a modifier, a SheetState, a packed container colour and a content
 * lambda, and invoke hands them back to PortmonkaBottomSheet.show on the Composer it receives,
 * returning Unit.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ModalSheetComposable implements Function2 {
    public final Function0 onDismissRequest;
    public final Modifier original;
    public final SheetState sheetState;
    /**
     * A long rather than a Color object, because the colour is kept in its packed 64-bit form and
     * passed to show as it is.
     */
    public final long containerColor;
    public final ComposableLambda content;
    public final int changedFlags;
    public final int defaultFlags;

    public ModalSheetComposable(Function0 onDismissRequest, Modifier original, SheetState sheetState, long containerColor, ComposableLambda content, int changedFlags, int defaultFlags) {
        this.onDismissRequest = onDismissRequest;
        this.original = original;
        this.sheetState = sheetState;
        this.containerColor = containerColor;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Forces the call through bit 0 of the stored flags; the Integer given to invoke is
        // unboxed and discarded.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PortmonkaBottomSheet.show(this.onDismissRequest, this.original, this.sheetState, this.containerColor, this.content, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
