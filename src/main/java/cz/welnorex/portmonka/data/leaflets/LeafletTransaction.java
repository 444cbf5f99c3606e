/*
 * Captures a leaflet id and a LeafletDaoImpl so that a caller supplying a SQLiteConnection later
 * runs LeafletDaoImpl.getCampaignWithSeller and gets its result back unchanged; a non-connection
 * argument throws ClassCastException.
 */
package cz.welnorex.portmonka.data.leaflets;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class LeafletTransaction implements Function1 {
    public final long leafletId;
    public final LeafletDaoImpl repository;

    public LeafletTransaction(final long leafletId, final LeafletDaoImpl repository) {
        super();
        this.leafletId = leafletId;
        this.repository = repository;
    }

    @Override
    public final Object invoke(final Object o) {
        return LeafletDaoImpl.getCampaignWithSeller(
                this.leafletId,
                (SQLiteConnection) o,
                this.repository);
    }
}
