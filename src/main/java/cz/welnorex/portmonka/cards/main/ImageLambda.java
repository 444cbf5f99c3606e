/*
 * Replays SellerCard.asyncImageLogo with the image model, modifier, content scale, painter and
 * colour filter captured from the first call, so Compose can redraw the seller logo on restart.
 */
package cz.welnorex.portmonka.cards.main;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;

public final class ImageLambda implements Function2 {
    public final ColorFilter $clipToBounds;
    /**
     * This int holds the change flags; invoke sets its low bit before updateChangedFlags.
     */
    public final int $clipToBoundsSdk;
    public final ContentScale $dataKey;
    public final Painter $alpha;
    /**
     * Typed Object and forwarded unchecked as the first argument.
     */
    public final Object $model;
    public final Modifier $shape;

    public ImageLambda(Object context, Modifier modifier, ContentScale contentScale, Painter painter2, ColorFilter colorFilter, int i) {
        this.$model = context;
        this.$shape = modifier;
        this.$dataKey = contentScale;
        this.$alpha = painter2;
        this.$clipToBounds = colorFilter;
        this.$clipToBoundsSdk = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Only the adjusted flags follow the Composer; no further int is passed.
        SellerCard.asyncImageLogo(this.$model, this.$shape, this.$dataKey, this.$alpha, this.$clipToBounds, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$clipToBoundsSdk | 1));
        return Unit.INSTANCE;
    }
}
