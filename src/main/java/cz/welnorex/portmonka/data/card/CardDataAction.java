/*
 * Runs one of two DAO lookups by id on the SQLiteConnection passed in as the function argument,
 * choosing the query by kind.
 */
package cz.welnorex.portmonka.data.card;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

import cz.welnorex.portmonka.data.leaflets.LeafletDaoImpl;

public final class CardDataAction implements Function1 {
    public final int kind;
    public final long id;
    /**
     * Must be a LoyaltyDao2 when kind is 0 and a LeafletDaoImpl otherwise, or the cast in invoke
     * throws ClassCastException.
     */
    public final Object item;

    public CardDataAction(Object item, int kind, long id) {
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
                long cardId = this.id;
                return LoyaltyDao2.findLoyaltyProgramById(cardId, (LoyaltyDao2) this.item, connection);
            default:
                long campaignId = this.id;
                // Every kind other than 0 lands here; LeafletDaoImpl takes the connection before
                // the DAO, the reverse of the order in the loyalty call.
                return LeafletDaoImpl.getLeafletsByCampaign(campaignId, connection, (LeafletDaoImpl) this.item);
        }
    }
}
