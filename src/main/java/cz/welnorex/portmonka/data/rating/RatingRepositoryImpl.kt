/*
 * Decides from the single rating record, which is created on first use, whether to show the rating
 * dialog, and marks the dialog as shown; the blocking DAO calls run on Dispatchers.IO.
 */
package cz.welnorex.portmonka.data.rating

import base.BaseRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.threeten.bp.ZonedDateTime

public class RatingRepositoryImpl(
    private val ratingDao: RatingDao
) : BaseRepository(), RatingRepository {

    public override suspend fun shouldInvokeRating(): Boolean = withContext(Dispatchers.IO) {
        val rating = ratingDao.getOrCreateRating()

        if (rating.dialogInvoked) {
            return@withContext false
        }

        // The comparison is strict: a record created on the 1st at 10:00 first gives true just
        // after the 8th at 10:00.
        ZonedDateTime.now().isAfter(rating.createdAt.plusDays(MIN_DAYS_BETWEEN_RATING))
    }

    public override suspend fun dialogInvoked() {
        withContext(Dispatchers.IO) {
            val rating = ratingDao.getOrCreateRating()
            rating.dialogInvoked = true
            ratingDao.insert(rating)
        }
    }

    public companion object {
        public const val MIN_DAYS_BETWEEN_RATING: Long = 7L
    }
}
