/*
 * Loads a record by id on the SQLiteConnection it is invoked with, using either a loyalty DAO or a
 * promo DAO.
 */
package cz.welnorex.portmonka.data.card;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

import cz.welnorex.portmonka.data.promo.PromoDao;

public final class CardLoadAction implements Function1 {
    public final int kind;
    public final long id;
    public final Object dao;

    /**
     * The two overloads tie kind to the DAO type, 0 for LoyaltyDao2 and 1 for PromoDao, so the
     * cast in invoke always matches.
     */
    public CardLoadAction(long id, LoyaltyDao2 dao) {
        this.kind = 0;
        this.id = id;
        this.dao = dao;
    }

    public CardLoadAction(long id, PromoDao dao) {
        this.kind = 1;
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        SQLiteConnection connection = (SQLiteConnection) input;
        switch (kind) {
            case 0:
                long cardId = this.id;
                return LoyaltyDao2.findLoyaltyCardById(cardId, (LoyaltyDao2) this.dao, connection);
            default:
                long campaignId = this.id;
                // PromoDao takes the connection before the DAO, the reverse of the order in the
                // loyalty lookup.
                return PromoDao.findPromoWithSegments(campaignId, connection, (PromoDao) this.dao);
        }
    }
}
