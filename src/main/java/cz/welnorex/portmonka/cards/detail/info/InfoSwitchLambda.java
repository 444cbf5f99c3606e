/*
 * One restart lambda class shared by three composables: the id picks the card description, the
 * navigation bar or the version item, and the two Object fields are cast to whatever types the
 * chosen composable expects. Each branch forces the call by setting the lowest change bit before
 * passing the stored flags and the received Composer.
 */
package cz.welnorex.portmonka.cards.detail.info;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import appinfo.VersionInfo;

import cz.welnorex.portmonka.designsystem.component.PortmonkaNavigationBarKt;
import cz.welnorex.portmonka.menu.MenuScreenKt;

public final class InfoSwitchLambda implements Function2 {
    // Selects which composable this shared lambda class re-invokes.
    public final int $lambdaId;
    public final int $$changed;
    public final Object $text;
    public final Object $modifier;
    /**
     * Argument order is flags, id, then the two payloads; for id 0 they must be a String and a
     * Modifier.Companion, for id 1 a Modifier and a ComposableLambda, and for any other id a
     * VersionInfo and a Modifier, or the casts in invoke fail.
     */
    public InfoSwitchLambda(int i, int i2, Object obj, Object obj2) {
        this.$lambdaId = i2;
        this.$text = obj;
        this.$modifier = obj2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$lambdaId) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardInfoScreenKt.cardDescription((String) this.$text,(Modifier.Companion) this.$modifier, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PortmonkaNavigationBarKt.PortmonkaNavigationBar((Modifier) this.$text, (ComposableLambda) this.$modifier, (Composer) obj,updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MenuScreenKt.VersionItem((VersionInfo) this.$text, (Modifier) this.$modifier,(Composer) obj, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
