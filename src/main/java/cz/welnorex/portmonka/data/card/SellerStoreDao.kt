/*
 * Room DAO for sellers and their stores. Inserts replace rows that have a matching key. Each
 * seller row also carries a storeContentHash, which is read and updated separately from the rest
 * of the row.
 */
package cz.welnorex.portmonka.data.card

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import cz.welnorex.portmonka.data.seller.SellerEntity
import java.util.ArrayList

@Dao
abstract class SellerStoreDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSeller(seller: SellerEntity)

    @Update
    abstract fun updateSeller(seller: SellerEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertStores(stores: List<StoreEntity>)

    @Query("DELETE FROM store_entity WHERE id in (:idList)")
    abstract fun deleteStoresByIds(idList: ArrayList<Long>)

    @Query("DELETE FROM seller_entity")
    abstract fun deleteAllSellers()

    @Query("DELETE FROM store_entity")
    abstract fun deleteAllStores()

    @Query(
        """
        SELECT storeContentHash
        FROM seller_entity s
        WHERE s.id = :sellerId
    """,
    )
    /**
     * Returns null both when no seller has this id and when its hash column is null.
     */
    abstract fun getStoreContentHash(sellerId: Long): String?

    @Query(
        """
        UPDATE seller_entity
        SET storeContentHash = :contentHash
        WHERE seller_entity.id = :sellerId
    """,
    )
    /**
     * Changes only an existing seller row, so nothing is created for an unknown sellerId.
     */
    abstract fun updateStoreContentHash(
        sellerId: Long,
        contentHash: String,
    )

    @Query(
        """
        SELECT *
        FROM store_entity s
        WHERE s.sellerId = :sellerId
    """,
    )
    abstract fun getStoresBySellerId(sellerId: Long): List<StoreEntity>

    @Query(
        "SELECT * FROM store_entity s WHERE s.id = :id",
    )
    abstract fun getStoreById(id: Long): StoreEntity?

    @Query(
        "SELECT * FROM seller_entity s WHERE s.id = :sellerId",
    )
    abstract fun getSellerById(sellerId: Long): SellerEntity?

    @Transaction
    open fun clearAll() {
        // Both deletes run in one transaction, so stores and sellers are cleared together, stores
        // first.
        deleteAllStores()
        deleteAllSellers()
    }
}
