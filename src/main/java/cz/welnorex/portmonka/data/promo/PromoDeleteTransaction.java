/*
 * Holds an item id and a PromoDao until a SQLiteConnection is supplied, then runs
 * PromoDao.deletePromo with the three and returns its result unchanged as the function's value.
 */
package cz.welnorex.portmonka.data.promo;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class PromoDeleteTransaction implements Function1 {
    public final long itemId;
    public final PromoDao repository;

    public PromoDeleteTransaction(long itemId, PromoDao repository) {
        super();
        this.itemId = itemId;
        this.repository = repository;
    }

    @Override
    public final Object invoke(final Object o) {
        final SQLiteConnection it = (SQLiteConnection) o;
        final PromoDao repository = this.repository;
        return PromoDao.deletePromo(this.itemId, it, repository);
    }
}
