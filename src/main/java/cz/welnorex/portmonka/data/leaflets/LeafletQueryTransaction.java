/*
 * Binds a leaflet id and its DAO into a one-argument function for a database transaction; given a
 * SQLiteConnection, it returns LeafletDaoImpl.getCampaignBySeller's result for that id, and any
 * other argument type fails the cast.
 */
package cz.welnorex.portmonka.data.leaflets;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class LeafletQueryTransaction implements Function1 {
    public final long leafletId;
    public final LeafletDaoImpl repository;

    public LeafletQueryTransaction(final long leafletId, final LeafletDaoImpl repository) {
        super();
        this.leafletId = leafletId;
        this.repository = repository;
    }

    @Override
    public final Object invoke(final Object o) {
        return LeafletDaoImpl.getCampaignBySeller(
                this.leafletId,
                (SQLiteConnection) o,
                this.repository);
    }
}
