/*
 * Connection callback that writes a new storeContentHash on the seller_entity row with the given
 * id; with no such row the UPDATE changes nothing and inserts nothing.
 */
package cz.welnorex.portmonka.data.card

import androidx.sqlite.SQLiteConnection

class SellerContentHashUpdate(
    private val contentHash: String,
    private val sellerId: Long,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare(
            """
        UPDATE seller_entity
        SET storeContentHash = ?
        WHERE seller_entity.id = ?
    """,
        ).use { statement ->
            statement.bindText(index = 1, value = contentHash)
            statement.bindLong(index = 2, value = sellerId)
            statement.step()
        }
    }
}
