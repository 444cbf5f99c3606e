/*
 * Bundles the arguments for one of two list composables and replays them. The constructor chosen
 * fixes mode, and invoke() uses mode to cast the shared action field back to a CustomCardColor for
 * CustomColors or to a Function0 for Stores. The same updateChangedFlags value, with the lowest
 * bit set, goes to whichever target runs.
 */
package cz.welnorex.portmonka.cards.content.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import cz.welnorex.portmonka.promos.detail.component.StoresKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModeSwitchComposable implements Function2 {
    // 0 renders the custom colors, otherwise the stores list
    public final int mode;
    public final Function1 onChange;
    public final List items;
    /**
     * Holds either the current color or a no-argument callback; only mode tells which, so the
     * field is typed as Object.
     */
    public final Object action;
    public final Modifier.Companion modifier;
    public final int flags;

    public ModeSwitchComposable(Function1 onChange, List items, CustomCardColor action, Modifier.Companion modifier, int flags) {
        this.mode = 0;
        this.onChange = onChange;
        this.items = items;
        this.action = action;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * This constructor differs from the other in parameter order and in the type of the third
     * argument, which is how the overload, and with it mode 1, gets picked.
     */
    public ModeSwitchComposable(List items, Function1 onChange, Function0 action, Modifier.Companion modifier, int flags) {
        this.mode = 1;
        this.items = items;
        this.onChange = onChange;
        this.action = action;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        switch (this.mode) {
            case 0:
                CustomCardIconsAndImagesKt.CustomColors(this.onChange, this.items, (CustomCardColor) this.action, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                StoresKt.Stores(this.items, this.onChange, (Function0) this.action, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
