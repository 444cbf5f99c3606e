/*
 * Room access to the single rating record: inserts replace a row with the same key, reads take the
 * first row, and getOrCreateRating returns that row or stores a default one.
 */
package cz.welnorex.portmonka.data.rating

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import cz.welnorex.portmonka.data.user.RatingEntity

@Dao
public abstract class RatingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract fun insert(rating: RatingEntity)

    @Query(value = "SELECT * FROM rating_entity LIMIT 1")
    public abstract fun getRating(): RatingEntity?

    @Transaction
    public open fun getOrCreateRating(): RatingEntity {
        val existing = getRating()
        if (existing != null) {
            return existing
        }
        // When no row exists, a default-constructed entity is stored and that same instance is
        // returned.
        val entity = RatingEntity()
        insert(entity)
        return entity
    }

}
