/*
 * Defers a string-keyed load to either the leaflet or the promotion repository and returns
 * whatever that repository's static loader returns. The source is held as the shared
 * BaseRepository type and cast in invoke, so its class must match kind: 0 needs a
 * LeafletRepository, and any other value a PromotionRepositoryImpl.
 */
package cz.welnorex.portmonka.data.leaflets;

import cz.welnorex.portmonka.data.promo.PromotionRepositoryImpl;

import kotlin.jvm.functions.Function0;

import base.BaseRepository;

public final class LeafletLoaderCallable implements Function0 {
    // 0 loads through the leaflet repository, anything else through the promotion repository.
    public final int kind;
    public final String key;
    public final BaseRepository source;

    public LeafletLoaderCallable(final String key, final BaseRepository source, final int kind) {
        super();
        this.kind = kind;
        this.key = key;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                return LeafletRepository.loadLeaflets(this.key, (LeafletRepository) this.source);
            }
            default: {
                return PromotionRepositoryImpl.loadPromotions(this.key, (PromotionRepositoryImpl) this.source);
            }
        }
    }
}
