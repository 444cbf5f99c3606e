/*
 * Room access to the promotions of the session user's country, the user's own promotions, per-user
 * seen markers and the two content hashes kept on the user row. Most queries find the current user
 * by joining user_entity to the first session_entity row, so lookups by id match only that user
 * and country. The open @Transaction methods chain plain calls in one transaction: they read a
 * promotion and then set its seen flag, or delete promotions together with their seen rows. The
 * companion factories wrap observed rows with the current time.
 */
package cz.welnorex.portmonka.data.promo

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.ZonedDateTime

@Dao
abstract class PromotionDao {

    @Query(SELECT_PROMOTION_ENTITY_LIST_BY_COUNTRY)
    abstract fun getPromotionsByCountry(countryId: Long): List<PromotionEntity>

    /**
     * Runs the same SQL as the list getter but maps rows to PromotionSellerEntity and returns them
     * as a Flow.
     */
    @Query(SELECT_PROMOTION_ENTITY_LIST_BY_COUNTRY)
    abstract fun observePromotionsByCountry(countryId: Long): Flow<List<PromotionSellerEntity>>

    /**
     * Returns null when the id belongs to another country or when there is no session row, since
     * the join then yields nothing.
     */
    @Query(SELECT_PROMOTION_FOR_USER)
    abstract fun getPromotionForUser(promoId: Long): PromotionEntity?

    @Transaction
    open fun getPromotionWithSeen(promotionId: Long): PromotionEntity? = getPromotionForUser(promotionId)?.apply {
        // The seen flag is not a column of the query, so it is set by a second read inside the
        // same transaction.
        hasBeenSeen = isPromotionSeen(promotionId)
    }

    @Transaction
    open fun requirePromotion(promotionId: Long): PromotionEntity =
        getPromotionForUser(promotionId)!!.apply {
            // Throws NullPointerException instead of returning null when the session user's
            // country has no such promotion.
            hasBeenSeen = isPromotionSeen(promotionId)
        }

    @Query(SELECT_PROMOTION_FOR_USER)
    abstract fun observePromotionForUser(promoId: Long?): Flow<PromotionSellerEntity?>

    /**
     * Returns null when there is no session row, because the subquery then matches no user.
     */
    @Query(GET_PROMO_HASH)
    abstract fun getPromoHash(): String?

    @Query(GET_USER_PROMO_HASH)
    abstract fun getUserPromoHash(): String?

    @Query(IS_PROMO_SEEN)
    abstract fun isPromotionSeen(promotionId: Long): Boolean

    /**
     * Marks the promotion seen for the session user in the user's current country.
     */
    @Query(MARK_PROMO_SEEN)
    abstract fun markPromotionAsSeen(promotionId: Long)

    /**
     * REPLACE overwrites any stored row with the same primary key, so re-inserting a synced list
     * updates it in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPromotions(promotions: List<PromotionEntity>)

    @Query(UPDATE_PROMO_HASH)
    abstract fun updatePromoHash(contentHash: String?)

    @Query(UPDATE_USER_PROMO_HASH)
    abstract fun updateUserPromoHash(contentHash: String?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertUserPromotion(userPromotion: UserPromotionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertUserPromotions(userPromotions: List<UserPromotionEntity>)

    @Delete
    abstract fun deleteUserPromotions(userPromotions: List<UserPromotionEntity>)

    @Transaction
    open fun clearPromotions() {
        // Clears every user's seen markers too, not only the session user's.
        deleteAllPromotions()
        deleteAllUserPromotions()
        deleteAllSeenPromos()
    }

    @Query(DELETE_ALL_PROMOTIONS)
    abstract fun deleteAllPromotions()

    @Query(DELETE_ALL_USER_PROMOTIONS)
    abstract fun deleteAllUserPromotions()

    @Transaction
    open fun removePromotionsAndSeen(promotions: List<PromotionEntity>) {
        deletePromotions(promotions)
        // Collected into an ArrayList because deleteSeenPromos declares that type; Room binds it
        // to the IN list.
        val promoIds = promotions.mapTo(ArrayList(promotions.size)) { it.id }
        deleteSeenPromos(promoIds)
    }

    @Delete
    abstract fun deletePromotions(promotions: List<PromotionEntity>)

    @Query(DELETE_SEEN_PROMOS)
    abstract fun deleteSeenPromos(ids: ArrayList<Long>)

    @Query(DELETE_ALL_SEEN_PROMOS)
    abstract fun deleteAllSeenPromos()

    @Query(SELECT_USER_PROMOTIONS_FOR_USER)
    abstract fun observeUserPromotions(userId: Long): Flow<List<UserPromotionSellerEntity>>

    @Query(SELECT_USER_PROMOTION_BY_ID)
    abstract fun getUserPromotionById(userPromotionId: Long?): UserPromotionEntity?

    @Query(SELECT_USER_PROMOTION_BY_PROMO_ID)
    abstract fun getUserPromotionByPromotionId(promotionId: Long?): UserPromotionEntity?

    @Query(SELECT_USER_PROMOTION_BY_PROMO_ID)
    abstract fun observeUserPromotionByPromotionId(promotionId: Long?): Flow<UserPromotionSellerEntity?>

    @Query(SELECT_USER_PROMOTION_BY_ID)
    abstract fun observeUserPromotionById(userPromotionId: Long?): Flow<UserPromotionSellerEntity?>

    // Falls back to the promotion attached to a user promotion when the country promotion is missing.
    @Transaction
    open fun findPromotion(promotionId: Long): PromotionEntity? {
        val list = getPromotionWithSeen(promotionId)
        val promotion = getUserPromotionByPromotionId(promotionId)
            ?.promotion
        val promotion2 = getUserPromotionById(promotionId)
            ?.promotion
        // The fallback order is country promotion first, then a user promotion whose promotion_id
        // matches, then a user promotion whose own id matches. All three reads always run.
        // Example: if id 7 has no country promotion and no user promotion refers to promotion 7,
        // the promotion of user promotion 7 is returned.
        return list ?: promotion ?: promotion2
    }

    companion object {

        @JvmStatic
        fun createPromotionsFlow(dao: PromotionDao, countryId: Long): ValidPromotionsFlow {
            // The time is read once here, when the flow is built, and is passed with the upstream
            // flow.
            return ValidPromotionsFlow(
                upstream = dao.observePromotionsByCountry(countryId),
                date = ZonedDateTime.now()
            )
        }

        @JvmStatic
        fun createUserPromotionsFlow(dao: PromotionDao, userId: Long): ValidUserPromotionsFlow {
            return ValidUserPromotionsFlow(
                upstream = dao.observeUserPromotions(userId),
                date = ZonedDateTime.now()
            )
        }

        /**
         * In SQLite, NULL sorts first in ascending order. Rows with topOrder set get NULL as the
         * first key, so they come first, ordered by topOrder. Unset rows follow, ordered by
         * lowercase title. Example: topOrder 2, topOrder 1, unset "b", unset "A" gives 1, 2, "A",
         * "b".
         */
        private const val SELECT_PROMOTION_ENTITY_LIST_BY_COUNTRY = """
        SELECT *
        FROM promotion_entity p
        WHERE p.countryId = :countryId
        ORDER BY
        CASE WHEN p.topOrder = ${PromotionEntity.TOP_ORDER_NOT_SET} THEN  lower(p.title) END ASC,
        CASE WHEN p.topOrder != ${PromotionEntity.TOP_ORDER_NOT_SET} THEN  p.topOrder END ASC
    """

