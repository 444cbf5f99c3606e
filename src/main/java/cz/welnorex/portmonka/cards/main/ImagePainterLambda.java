/*
 * Replays SellerCard.sellerCard with the image model, two long values, a modifier, description,
 * content scale, painter, alpha and padding captured from the first call, for a Compose restart of
 * the seller card.
 */
package cz.welnorex.portmonka.cards.main;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;

public final class ImagePainterLambda implements Function2 {
    /**
     * Forwarded unchanged as the last argument, unlike $$changed, which goes through
     * updateChangedFlags.
     */
    public final int $$default;
    public final int $$changed;
    public final float $alpha;
    public final long $backgroundColor;
    public final String $contentDescription;
    public final long $contentColor;
    public final PaddingValues $contentPadding;
    public final ContentScale $contentScale;
    public final Object $model;
    public final Painter $painter;
    public final Modifier $shapeKey;

    /**
     * The second and fourth parameters are both long and become $backgroundColor and $contentColor
     * respectively; swapping them at a call site compiles and swaps the two values.
     */
    public ImagePainterLambda(Object context, long context2, Modifier modifier2, long clipToBoundsSdk2, String type2, ContentScale dataKey2, Painter borderStroke2, float modifier3, PaddingValues contentPadding2, int i, int i2) {
        this.$model = context;
        this.$backgroundColor = context2;
        this.$shapeKey = modifier2;
        this.$contentColor = clipToBoundsSdk2;
        this.$contentDescription = type2;
        this.$contentScale = dataKey2;
        this.$painter = borderStroke2;
        this.$alpha = modifier3;
        this.$contentPadding = contentPadding2;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The flags gain the low bit, so 2 becomes 3, before updateChangedFlags.
        SellerCard.sellerCard(this.$model, this.$backgroundColor, this.$shapeKey, this.$contentColor, this.$contentDescription, this.$contentScale, this.$painter, this.$alpha, this.$contentPadding, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
