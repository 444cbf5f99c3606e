/*
 * Replays one of two calls when invoke is given a Composer: a section title built from a list
 * item, or promo text with a click callback. Each constructor fixes the variant and decides what
 * target holds. invoke then casts target back to that type, so the pairing set at construction
 * must hold.
 */
package cz.welnorex.portmonka.cards.add;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.products.common.ProductsPromoBoxKt;

import kotlin.Unit;

public final class AddCardActionLambda implements Function2 {
    // 0 recomposes a section title, any other value the promo text
    public final int variant;
    /**
     * Holds a SectionTitleItem for variant 0 and an Function0 callback for variant 1. Each constructor
     * fixes which one is stored.
     */
    public final Object target;
    public final Modifier.Companion modifier;
    public final int changed;

    /**
     * Sets variant 1, which invoke routes through its default branch to PromoText.
     */
    public AddCardActionLambda(Modifier.Companion modifier, Function0 onClick, int changed) {
        this.variant = 1;
        this.modifier = modifier;
        this.target = onClick;
        this.changed = changed;
    }

    /**
     * Sets variant 0, so invoke casts target back to AddCardListItem.SectionTitleItem.
     */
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
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier.Companion companion = this.modifier;
                // PromoText takes the flags first, the callback second, the composer third and the
                // modifier last, unlike the other calls here. Keep this order when changing the
                // call.
                ProductsPromoBoxKt.PromoText(updateChangedFlags, (Function0) this.target, composer, companion);
                return Unit.INSTANCE;
            }
        }
    }
}
