/*
 * Room access to seller_data_entity rows: a suspending batch insert that replaces rows sharing an
 * id, a lookup by primary key, and clearing the whole table.
 */
package cz.welnorex.portmonka.data.seller

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
public interface SellerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun insertAll(list: ArrayList<SellerDataEntity>)

    @Query("SELECT * FROM seller_data_entity WHERE id = :id")
    public suspend fun getById(id: Long): SellerDataEntity?

    @Query("DELETE FROM seller_data_entity")
    public suspend fun deleteAll()
}
