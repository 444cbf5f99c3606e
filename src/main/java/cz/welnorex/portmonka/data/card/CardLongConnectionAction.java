/*
 * Runs one of two LoyaltyDao2 queries by id on the SQLiteConnection passed in: kind 0 fetches a
 * loyalty card, and any other kind fetches a loyalty program with its seller.
 */
package cz.welnorex.portmonka.data.card;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class CardLongConnectionAction implements Function1 {
    public final int kind;
    public final long id;
    /**
     * This field is typed as LoyaltyDao2, so invoke needs no cast, and both branches use the same
     * DAO and id.
     */
    public final LoyaltyDao2 dao;

    public CardLongConnectionAction(long id, LoyaltyDao2 dao, int kind) {
        this.kind = kind;
        this.id = id;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        SQLiteConnection connection = (SQLiteConnection) input;
        switch (kind) {
            case 0:
                long brandId = this.id;
                return LoyaltyDao2.findLoyaltyCardByIdOrThrow(brandId, this.dao, connection);
            default:
                long programId = this.id;
                return LoyaltyDao2.findLoyaltyProgramWithSeller(programId, this.dao, connection);
        }
    }
}
