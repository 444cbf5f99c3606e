/*
 * Wraps a long id and a DAO object into a one-argument function that, given a SQLiteConnection,
 * forwards to one of three static DAO routines chosen by an integer tag and returns that routine's
 * result. The payload is stored as Object and cast in invoke, so its class must match the tag or
 * the cast throws ClassCastException.
 */
package cz.welnorex.portmonka.data.leaflets;

import androidx.sqlite.SQLiteConnection;

import cz.welnorex.portmonka.data.promo.PromoDao;
import cz.welnorex.portmonka.data.user.UserDaoImpl;

import kotlin.jvm.functions.Function1;

public final class LeafletDispatchTransaction implements Function1 {
    // Selects which DAO handles the connection: 0 leaflets, 1 promo, anything else user.
    public final int kind;
    public final long leafletId;
    public final Object payload;

    /**
     * Fixes kind at 2, which falls to the default branch, so this constructor's payload is only
     * ever read as a UserDaoImpl.
     */
    public LeafletDispatchTransaction(final long leafletId, final UserDaoImpl payload) {
        super();
        this.kind = 2;
        this.leafletId = leafletId;
        this.payload = payload;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final SQLiteConnection it = (SQLiteConnection) o;
        switch (kind) {
            case 0: {
                return LeafletDaoImpl.loadCampaignDetails(this.leafletId, it, (LeafletDaoImpl) this.payload);
            }
            case 1: {
                return PromoDao.updatePromoRows(this.leafletId, it, (PromoDao) this.payload);
            }
            default: {
                return UserDaoImpl.loadSocialAccountsForProfile(this.leafletId, (UserDaoImpl) this.payload, it);
            }
        }
    }

    /**
     * The payload must agree with kind: for example, kind 1 needs a PromoDao, because invoke casts
     * it to that type.
     */
    public LeafletDispatchTransaction(final Object payload, final int kind, final long leafletId) {
        super();
        this.kind = kind;
        this.payload = payload;
        this.leafletId = leafletId;
    }
}
