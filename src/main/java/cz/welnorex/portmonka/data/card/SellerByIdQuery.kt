/*
 * Connection callback that reads one seller_entity row by id and maps it to a SellerEntity, or
 * returns null when no row matches.
 */
package cz.welnorex.portmonka.data.card

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.data.seller.SellerEntity

class SellerByIdQuery(private val sellerId: Long) :
    (SQLiteConnection) -> SellerEntity? {
    override fun invoke(connection: SQLiteConnection): SellerEntity? {
        connection.prepare("SELECT * FROM seller_entity s WHERE s.id = ?").use { statement ->
            statement.bindLong(index = 1, value = sellerId)
            // Column indices are looked up by name before stepping, so a result lacking either
            // column throws instead of reading the wrong field.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
            val _columnIndexOfStoreContentHash: Int =
                getColumnIndexOrThrow(statement, "storeContentHash")
            val _result: SellerEntity?
            if (statement.step()) {
                _result = SellerEntity(
                    id = statement.getLong(index = _columnIndexOfId),
                ).apply {
                    // A NULL hash stays null on the entity instead of being read as text.
                    if (statement.isNull(index = _columnIndexOfStoreContentHash)) {
                        this.storeContentHash = null
                    } else {
                        this.storeContentHash = statement.getText(index = _columnIndexOfStoreContentHash)
                    }
                }
            } else {
                _result = null
            }
            return _result
        }
    }
}
