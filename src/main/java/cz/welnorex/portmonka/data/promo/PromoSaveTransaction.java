/*
 * Pairs an item id with a PromoDao; invoking the function with a SQLiteConnection runs
 * PromoDao.savePromo for that id and hands back its result unchanged, and other argument types
 * fail the cast.
 */
package cz.welnorex.portmonka.data.promo;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class PromoSaveTransaction implements Function1 {
    public final long itemId;
    public final PromoDao repository;

    public PromoSaveTransaction(final long itemId, final PromoDao repository) {
        super();
        this.itemId = itemId;
        this.repository = repository;
    }

    @Override
    public final Object invoke(final Object o) {
        final SQLiteConnection it = (SQLiteConnection) o;
        final PromoDao repository = this.repository;
        return PromoDao.savePromo(this.itemId, it, repository);
    }
}
