/*
 * Room queries for loyalty programs, loyalty cards and their content hashes. Several queries limit
 * rows to the signed-in user with a subquery: it takes one session_entity row, joins user_entity
 * and reads the user id or country id. The remaining queries address rows by id or act on whole
 * tables. With no session row, that subquery yields NULL, so scoped reads return empty lists or
 * null and scoped updates change nothing.
 */
package cz.welnorex.portmonka.data.card

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.ZonedDateTime

@Dao
abstract class LoyaltyDao {

    /// GETS
    // programsHash
    @Query(
        """
        SELECT loyaltyProgramsHash 
        FROM country_entity c
        WHERE c.id = (SELECT u.countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """
    )
    /**
     * Null when no session exists or the country's hash column is null.
     */
    abstract fun getProgramsHash(): String?

    // cardsHash
    @Query(
        """
        SELECT loyaltyCardsHash
        FROM user_entity u
        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)
    """
    )
    /**
     * Reads the first session's userId directly, without joining user_entity.
     */
    abstract fun getCardsHash(): String?

    @Query(
        """
        SELECT lc.* 
        FROM loyalty_card_entity lc
        WHERE lc.userId = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """
    )
    /**
     * Unordered; getAllCardsObservable returns the same rows sorted by name.
     */
    abstract fun getAllCards(): List<LoyaltyCardEntity>

    @Query(
        """
        SELECT *
        FROM loyalty_card_entity lc
        WHERE lc.id = :cardId
    """
    )
    /**
     * Not scoped to the session user; null when no card has this id.
     */
    abstract fun getCard(cardId: Long): LoyaltyCardEntity?

    // get all programs for the selected country
    @Query(
        """
        SELECT lp.* 
        FROM loyalty_program_entity lp
        WHERE lp.countryId = (SELECT countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
        ORDER BY
        CASE WHEN lp.topOrder = ${LoyaltyProgramEntity.TOP_ORDER_NOT_SET} THEN  lp.name END ASC,
        CASE WHEN lp.topOrder != ${LoyaltyProgramEntity.TOP_ORDER_NOT_SET} THEN  lp.topOrder END ASC
    """
    )
    /**
     * In ascending order SQLite puts NULLs first, and rows with topOrder set have a NULL first
     * key, so they come first by topOrder and unset rows follow by name. Example: A(topOrder 2),
     * B(unset), C(topOrder 1) sort as C, A, B.
     */
    abstract fun getCountryProgramsSorted(): List<LoyaltyProgramEntity>

    @Query(
        """
        SELECT *
        FROM loyalty_program_entity lp
        WHERE lp.id = :id LIMIT 1"""
    )
    abstract fun getProgram(id: Long): LoyaltyProgramEntity?

    @Query(
        """
        SELECT *
        FROM loyalty_program_entity lp
        WHERE lp.id = :id LIMIT 1"""
    )
    /**
     * Same query as getProgram, declared suspend for coroutine callers.
     */
    abstract suspend fun getProgramSuspend(id: Long): LoyaltyProgramEntity?

    // get all programs for the selected country
    @Query(
        """
        SELECT lp.* 
        FROM loyalty_program_entity lp
        WHERE lp.countryId = (SELECT countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
        ORDER BY
        CASE WHEN lp.topOrder = ${LoyaltyProgramEntity.TOP_ORDER_NOT_SET} THEN  lp.name END ASC,
        CASE WHEN lp.topOrder != ${LoyaltyProgramEntity.TOP_ORDER_NOT_SET} THEN  lp.topOrder END ASC
    """
    )
    /**
     * Same query and order as getCountryProgramsSorted, returned as a one-time List.
     */
    abstract fun getCountryProgramsObservable(): List<LoyaltyProgramEntity>

    // get all programs enabled before the given date for the selected country
    @Query(
        """
        SELECT lp.* 
        FROM loyalty_program_entity lp
        WHERE lp.countryId = (SELECT countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
        AND lp.enabledAt < :date
        ORDER BY
        CASE WHEN lp.topOrder = ${LoyaltyProgramEntity.TOP_ORDER_NOT_SET} THEN  lp.name END ASC,
        CASE WHEN lp.topOrder != ${LoyaltyProgramEntity.TOP_ORDER_NOT_SET} THEN  lp.topOrder END ASC
    """
    )
    /**
     * The comparison is strict, so a program whose enabledAt equals date is left out.
     */
    abstract fun getCountryProgramsEnabledBefore(date: ZonedDateTime): List<LoyaltyProgramEntity>

