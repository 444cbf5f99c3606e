/*
 * Room DAO for the signed-in user's rows in user_entity and in the related session, profile,
 * social-account, FCM-option and anonymous-sync tables. Most queries find the session user with
 * one shared subquery: the id of the first user_entity row that has a matching session_entity row
 * (LIMIT 1). With no session row, these updates change nothing and these reads return null. The
 * login helpers chain several writes inside one Room transaction. The observe methods return Flows
 * that Room re-emits when a table they read changes.
 */
package cz.welnorex.portmonka.data.user

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.data.general.CountryEntity
import kotlinx.coroutines.flow.Flow

/**
 * Being an abstract class lets the open methods below hold bodies that call the Room-generated
 * abstract queries.
 */
@Dao
abstract class UserDao {

    /**
     * With REPLACE, a row with a clashing key is deleted and inserted again. The returned Long is
     * the new row id, which loginNewUser uses as userId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertUser(user: UserEntity): Long

    /**
     * Matches the stored profile by its primary key; a profile with no stored row changes nothing.
     */
    @Update
    abstract fun updateUserProfile(user: UserProfileEntity)

    /**
     * If no session row exists, the subquery yields nothing, the WHERE matches no row and the
     * update does nothing.
     */
    @Query("""
        UPDATE user_entity
        SET isFirstLaunch = 0
        WHERE user_entity.id = (
            SELECT u.id 
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId 
            LIMIT 1
        )
    """)
    abstract fun clearFirstLaunch()

    /**
     * Uses the same session-user lookup as clearFirstLaunch and binds the SortType argument into
     * cardSortType.
     */
    @Query("""
        UPDATE user_entity
        SET cardSortType = :sortType
        WHERE user_entity.id = (
            SELECT u.id 
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId 
            LIMIT 1
        )
    """)
    abstract fun updateCardSortType(sortType: SortType)

    /**
     * Targets an explicit id, unlike the session-based updates, so it works before a session row
     * exists.
     */
    @Query("UPDATE user_entity SET isLoggedIn = 1 WHERE user_entity.id = :userId")
    abstract fun setLoggedIn(userId: Long)

    /**
     * Inserting a session whose key already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSession(sessionEntity: SessionEntity): Long

    /**
     * Runs the three writes in one transaction: the id from insertUser feeds the session row and
     * the logged-in flag, and a failure rolls all three back.
     */
    @Transaction
    open fun loginNewUser(user: UserEntity): Long {
        val userId = insertUser(user)
        insertSession(SessionEntity(userId = userId))
        setLoggedIn(userId)
        return userId
    }

    /**
     * Marks an existing user as logged in, stores the tokens and adds a session, all atomically.
     * Nothing is inserted into user_entity, so the user row must already exist.
     */
    @Transaction
    open fun loginWithTokens(userId: Long, accessToken: String, refreshToken: String) {
        setLoggedIn(userId)
        updateTokens(userId, refreshToken, accessToken)
        insertSession(SessionEntity(userId = userId))
    }

    /**
     * Takes the first session row directly, without the join used elsewhere. If that session's
     * userId has no user row, nothing is updated.
     */
    @Query("""
        UPDATE user_entity
        SET passHash = :contentHash
        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)
    """)
    abstract fun updatePassHash(contentHash: String)

    /**
     * Stores the profile content hash on the session user; getProfileInfoHash reads it back.
     */
    @Query("""
        UPDATE user_entity
        SET profileInfoHash = :hash
        WHERE user_entity.id = (
            SELECT u.id FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId 
            LIMIT 1
        )
    """)
    abstract fun updateProfileInfoHash(hash: String)

    /**
     * Sets the hash to null, so getProfileInfoHash then returns null for the session user.
     */
    @Query("""
        UPDATE user_entity
        SET profileInfoHash = null
        WHERE user_entity.id = (
            SELECT u.id 
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId 
            LIMIT 1
        )
    """)
    abstract fun clearProfileInfoHash()

    /**
     * Nulls only these four hashes; profileInfoHash and passHash keep their values.
     */
    @Query("""
        UPDATE user_entity
        SET loyaltyCardsHash = null, newsHash = null, promoHash = null, userPromoHash = null
        WHERE user_entity.id = (
            SELECT u.id 
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId 
            LIMIT 1
        )
    """)
    abstract fun clearContentHashes()

    /**
     * Removes only the session user's profile row; the user_entity row stays.
     */
    @Query("""
        DELETE 
        FROM user_profile_entity
        WHERE user_profile_entity.userId = (
            SELECT u.id 
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId 
            LIMIT 1
        )
    """)
    abstract fun deleteUserProfile()

    /**
     * Deletes by the entity's primary key.
     */
    @Delete
    abstract fun deleteUser(user: UserEntity)

    /**
     * Returns the inserted row id; a clashing profile is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertUserProfile(userProfile: UserProfileEntity): Long

    /**
     * Room binds :accessToken and :refreshToken by name, so the order of the parameters in the
     * signature does not decide which column gets which value.
     */
    @Query("""
        UPDATE user_entity
        SET accessToken = :accessToken, refreshToken = :refreshToken
        WHERE user_entity.id = :userId
    """)
    abstract fun updateTokens(userId: Long, accessToken: String, refreshToken: String)

