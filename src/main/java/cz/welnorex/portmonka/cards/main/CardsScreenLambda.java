/*
 * Serves two restart targets with one set of fields: CardsScreen when built through the first
 * constructor and PromoDetailScreen through the second. Each constructor fixes type and stores its
 * parameters in the order they are declared. invoke reads the fields back with the casts the
 * chosen screen needs. Both branches pass $$changed with its low bit set, and $$default, through
 * updateChangedFlags.
 */
package cz.welnorex.portmonka.cards.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.data.card.sort.SortType;
import cz.welnorex.portmonka.data.promo.PromotionEntity;
import cz.welnorex.portmonka.data.promo.Price2;
import cz.welnorex.portmonka.net.model.banner.CardBanner;
import cz.welnorex.portmonka.promos.detail.PromoDetailScreenKt;
import seller.Seller2;
import analytics2.AnalyticsLogger;

import java.util.List;

import kotlin.Unit;

/**
 * Field names do not follow the values they hold; the constructor assignments and the casts in
 * invoke decide what each one means.
 */
public final class CardsScreenLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final boolean $connectionBusy;
    public final Function0 $host;
    public final List $maxTotalSum;
    /**
     * A Function0 for the cards screen, a String for the promotion detail.
     */
    public final Object $onBack;
    /**
     * A Function0 for the cards screen, a Price2 for the promotion detail.
     */
    public final Object $onClick;
    /**
     * A Function0 for the cards screen, a String for the promotion detail.
     */
    public final Object $onRefresh;
    public final boolean $shimmerEnabled;
    public final Function1 $showCallAction;
    public final Function1 $showWebAction;
    public final Modifier.Companion $shown;
    /**
     * A SortType for the cards screen, a Seller2 for the promotion detail.
     */
    public final Object $sortTypeEnabled;
    public final boolean $expanded;
    /**
     * The AnalyticsLogger for the cards screen, the PromotionEntity for the promotion detail; it
     * is the first argument in both branches.
     */
    public final Object $supportedOffers;
    public final Function1 $title;
    /**
     * A CardBanner for the cards screen, a String for the promotion detail.
     */
    public final Object $whatsappChannel;
    // 0 recomposes the cards screen, any other value the promotion detail screen
    public final int type;
    /**
     * A Function1 for the cards screen, a ScrollState for the promotion detail, passed last before
     * the Composer.
     */
    public final Object $videoSource;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // type is set only by the constructors, to 0 or 1, so the default branch is reached only
        // through the second constructor.
        switch (type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CardsScreenKt.CardsScreen((AnalyticsLogger) $supportedOffers, $shimmerEnabled, $connectionBusy, $expanded, (SortType) $sortTypeEnabled, (CardBanner) $whatsappChannel, $maxTotalSum, $host, (Function0) $onRefresh, (Function0) $onBack, (Function0) $onClick, $showCallAction, $showWebAction, $title, (Function1) $videoSource, $shown, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$default));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // The casts mirror the second constructor's parameter types, so each cast succeeds
                // for an instance built through it.
                PromoDetailScreenKt.PromoDetailScreen((PromotionEntity) $supportedOffers, (Seller2) $sortTypeEnabled, $maxTotalSum, (String) $whatsappChannel, (String) $onRefresh, $shimmerEnabled, $showCallAction, $connectionBusy, $expanded, (String) $onBack, (Price2) $onClick, $showWebAction, $title, $host, $shown, (ScrollState) $videoSource, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$default));
                return Unit.INSTANCE;
        }
    }

    /**
     * Each parameter lands in the field named by the assignment below it, not by its own name. For
     * example, height ends up as $onBack and is passed as the tenth argument of CardsScreen.
     */
    public CardsScreenLambda(AnalyticsLogger context2, boolean z, boolean clipToBoundsSdk2Layout2, boolean composable, SortType sortTypeEnabled, CardBanner derivedStateOf2, List backgroundColor2, Function0 contentColor2, Function0 arguments2, Function0 height, Function0 bottomAppBarHeight, Function1 paddingStart, Function1 paddingEnd, Function1 paddingValues, Function1 maxTotalSum2, Modifier.Companion offersList, int bottomAppBarScrollBehavior, int f) {
        this.type = 0;
        this.$supportedOffers = context2;
        this.$shimmerEnabled = z;
        this.$connectionBusy = clipToBoundsSdk2Layout2;
        this.$expanded = composable;
        this.$sortTypeEnabled = sortTypeEnabled;
        this.$whatsappChannel = derivedStateOf2;
        this.$maxTotalSum = backgroundColor2;
        this.$host = contentColor2;
        this.$onRefresh = arguments2;
        this.$onBack = height;
        this.$onClick = bottomAppBarHeight;
        this.$showCallAction = paddingStart;
        this.$showWebAction = paddingEnd;
        this.$title = paddingValues;
        this.$videoSource = maxTotalSum2;
        this.$shown = offersList;
        this.$$changed = bottomAppBarScrollBehavior;
        this.$$default = f;
    }

    /**
     * The promotion detail follows the same scheme. For example, the List z is stored in
     * $maxTotalSum and arrives as the third argument, and the two final ints become $$changed and
     * $$default.
     */
    public CardsScreenLambda(PromotionEntity context2, Seller2 provideConfig2, List z, String clipToBoundsSdk2Layout2, String composable, boolean backgroundColor2, Function1 contentColor2, boolean arguments2, boolean height, String bottomAppBarHeight, Price2 bottomAppBarScrollBehavior, Function1 paddingStart, Function1 paddingEnd, Function0 paddingValues, Modifier.Companion maxTotalSum2, ScrollState offersList, int connectionBusy, int store) {
        this.type = 1;
        this.$supportedOffers = context2;
        this.$sortTypeEnabled = provideConfig2;
        this.$maxTotalSum = z;
        this.$whatsappChannel = clipToBoundsSdk2Layout2;
        this.$onRefresh = composable;
        this.$shimmerEnabled = backgroundColor2;
        this.$showCallAction = contentColor2;
        this.$connectionBusy = arguments2;
        this.$expanded = height;
        this.$onBack = bottomAppBarHeight;
        this.$onClick = bottomAppBarScrollBehavior;
        this.$showWebAction = paddingStart;
        this.$title = paddingEnd;
        this.$host = paddingValues;
        this.$shown = maxTotalSum2;
        this.$videoSource = offersList;
        this.$$changed = connectionBusy;
        this.$$default = store;
    }
}
