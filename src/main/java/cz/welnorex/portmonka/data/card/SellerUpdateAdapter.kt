/*
 * Room update adapter rewriting a seller row matched by id; UPDATE OR ABORT aborts the statement
 * on a constraint clash.
 */
package cz.welnorex.portmonka.data.card

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import cz.welnorex.portmonka.data.seller.SellerEntity

class SellerUpdateAdapter : EntityDeleteOrUpdateAdapter<SellerEntity>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `seller_entity` SET `id` = ?,`storeContentHash` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: SellerEntity) {
        statement.bindLong(1, entity.id)
        val _tmpStoreContentHash: String? = entity.storeContentHash
        if (_tmpStoreContentHash == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpStoreContentHash)
        }
        // The id fills both the SET value and the WHERE match, so the row keeps its id.
        statement.bindLong(3, entity.id)
    }
}
