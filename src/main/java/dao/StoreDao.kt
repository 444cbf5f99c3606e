package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.Store
import entity.StoreCategory

/**
 * The cash-back partner stores and their categories in VratnePenizeDatabase.
 */
@Dao
interface StoreDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStores(stores: List<Store>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<StoreCategory>)

    @Query("SELECT * FROM Store WHERE isTop10 = 1 ORDER BY title")
    suspend fun getTopStores(): List<Store>

    /** The stores not flagged top ten (isTop10 other than 1 or null). */
    @Query("SELECT * FROM Store WHERE isTop10 IS NOT 1 ORDER BY title")
    suspend fun getOtherStores(): List<Store>

    /** Stores whose title contains text (LIKE: case-insensitive for ASCII letters). */
    @Query("SELECT * FROM Store WHERE title LIKE '%' || :text || '%' ORDER BY title")
    suspend fun searchStores(text: String): List<Store>
}
