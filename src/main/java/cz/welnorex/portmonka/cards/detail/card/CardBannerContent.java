/*
 * Stores the banner, modifier and changed flags of one BannerContent call so that Compose can run
 * that call again. invoke casts its first argument to the Composer, unboxes the int argument
 * without using its value, and repeats the call with the stored values.
 */
package cz.welnorex.portmonka.cards.detail.card;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.net.model.banner.CardBanner;

import kotlin.Unit;

public final class CardBannerContent implements Function2 {
    public final CardBanner $banner;
    public final int $$changed;
    public final Modifier.Companion $modifier;

    public CardBannerContent(CardBanner cardBanner, Modifier.Companion modifier, int i) {
        this.$banner = cardBanner;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object arg) {
        Composer composer = (Composer) obj;
        ((Integer) arg).intValue();
        // OR-ing in 1 sets the lowest changed bit, which Compose treats as a forced run, so the
        // restarted call does not skip itself.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The trailing 0 marks no parameter as defaulted, so the stored banner and modifier are
        // used exactly as captured.
        CardDetailScreenKt.BannerContent(this.$banner, this.$modifier, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