    /**
     * Same as updateTokens, but it targets the session user instead of a given id.
     */
    @Query("""
        UPDATE user_entity
        SET accessToken = :accessToken, refreshToken = :refreshToken
        WHERE user_entity.id = (
            SELECT u.id 
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId
            LIMIT 1
        )
        """)
    abstract fun updateCurrentTokens(accessToken: String, refreshToken: String)

    /**
     * Inserts the whole list; each row whose key clashes is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSocialAccounts(socialAccounts: ArrayList<SocialAccountEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFcmOptions(options: ArrayList<FcmOptionEntity>)

    /**
     * Clears the logged-in flag and the password hash but keeps the session row and the tokens, so
     * session-based queries still find this user.
     */
    @Query("UPDATE user_entity SET isLoggedIn = 0, passHash = null WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)")
    abstract fun logOutUser()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSyncWithAnonymous(sync: SyncWithAnonymousEntity)

    /**
     * Sets pulled on every sync_anonymous_entity row of the session user.
     */
    @Query("""
        UPDATE sync_anonymous_entity
        SET pulled = :pulled
        WHERE userId = (
            SELECT u.id 
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId 
            LIMIT 1
        )
    """)
    abstract fun resetAnonymousPulled(pulled: Boolean)

    /**
     * Deletes every user row, not only the session user's.
     */
    @Query("DELETE FROM user_entity")
    abstract fun deleteAllUsers()

    /**
     * Returns null when no user has a session or when the token column is null.
     */
    @Query("SELECT accessToken FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)")
    abstract fun getAccessToken(): String?

    @Query("""
        SELECT * 
        FROM COUNTRY_ENTITY
        WHERE id = (
            SELECT countryId 
            FROM user_entity u
            WHERE u.id = (
                SELECT u.id 
                FROM user_entity u 
                INNER JOIN session_entity s on u.id = s.userId 
                LIMIT 1
            )
        )
        """)
    /**
     * Looks up the session user's countryId, then that country row; returns null when either is
     * missing.
     */
    abstract fun getCountry(): CountryEntity?

    @Query("SELECT u.* FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)")
    abstract fun observeUser(): Flow<UserEntity?>

    /**
     * Returns null when no user has a matching session row.
     */
    @Query("SELECT u.id FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)")
    abstract fun getUserId(): Long?

    @Query("SELECT u.id FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1) AND u.isLoggedIn = 1")
    abstract fun observeLoggedInUserId(): Flow<Long?>

    /**
     * There is no LIMIT, so when several users have a grantType other than 2, Room returns the
     * first row of the result.
     */
    @Query("SELECT * FROM user_entity u WHERE u.grantType != 2")
    abstract fun getNonSocialUser(): UserEntity?

    @Query("SELECT * FROM user_entity u WHERE u.grantType = 2 LIMIT 1")
    abstract fun getSocialUser(): UserEntity?

    @Query("""
        SELECT passHash
        FROM user_entity u
        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)
    """)
    /**
     * Uses the same join-free session lookup as updatePassHash.
     */
    abstract fun getPassHash(): String?

    @Query("""
        SELECT profileInfoHash
        FROM user_entity u
        WHERE u.id = (
            SELECT u.id 
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId 
            LIMIT 1
        )
    """)
    abstract fun getProfileInfoHash(): String?

    @Query("""
        SELECT *
        FROM social_account_entity sa
        WHERE sa.profileEntityId = :profileId
    """)
    /**
     * Returns an empty list when the profile has no social accounts.
     */
    abstract fun getSocialAccounts(profileId: Long): List<SocialAccountEntity>

    @Query("SELECT refreshToken FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)")
    abstract fun getRefreshToken(): String?

    @Query("""
        SELECT c.* 
        FROM COUNTRY_ENTITY c
        WHERE c.id = (
            SELECT countryId 
            FROM user_entity u 
            WHERE u.id = (
                SELECT u.id 
                FROM user_entity u 
                INNER JOIN session_entity s on u.id = s.userId 
                LIMIT 1
            )
        )
    """)
    /**
     * Flow form of getCountry; it emits again whenever a table in the query changes.
     */
    abstract fun observeCountry(): Flow<CountryEntity?>

    /**
     * Reads the same row as observeUser, but only once.
     */
    @Query("SELECT u.* FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)")
    abstract fun getCurrentUser(): UserEntity?

    @Query("""
        SELECT up.*
        FROM user_profile_entity up
        WHERE up.userId = (
            SELECT u.id 
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId 
            LIMIT 1
        )
    """)
    abstract fun getUserProfile(): UserProfileEntity?

    @Query("""
        SELECT up.*
        FROM user_profile_entity up
        WHERE up.userId = (
            SELECT u.id 
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId 
            LIMIT 1
        )
    """)
    /**
     * Emits null while the session user has no profile row.
     */
    abstract fun observeUserProfile(): Flow<UserProfileEntity?>
}