        /**
         * LIMIT 1 without ORDER BY takes whichever session row SQLite returns first.
         */
        private const val GET_PROMO_HASH = """
        SELECT promoHash
        FROM user_entity u
        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)
    """

        private const val GET_USER_PROMO_HASH = """
        SELECT userPromoHash
        FROM user_entity u
        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)
    """

        private const val UPDATE_PROMO_HASH = """
        UPDATE user_entity
        SET promoHash = :contentHash
        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)
    """

        private const val UPDATE_USER_PROMO_HASH = """
        UPDATE user_entity
        SET userPromoHash = :contentHash
        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)
    """

        /**
         * The join has no ON clause, so it pairs each promotion with the single session user row
         * and filters on that user's country.
         */
        private const val SELECT_PROMOTION_FOR_USER = """SELECT p.*
        FROM promotion_entity p
        INNER JOIN 
            (SELECT * FROM user_entity u 
                INNER JOIN session_entity s on u.id = s.userId LIMIT 1) user
        WHERE p.id = :promoId AND p.countryId = user.countryId"""

        private const val DELETE_ALL_PROMOTIONS = """DELETE FROM promotion_entity"""

        private const val DELETE_ALL_USER_PROMOTIONS = """DELETE FROM user_promotion_entity"""

        private const val DELETE_ALL_SEEN_PROMOS = """DELETE FROM user_seen_promo_entity"""

        /**
         * Removes the markers for these ids for every user and country.
         */
        private const val DELETE_SEEN_PROMOS = """DELETE FROM user_seen_promo_entity WHERE promoId IN (:ids)"""

        private const val SELECT_USER_PROMOTION_BY_PROMO_ID = """SELECT * FROM user_promotion_entity up WHERE promotion_id = :promotionId"""

        private const val SELECT_USER_PROMOTION_BY_ID = """SELECT * FROM user_promotion_entity up WHERE id = :userPromotionId"""

        private const val SELECT_USER_PROMOTIONS_FOR_USER = """SELECT * FROM user_promotion_entity WHERE userId = :userId"""

        /**
         * Writes nothing when there is no session row. REPLACE keeps at most one row per
         * conflicting key, so marking twice does no harm.
         */
        private const val MARK_PROMO_SEEN = """
        INSERT OR REPLACE INTO user_seen_promo_entity (userId, promoId, countryId)
        SELECT u.id, :promotionId, u.countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1
    """

        /**
         * Checks only the current country: a promotion marked seen while the user had another
         * countryId reads as unseen. EXISTS yields 0 or 1, which Room maps to Boolean.
         */
        private const val IS_PROMO_SEEN = """
        SELECT EXISTS(SELECT * FROM user_seen_promo_entity promoSeen 
        INNER JOIN (SELECT * FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1) user
        WHERE promoSeen.countryId = user.countryId AND promoSeen.userId = user.userId AND promoSeen.promoId = :promotionId)
    """
    }
}
