/*
 * Captures the arguments of one of two composable calls so they can be replayed later through
 * Function2 with a Composer and an Integer. The constructor used fixes kind: the form taking a
 * CardBanner sets kind 0 and replays PromoBanner, and the form starting with a boolean sets kind 1
 * and replays TopBar. Both forms share the same untyped fields, so what each field holds depends
 * on kind, and invoke casts each field back to the type its constructor stored.
 */
package cz.welnorex.portmonka.cards.main.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.net.model.banner.CardBanner;
import cz.welnorex.portmonka.topbar.TopBarKt;

import java.util.List;

import kotlin.Unit;

public final class CardBannerComposable implements Function2 {
    /**
     * Set only by the constructors, to 0 for PromoBanner or 1 for TopBar; invoke sends every
     * non-zero value to the TopBar branch.
     */
    public final int kind;
    public final Object first;
    public final Object banner;
    public final boolean selected;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Object onBannerChange;
    public final Object modifier;
    public final int changedFlags;

    public CardBannerComposable(V3.a_2 first, CardBanner second, boolean selected, kotlin.jvm.functions.Function0 onClick, Function1 onBannerChange, Modifier third, int changedFlags) {
        this.kind = 0;
        this.first = first;
        this.banner = second;
        this.selected = selected;
        this.onClick = onClick;
        this.onBannerChange = onBannerChange;
        this.modifier = third;
        this.changedFlags = changedFlags;
    }

    /**
     * For kind 1 the fields hold TopBar arguments whatever their names say: first holds the
     * String, banner the Modifier.Companion, onBannerChange the D4.b_2 value and modifier the
     * List.
     */
    public CardBannerComposable(boolean selected, String first, kotlin.jvm.functions.Function0 onClick, Modifier.Companion second, D4.b_2 onBannerChange, List modifier, int changedFlags) {
        this.kind = 1;
        this.selected = selected;
        this.first = first;
        this.onClick = onClick;
        this.banner = second;
        this.onBannerChange = onBannerChange;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object input, Object scene) {
        int kind = this.kind;
        // The second argument is cast to Integer only as a type check, so any other type throws
        // ClassCastException; its value is unused, and the stored changedFlags is used instead.
        Composer composer = (Composer) input;
        ((Integer) scene).getClass();
        switch (kind) {
            case 0:
                // Sets the lowest bit of the captured flags and normalises them with
                // updateChangedFlags before passing them as the callee's flags argument; the kind
                // 1 branch repeats this step.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 deeplinkHandler = (Function1) this.onBannerChange;
                Modifier modifier = (Modifier) this.modifier;
                PromoBannerKt.PromoBanner((V3.a_2) this.first, (CardBanner) this.banner, this.selected, this.onClick, deeplinkHandler, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                D4.b_2 onWalletClick = (D4.b_2) this.onBannerChange;
                List onBannerClick = (List) this.modifier;
                TopBarKt.TopBar(this.selected, (String) this.first, this.onClick, (Modifier.Companion) this.banner, onWalletClick, onBannerClick, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
