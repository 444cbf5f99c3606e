/*
 * Captures an item id and a PromoDao; invoking it with a SQLiteConnection returns
 * PromoDao.fetchPromo's result for that id, and any other argument fails the cast.
 */
package cz.welnorex.portmonka.data.promo;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class PromoFetchTransaction implements Function1 {
    public final long itemId;
    public final PromoDao repository;

    public PromoFetchTransaction(final long itemId, final PromoDao repository) {
        super();
        this.itemId = itemId;
        this.repository = repository;
    }

    @Override
    public final Object invoke(final Object o) {
        return PromoDao.fetchPromo(this.itemId, (SQLiteConnection) o, this.repository);
    }
}
