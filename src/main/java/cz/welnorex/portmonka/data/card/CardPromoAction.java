/*
 * Looks up a row by id on the SQLiteConnection given to invoke: kind 0 queries SellerStoreDaoImpl
 * for a store row, and any other kind queries PromoDao for a promo.
 */
package cz.welnorex.portmonka.data.card;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

import cz.welnorex.portmonka.data.promo.PromoDao;

public final class CardPromoAction implements Function1 {
    public final int kind;
    public final long id;
    /**
     * Cast to SellerStoreDaoImpl for kind 0 and to PromoDao otherwise; a mismatch with kind throws
     * ClassCastException.
     */
    public final Object item;

    public CardPromoAction(Object item, int kind, long id) {
        this.kind = kind;
        this.id = id;
        this.item = item;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        SQLiteConnection connection = (SQLiteConnection) input;
        switch (kind) {
            case 0:
                long sellerId = this.id;
                return SellerStoreDaoImpl.findStoreRow(sellerId, (SellerStoreDaoImpl) this.item, connection);
            default:
                long campaignId = this.id;
                return PromoDao.findPromoById(campaignId, connection, (PromoDao) this.item);
        }
    }
}
