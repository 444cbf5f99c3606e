/*
 * Captures the arguments of one PortmonkaCard call, including its ComposableLambda content, and
 * invoke calls PortmonkaCard again with the Composer it is handed, returning Unit.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.CardColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CardComposable implements Function2 {
    public final Modifier modifier;
    /**
     * Named original but holds the card's RoundedCornerShape, which is passed as PortmonkaCard's
     * second argument.
     */
    public final RoundedCornerShape original;
    public final PaddingValues contentPadding;
    public final CardColors colors;
    public final ComposableLambda content;
    public final int changedFlags;
    public final int defaultFlags;

    public CardComposable(Modifier modifier, RoundedCornerShape original, PaddingValues contentPadding, CardColors colors, ComposableLambda content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.original = original;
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
        // Bit 0 is ORed in to force the call to run rather than skip. The changed argument of
        // invoke is unboxed and ignored, so the flag word comes only from what the constructor
        // stored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PortmonkaCardKt.PortmonkaCard(this.modifier, this.original, this.contentPadding, this.colors, this.content, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