    /// observable
    @Query(
        """
        SELECT lc.* 
        FROM loyalty_card_entity lc
        WHERE lc.userId = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1) ORDER BY lower(name) ASC
    """
    )
    /**
     * Room re-emits when the tables read here change; lower(name) makes the sort ignore letter
     * case for ASCII names.
     */
    abstract fun getAllCardsObservable(): Flow<List<LoyaltyCardEntity>>

    // observable - get card
    @Query(
        """
        SELECT *
        FROM loyalty_card_entity lc
        WHERE lc.id = :cardId
    """
    )
    /**
     * Emits null when the card is absent or has been deleted.
     */
    abstract fun getCardObservable(cardId: Long): Flow<LoyaltyCardEntity?>

    /// UPDATES/INSERTS
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPrograms(programs: List<LoyaltyProgramEntity>)

    /**
     * REPLACE overwrites a row with the same primary key entirely, including usedCount and the
     * logos.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCards(card: List<LoyaltyCardEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCard(card: LoyaltyCardEntity)

    @Query(
        """
        UPDATE country_entity
        SET loyaltyProgramsHash = :contentHash
        WHERE country_entity.id = (SELECT countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
        """
    )
    /**
     * Passing null clears the stored hash.
     */
    abstract fun updateProgramsHash(contentHash: String?)

    @Query(
        """
        UPDATE loyalty_card_entity
        SET usedCount = usedCount + 1
        WHERE loyalty_card_entity.id = :cardId
    """
    )
    /**
     * Increments in SQL, with no separate read; an unknown cardId updates nothing.
     */
    abstract fun incrementUsedCount(cardId: Long)

    @Query(
        """
        UPDATE user_entity
        SET loyaltyCardsHash = :contentHash
        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """
    )
    abstract fun updateCardsHash(contentHash: String?)

    /**
     * Removes programs of every country, not only the session user's.
     */
    @Query("DELETE FROM loyalty_program_entity")
    abstract fun deleteAllPrograms()

    @Query("DELETE FROM loyalty_program_entity WHERE id IN (:idList)")
    abstract fun deletePrograms(idList: ArrayList<Long>)

    @Query(
        """
        UPDATE loyalty_card_entity
        SET name = :name, number = :number, code = :code, codeType = :codeType, color = :color, iconColor = :iconColor, iconCode = :iconCode, nameEnabled = :nameEnabled
        WHERE loyalty_card_entity.id = :cardId
    """
    )
    /**
     * Parameters come in a different order than the SET columns, with codeType after iconCode;
     * usedCount, logos and userId stay untouched.
     */
    abstract fun updateCard(cardId: Long, name: String, number: String, code: String, color: String?, iconColor: String?, iconCode: String?, codeType: BarCodeType, nameEnabled: Boolean)

    @Query("DELETE FROM loyalty_card_entity WHERE loyalty_card_entity.id = :cardId")
    abstract fun deleteCard(cardId: Long)

    @Query("""
        UPDATE loyalty_card_entity
        SET logoFront = NULL
        WHERE id = :cardId
    """)
    /**
     * Sets only logoFront to NULL; clearLogoBack does the same for logoBack.
     */
    abstract fun clearLogoFront(cardId: Long)

    @Query("""
        UPDATE loyalty_card_entity
        SET logoBack = NULL
        WHERE id = :cardId
    """)
    abstract fun clearLogoBack(cardId: Long)

    /**
     * Removes cards of every user, not only the session user's.
     */
    @Query("DELETE FROM loyalty_card_entity")
    abstract fun deleteAllCards()

    /**
     * An empty idList deletes no rows, here and in deletePrograms.
     */
    @Query("DELETE FROM loyalty_card_entity WHERE id IN (:idList)")
    abstract fun deleteCards(idList: ArrayList<Long>)
}
