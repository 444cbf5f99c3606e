/*
 * Room insert adapter writing a seller's id and store content hash; INSERT OR REPLACE replaces a
 * row that clashes on a key rather than failing.
 */
package cz.welnorex.portmonka.data.card

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import cz.welnorex.portmonka.data.seller.SellerEntity

class SellerInsertAdapter : EntityInsertAdapter<SellerEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `seller_entity` (`id`,`storeContentHash`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SellerEntity) {
        statement.bindLong(1, entity.id)
        val _tmpStoreContentHash: String? = entity.storeContentHash
        // A null hash is bound as SQL NULL, because bindText takes only a non-null String.
        if (_tmpStoreContentHash == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpStoreContentHash)
        }
    }
}
