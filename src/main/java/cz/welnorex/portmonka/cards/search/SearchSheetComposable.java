/*
 * Stores the arguments of one of two bottom-sheet composables and replays that call when invoked
 * with a Composer and an Integer. The constructor taking a List sets kind 0 and replays
 * SearchCardsComposables.SearchSheet; the one taking an ActivationState sets kind 1 and replays
 * ActivationResultBottomSheet. The two cases share the same fields, so each field name fits only
 * one of them, and each branch casts the fields back to the types its constructor stored.
 */
package cz.welnorex.portmonka.cards.search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.promos.detail.component.ActivationResultBottomSheetKt;
import cz.welnorex.portmonka.promos.detail.component.ActivationState;

import java.util.List;

import kotlin.Unit;

public final class SearchSheetComposable implements Function2 {
    /**
     * Only the constructors set this, to 0 or 1; invoke sends every non-zero value to the
     * activation sheet branch.
     */
    public final int kind;
    public final Object promoState;
    public final Function1 onDismiss;
    public final Object query;
    public final Modifier.Companion modifier;
    public final Object sheetState;
    public final int changedFlags;

    /**
     * Kind 1 layout: promoState holds the ActivationState, onDismiss the primary-action callback,
     * query the reload Function0 and sheetState the SheetState.
     */
    public SearchSheetComposable(ActivationState uiState, Function1 onPrimaryAction, kotlin.jvm.functions.Function0 onReload, Modifier.Companion modifier, SheetState scrollState, int changedFlags) {
        this.kind = 1;
        this.promoState = uiState;
        this.onDismiss = onPrimaryAction;
        this.query = onReload;
        this.modifier = modifier;
        this.sheetState = scrollState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object input, Object scene) {
        int kind = this.kind;
        // Casting the second argument to Integer throws ClassCastException for any other type; its
        // value is not used afterwards.
        Composer composer = (Composer) input;
        ((Integer) scene).getClass();
        switch (kind) {
            case 0:
                // As in the other branch, the lowest bit is set on the stored flags and
                // updateChangedFlags is applied before the call.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 sheetState = (Function1) this.sheetState;
                Modifier.Companion modifier = this.modifier;
                SearchCardsComposables.SearchSheet((List) this.promoState, (String) this.query, this.onDismiss, sheetState, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ActivationState uiState = (ActivationState) this.promoState;
                Modifier.Companion modifier2 = this.modifier;
                SheetState scrollState = (SheetState) this.sheetState;
                ActivationResultBottomSheetKt.ActivationResultBottomSheet(uiState, this.onDismiss, (kotlin.jvm.functions.Function0) this.query, modifier2, scrollState, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 0 layout: promoState holds the result List, query the String, onDismiss the
     * card-selection callback, and sheetState a Function1 rather than a SheetState.
     */
    public SearchSheetComposable(List results, String query, Function1 onCardSelected, Function1 sheetState, Modifier.Companion modifier, int changedFlags) {
        this.kind = 0;
        this.promoState = results;
        this.query = query;
        this.onDismiss = onCardSelected;
        this.sheetState = sheetState;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
