/*
 * Keeps an item id and a PromoDao so that PromoDao.refreshPromo can run later on whatever
 * SQLiteConnection the caller passes to invoke, with its result returned unchanged; other argument
 * types fail the cast.
 */
package cz.welnorex.portmonka.data.promo;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class PromoRefreshTransaction implements Function1 {
    public final PromoDao repository;
    public final long itemId;

    public PromoRefreshTransaction(final long itemId, final PromoDao repository) {
        super();
        this.repository = repository;
        this.itemId = itemId;
    }

    @Override
    public final Object invoke(final Object o) {
        final SQLiteConnection it = (SQLiteConnection) o;
        final PromoDao repository = this.repository;
        return PromoDao.refreshPromo(this.itemId, it, repository);
    }
}
