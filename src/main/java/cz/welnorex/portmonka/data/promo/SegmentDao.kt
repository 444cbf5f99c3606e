package cz.welnorex.portmonka.data.promo

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface SegmentDao {

    @Query("SELECT * FROM promo_segment_entity")
    fun getAllSegments(): Flow<List<SegmentEntity>>

    /**
     * Replaces the stored segments with the list (deleteAll, then insert) in one transaction.
     */
    @Transaction
    fun insertSegments(currentSegments: ArrayList<SegmentEntity>)

    @Query("DELETE FROM promo_segment_entity")
    fun deleteAll()

}
