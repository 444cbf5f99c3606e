/*
 * Packs four no-argument callbacks into one class, each picked by kind. kind 0 sends a banner's
 * link to a string consumer, kind 1 sends a sort type to a consumer, and kind 2 runs the
 * repository's card-image delete. Any other kind runs two callbacks one after the other.
 */
package cz.welnorex.portmonka.cards.detail.card;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import cz.welnorex.portmonka.data.card.CardRepositoryImpl;
import cz.welnorex.portmonka.data.card.sort.SortType;
import cz.welnorex.portmonka.net.model.banner.CardBanner;

import kotlin.Unit;

public final class DetailCardActions implements Function0 {
    // Selects which of the captured actions invoke() runs
    public final int kind;
    public final Object first;
    public final Object second;

    public DetailCardActions(int i, Object obj, Object other) {
        this.kind = i;
        this.first = obj;
        this.second = other;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The empty string is used when kind 0 finds no banner link, so the consumer never
        // receives null.
        String str = "";
        switch (this.kind) {
            case 0:
                // For kind 0, second must be a CardBanner and first a Function1; any other types
                // throw ClassCastException at these casts.
                String link = ((CardBanner) this.second).getLink();
                if (link != null) {
                    str = link;
                }
                ((Function1) this.first).invoke(str);
                return Unit.INSTANCE;
            case 1:
                Function1 function1 = (Function1) this.first;
                function1.invoke((SortType) this.second);
                return Unit.INSTANCE;
            case 2:
                String id = (String) this.first;
                CardRepositoryImpl cardRepositoryImpl = (CardRepositoryImpl) this.second;
                // This branch returns whatever deleteCardImage returns instead of Unit, and it
                // passes the id first and the repository second.
                return CardRepositoryImpl.deleteCardImage(id, cardRepositoryImpl);
            // Every kind other than 0 to 2 lands here; both fields must be Function0, and first
            // always runs before second.
            default:
                ((Function0) this.first).invoke();
                ((Function0) this.second).invoke();
                return Unit.INSTANCE;
        }
    }
}
