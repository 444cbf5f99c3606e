/*
 * Restarts the map screen composable with the captured UI state, Context, action callback, three
 * zero-argument callbacks and modifier, so Compose can re-run it alone when its scope is
 * invalidated.
 */
package cz.welnorex.portmonka.cards.detail.map;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapMenuLambda implements Function2 {
    public final MapUiState $state;
    public final Context $context;
    public final Function1 $onAction;
    public final Function0 $onBack;
    public final Function0 $onClose;
    public final Function0 $onOpen;
    public final Modifier.Companion $modifier;
    public final int $$changed;
    /**
     * The three Function0 parameters are stored as back, close and open in that order, and invoke
     * passes them to mapScreen in the same order; swapping them at a call site would wire the
     * wrong handler.
     */
    public MapMenuLambda(MapUiState mapUiState, Context context, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Modifier.Companion modifier, int i) {
        this.$state = mapUiState;
        this.$context = context;
        this.$onAction = function1;
        this.$onBack = function0;
        this.$onClose = function02;
        this.$onOpen = function03;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Forcing the lowest bit makes the restarted call run rather than skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Context context = this.$context;
        Function0 function0 = this.$onOpen;
        Modifier.Companion modifier = this.$modifier;
        MapScreenKt.mapScreen(this.$state, context, this.$onAction, this.$onBack, this.$onClose, function0, modifier, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
