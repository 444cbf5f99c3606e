/*
 * Captures all arguments of CardPagerScreen (a navigator, the pager UI state, a set of callbacks
 * and a modifier) and replays the call when invoke() receives a Composer as its first argument;
 * the second argument is ignored. Stored values are forwarded unchanged, and only the two change
 * masks are recomputed on each call.
 */
package cz.welnorex.portmonka.cards.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import navigation.Navigator2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailScreenComposable implements Function2 {
    public final Navigator2 navigator;
    /**
     * Stored by reference, so a replay uses the state object captured at construction, not a newer
     * one.
     */
    public final CardPagerUiState uiState;
    public final Function0 onBackClick;
    public final Function0 onEditClick;
    public final Function0 onDeleteClick;
    public final Function0 onShareClick;
    public final Function0 onMapClick;
    public final Function0 onFavoriteClick;
    public final Function0 onNoteClick;
    public final Function0 onCodeClick;
    public final Function0 onInfoClick;
    public final Function1 onTakePhoto;
    public final Function1 onCardClick;
    public final Function1 onRemovePhoto;
    public final Function1 onUrlClick;
    public final Function1 onStoreClick;
    /**
     * The only two-argument callback, so mixing it up with a Function1 callback would fail to
     * compile.
     */
    public final Function2 onPageChanged;
    public final Modifier.Companion modifier;
    /**
     * The lowest bit is ORed into this mask before updateChangedFlags; changed1 goes through
     * updateChangedFlags without it.
     */
    public final int changed;
    public final int changed1;

    /**
     * Argument order must match CardPagerScreen. The nine Function0 and five Function1 callbacks
     * each sit in runs of the same type, so swapping two of them compiles but wires a click to the
     * wrong action.
     */
    public DetailScreenComposable(Navigator2 navigator, CardPagerUiState uiState, Function0 onBackClick, Function0 onEditClick, Function0 onDeleteClick, Function0 onShareClick, Function0 onMapClick, Function0 onFavoriteClick, Function0 onNoteClick, Function0 onCodeClick, Function0 onInfoClick, Function1 onTakePhoto, Function1 onCardClick, Function1 onRemovePhoto, Function1 onUrlClick, Function1 onStoreClick, Function2 onPageChanged, Modifier.Companion modifier, int changed, int changed1) {
        this.navigator = navigator;
        this.uiState = uiState;
        this.onBackClick = onBackClick;
        this.onEditClick = onEditClick;
        this.onDeleteClick = onDeleteClick;
        this.onShareClick = onShareClick;
        this.onMapClick = onMapClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onNoteClick = onNoteClick;
        this.onCodeClick = onCodeClick;
        this.onInfoClick = onInfoClick;
        this.onTakePhoto = onTakePhoto;
        this.onCardClick = onCardClick;
        this.onRemovePhoto = onRemovePhoto;
        this.onUrlClick = onUrlClick;
        this.onStoreClick = onStoreClick;
        this.onPageChanged = onPageChanged;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        CardPagerScreenKt.CardPagerScreen(this.navigator, this.uiState, this.onBackClick, this.onEditClick, this.onDeleteClick, this.onShareClick, this.onMapClick, this.onFavoriteClick, this.onNoteClick, this.onCodeClick, this.onInfoClick, this.onTakePhoto, this.onCardClick, this.onRemovePhoto, this.onUrlClick, this.onStoreClick, this.onPageChanged, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
