/*
 * Keeps the eight dialog arguments plus two flag words as final fields, so each invoke rebuilds
 * the dialog from the same values. Nothing is recomputed between calls, so the dialog comes back
 * with exactly the texts and callbacks captured at construction.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart lambda that calls PortmonkaAlertDialog again with the dialog texts and callbacks it
 * captured.
 */
public final class ListItemComposable implements Function2 {
    public final String title;
    public final String original;
    /**
     * Passed third to PortmonkaAlertDialog, separately from onDismiss, which goes eighth; the two
     * are distinct callbacks.
     */
    public final Function0 onDismissRequest;
    public final Modifier modifier;
    public final String confirmText;
    public final String dismissText;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changedFlags;
    public final int defaultFlags;

    public ListItemComposable(String title, String original, Function0 onDismissRequest, Modifier modifier, String confirmText, String dismissText, Function0 onConfirm, Function0 onDismiss, int changedFlags, int defaultFlags) {
        this.title = title;
        this.original = original;
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.confirmText = confirmText;
        this.dismissText = dismissText;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // The invoke argument is dropped. The stored changedFlags, with bit 0 forced, and
        // defaultFlags as stored become the last two arguments of the call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PortmonkaAlertDialogKt.PortmonkaAlertDialog(this.title, this.original, this.onDismissRequest, this.modifier, this.confirmText, this.dismissText, this.onConfirm, this.onDismiss, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
