/*
 * Binds one banner to a one-argument callback so it can be passed on as a no-argument function;
 * each invoke hands the same stored banner to onBannerClick and returns Unit.INSTANCE, ignoring
 * the callback's own result.
 */
package cz.welnorex.portmonka.cards.main.model;

import kotlin.jvm.functions.Function1;

import cz.welnorex.portmonka.net.model.banner.CardBanner;

import kotlin.Unit;

public final class BannerClickAction implements kotlin.jvm.functions.Function0 {
    public final Function1 onBannerClick;
    public final CardBanner banner;

    public BannerClickAction(Function1 onBannerClick, CardBanner banner) {
        this.onBannerClick = onBannerClick;
        this.banner = banner;
    }

    @Override
    public final Object invoke() {
        onBannerClick.invoke(banner);
        return Unit.INSTANCE;
    }
}
