package cz.welnorex.portmonka.cards.add;

import B5.a_2;
import B5.p;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.products.common.ProductsPromoBoxKt;

import n5.C_2;

public final class AddCardActionLambda implements p {
    // 0 recomposes a section title, any other value the promo text
    public final int variant;
    /**
     * Holds a SectionTitleItem for variant 0 and an a_2 callback for variant 1. Each constructor
     * fixes which one is stored.
     */
    public final Object target;
    public final Modifier.Companion modifier;
    public final int changed;

    /**
     * The modifier-first overload builds the promo text variant; the item-first overload below
     * builds the section title.
     */
    public AddCardActionLambda(Modifier.Companion modifier, a_2 onClick, int changed) {
        this.variant = 1;
        this.modifier = modifier;
        this.target = onClick;
        this.changed = changed;
    }

    public AddCardActionLambda(AddCardListItem.SectionTitleItem sectionTitleItem, Modifier.Companion modifier, int changed) {
        this.variant = 0;
        this.target = sectionTitleItem;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AddCardScreenKt.SectionTitleItem((AddCardListItem.SectionTitleItem) this.target, this.modifier, composer, updateChangedFlags);
                return C_2.a;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier.Companion companion = this.modifier;
                // PromoText takes the flags first and the modifier last, unlike SectionTitleItem.
                // Keep this order.
                ProductsPromoBoxKt.PromoText(updateChangedFlags, (a_2) this.target, composer, companion);
                return C_2.a;
            }
        }
    }
}
