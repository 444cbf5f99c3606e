/*
 * Declares Room queries that read and write the brightness, notification, newsletter and countryId
 * columns of user_entity for the user linked to a session. Every statement picks its row with a
 * LIMIT 1 subquery over session_entity, so at most one user row is read or changed. When
 * session_entity is empty, the subquery yields NULL and the WHERE clause matches nothing. Reads
 * then find no row and updates change nothing. SettingsDaoImpl supplies the bodies.
 */
package cz.welnorex.portmonka.data.settings

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class SettingsDao {

    /**
     * FLOW VERSION
     */

    /** SELECT ONE **/
    @Query("""
        SELECT u.isFullBrightnessSet
        FROM user_entity u
        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)
    """)
    abstract fun isFullBrightnessSetFlow(): Flow<Boolean>

    /** SELECT ONE **/
    @Query("""
        SELECT areNotificationsOn
        FROM user_entity u
        WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """)
    /**
     * This join only accepts a session whose userId matches an existing user_entity row. The
     * brightness and country queries take the first session's userId without that check.
     */
    abstract fun getNotificationsOnFlow(): Flow<Boolean>


    /** SELECT ONE */
    @Query("""
        SELECT u.isFullBrightnessSet
        FROM user_entity u
        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)
    """)
    /**
     * This is a one-shot blocking read using the same query as isFullBrightnessSetFlow. When no
     * row matches, the implementation returns false.
     */
    abstract fun isFullBrightnessSet(): Boolean

    /** UPDATE **/
    @Query("""
        UPDATE user_entity
        SET isFullBrightnessSet = 1
        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)
    """)
    abstract fun enableFullBrightness()

    /** UPDATE **/
    @Query("""
        UPDATE user_entity
        SET isFullBrightnessSet = 0
        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)
    """)
    abstract fun disableFullBrightness()

    /** UPDATE **/
    @Query("""
        UPDATE user_entity
        SET areNotificationsOn = 1
        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """)
    abstract fun enableNotifications()

    /** UPDATE **/
    @Query("""
        UPDATE user_entity
        SET areNotificationsOn = 0
        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """)
    abstract fun disableNotifications()

    /** UPDATE **/
    @Query("""
        UPDATE user_entity
        SET isNewsLetterOn = 1
        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """)
    abstract fun enableNewsletter()

    /** UPDATE **/
    @Query("""
        UPDATE user_entity
        SET isNewsLetterOn = 0
        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """)
    abstract fun disableNewsletter()

    /** UPDATE **/
    @Query("""
        UPDATE user_entity
        SET countryId = 2
        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)
    """)
    /**
     * The country id is fixed in the SQL, 2 here and 1 in setCountryIdToOne, so neither method
     * takes a parameter.
     */
    abstract fun setCountryIdToTwo()

    /** UPDATE **/
    @Query("""
        UPDATE user_entity
        SET countryId = 1
        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)
    """)
    abstract fun setCountryIdToOne()
}
