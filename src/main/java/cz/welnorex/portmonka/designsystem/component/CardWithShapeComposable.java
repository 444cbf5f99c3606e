/*
 * Captures the arguments of one PortmonkaClickableCard call, among them its click handler, shape
 * and Function3 content, and invoke repeats that call on the Composer it receives.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.CardColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class CardWithShapeComposable implements Function2 {
    public final Function0 onClick;
    /**
     * Holds the card's Modifier despite the field name; it goes second in the
     * PortmonkaClickableCard call.
     */
    public final Modifier original;
    public final Shape shape;
    public final PaddingValues contentPadding;
    public final CardColors colors;
    public final Function3 content;
    public final int changedFlags;
    public final int defaultFlags;

    public CardWithShapeComposable(Function0 onClick, Modifier original, Shape shape, PaddingValues contentPadding, CardColors colors, Function3 content, int changedFlags, int defaultFlags) {
        this.onClick = onClick;
        this.original = original;
        this.shape = shape;
        this.contentPadding = contentPadding;
        this.colors = colors;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Forces the call by setting bit 0 of the stored changed flags and normalizing them with
        // updateChangedFlags. defaultFlags passes through untouched, and invoke's own Integer
        // argument plays no part.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PortmonkaCardKt.PortmonkaClickableCard(this.onClick, this.original, this.shape, this.contentPadding, this.colors, this.content, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
