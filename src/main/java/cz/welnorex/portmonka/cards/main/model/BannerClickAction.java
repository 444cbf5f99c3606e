package cz.welnorex.portmonka.cards.main.model;

import B5.l;

import cz.welnorex.portmonka.net.model.banner.CardBanner;

import n5.C_2;

/**
 * Binds one banner to the click handler, so a callback with no arguments can still report which
 * banner was tapped.
 */
public final class BannerClickAction implements B5.a_2 {
    public final l onBannerClick;
    public final CardBanner banner;

    public BannerClickAction(l onBannerClick, CardBanner banner) {
        this.onBannerClick = onBannerClick;
        this.banner = banner;
    }

    @Override
    public final Object invoke() {
        onBannerClick.invoke(banner);
        return C_2.a;
    }
}
