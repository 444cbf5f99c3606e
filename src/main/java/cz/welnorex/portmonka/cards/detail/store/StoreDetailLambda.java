/*
 * Replays the Contacts composable with the store title, subline, address, busy flag, four
 * callbacks and modifier captured from the first call, so Compose can redraw the contact block.
 */
package cz.welnorex.portmonka.cards.detail.store;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class StoreDetailLambda implements Function2 {
    public final int $$changed;
    public final String $address;
    public final boolean $connectionBusy;
    public final Function0<Unit> $onCall;
    public final Function0<Unit> $onMap;
    public final Function0<Unit> $onWeb;
    public final Function0<Unit> $onClick;
    public final String $subline;
    public final String $title;
    public final Modifier.Companion $modifier;

    /**
     * Three Strings then four Function0<Unit> values, all mapped by position: title, subline,
     * address, then the call, map, web and click actions; a reordered call site still compiles.
     */
    public StoreDetailLambda(String str, String str2, String str3, boolean z, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Modifier.Companion modifier, int i) {
        this.$title = str;
        this.$subline = str2;
        this.$address = str3;
        this.$connectionBusy = z;
        this.$onCall = function0;
        this.$onMap = function02;
        this.$onWeb = function03;
        this.$onClick = function04;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // After the Composer come the flags with the low bit set, so 8 becomes 9, then a literal
        // trailing 0.
        StoreDetailComposableKt.Contacts(this.$title, this.$subline, this.$address, this.$connectionBusy, this.$onCall, this.$onMap, this.$onWeb, this.$onClick, this.$modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
