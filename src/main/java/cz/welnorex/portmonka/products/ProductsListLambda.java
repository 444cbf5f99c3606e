/*
 * Single restart callback shared by two Compose screens, told apart by kind, which the chosen
 * constructor sets. The LazyPagingItems constructor sets kind 0 and replays ProductScreen. The
 * ActivationState constructor sets kind 1 and replays ActivationResultContent. invoke casts
 * content back according to kind, so the two always agree when built through these constructors.
 */
package cz.welnorex.portmonka.products;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import cz.welnorex.portmonka.promos.detail.component.ActivationResultBottomSheetKt;
import cz.welnorex.portmonka.promos.detail.component.ActivationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductsListLambda implements Function2 {

    public final int kind;
    /**
     * Typed as Object because it holds a LazyPagingItems for kind 0 and an ActivationState for
     * kind 1.
     */
    public final Object content;

    public final Function1 onSelected;
    public final Function0 onAction;
    public final Modifier.Companion modifier;
    public final int changed;

    public ProductsListLambda(LazyPagingItems content, Function1 onSelected, Function0 onAction, Modifier.Companion modifier, int changed) {
        this.kind = 0;
        this.content = content;
        this.onSelected = onSelected;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LazyPagingItems lazyPagingItems = (LazyPagingItems) this.content;
                Function0 function0 = this.onAction;
                Modifier.Companion companion = this.modifier;
                ProductsComposableKt.ProductScreen(lazyPagingItems, this.onSelected, function0, companion, composer, updateChangedFlags);
                break;
            default:
                // ActivationResultContent takes the no-argument callback before the one-argument
                // one, the reverse of ProductScreen's order. The trailing 0 is an empty default
                // mask.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function1 = this.onSelected;
                Modifier.Companion companion2 = this.modifier;
                ActivationResultBottomSheetKt.ActivationResultContent((ActivationState) this.content, this.onAction, function1, companion2, composer, updateChangedFlags, 0);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes onAction before onSelected, unlike the other constructor, but both fill the same
     * fields.
     */
    public ProductsListLambda(ActivationState content, Function0 onAction, Function1 onSelected, Modifier.Companion modifier, int changed) {
        this.kind = 1;
        this.content = content;
        this.onAction = onAction;
        this.onSelected = onSelected;
        this.modifier = modifier;
        this.changed = changed;
    }
}
