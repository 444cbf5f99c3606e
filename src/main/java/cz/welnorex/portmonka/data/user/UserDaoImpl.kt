/*
 * Implements the user DAO on a Room database, using fixed SQL statements and entity adapters to
 * store and read the user, the session, the profile, social accounts, notification options and the
 * anonymous-sync flag. Most queries scope themselves to the current user, found by a subquery that
 * joins user_entity to session_entity and takes the first match. So nothing is read or changed
 * until a session row points at an existing user. Writes run through performBlocking in a writable
 * transaction and one-shot reads run read-only; the observe methods wrap the same reads in
 * createFlow, which re-queries whenever the listed tables change. Enum, date and boolean fields
 * pass through the converter fields on the way in and out, and reads of users and social accounts
 * throw when a required field comes back null.
 */
package cz.welnorex.portmonka.data.user

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.data.general.Converters
import cz.welnorex.portmonka.data.leaflets.LeafletCampaignMapper
import cz.welnorex.portmonka.date.AppDateFormat
import cz.welnorex.portmonka.net.model.login.GrantType
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.net.model.profile.FcmOption
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import converters.SortTypeConverters
import java.util.ArrayList
import kotlin.reflect.KClass

/**
 * Takes the Room database that every method opens its connection through. The adapters and
 * converters below are created once per instance and shared by all calls.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class UserDaoImpl(
  private val db: RoomDatabase,
) : UserDao() {
  /**
   * Maps GrantType, Country and FcmOption to and from the integer codes stored in their columns. A
   * null result on write is stored as SQL NULL.
   */
  private val userTypeConverters: TypeConverters2 = TypeConverters2()

  /**
   * Maps SortType to and from the integer in cardSortType. Both the user insert adapter and
   * updateCardSortType use it.
   */
  private val sortTypeConverters: SortTypeConverters = SortTypeConverters()

  /**
   * Turns ZonedDateTime into the text stored in legacy_synced_at and createdAt, and parses that
   * text back.
   */
  private val generalTypeConverters: Converters = Converters()

  /**
   * Maps SocialNetwork to and from the integer in social_account_entity.provider. Unlike the other
   * converters, its write result is used as a non-null Int.
   */
  private val socialAccountConverters: SocialAccountConverters = SocialAccountConverters()

  /**
   * Shared with insertSession, which uses it to upsert the row that marks which user is current.
   */
  private val insertAdapterOfSessionEntity: EntityInsertAdapter<SessionEntity> = SessionInsertAdapter()

  /**
   * Upserts a full user row. The bind indices below must match the 18 columns listed in the query,
   * so adding a column means changing the list and the indices together.
   */
  private val insertAdapterOfUserEntity: EntityInsertAdapter<UserEntity> = object :
      EntityInsertAdapter<UserEntity>() {
    // INSERT OR REPLACE deletes any row that clashes on a unique key before inserting, so
    // re-inserting a user with a known id overwrites it. nullif(?, 0) stores NULL for an id of 0,
    // which SQLite turns into a fresh rowid when id is an INTEGER PRIMARY KEY.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `user_entity` (`accessToken`,`refreshToken`,`grantType`,`loginIdentifier`,`countryId`,`id`,`isLoggedIn`,`loyaltyCardsHash`,`profileInfoHash`,`newsHash`,`promoHash`,`userPromoHash`,`passHash`,`isFullBrightnessSet`,`isFirstLaunch`,`areNotificationsOn`,`isNewsLetterOn`,`cardSortType`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: UserEntity) {
      // Both tokens are bound with bindText and no null branch, matching the readers, which call
      // getText on them without a null check.
      statement.bindText(1, entity.accessToken)
      statement.bindText(2, entity.refreshToken)
      val _tmpGrantType: GrantType? = entity.grantType
      // A grantType that the converter maps to null is stored as NULL. Every user reader below
      // throws on a NULL grantType, so such a row can be written but not read back.
      val _tmp: Int? = userTypeConverters.fromGrantType(_tmpGrantType)
      if (_tmp == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmp.toLong())
      }
      val _tmpLoginIdentifier: String? = entity.loginIdentifier
      if (_tmpLoginIdentifier == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpLoginIdentifier)
      }
      // countryId is what readCountry follows to COUNTRY_ENTITY.id. It is bound as is, with
      // nothing here checking that the country exists.
      statement.bindLong(5, entity.countryId)
      // This value feeds the nullif(?, 0) placeholder. For example, a new UserEntity with id 0
      // gets an id assigned by SQLite, which insertUser then returns.
      statement.bindLong(6, entity.id)
      // Booleans are stored as 1 or 0, and every reader treats any non-zero value as true.
      val _tmp_1: Int = if (entity.isLoggedIn) 1 else 0
      statement.bindLong(7, _tmp_1.toLong())
      // The content hashes are nullable. clearContentHashes and clearProfileInfoHash later set
      // them back to NULL for the session user.
      val _tmpLoyaltyCardsHash: String? = entity.loyaltyCardsHash
      if (_tmpLoyaltyCardsHash == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpLoyaltyCardsHash)
      }
      val _tmpProfileInfoHash: String? = entity.profileInfoHash
      if (_tmpProfileInfoHash == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpProfileInfoHash)
      }
      val _tmpNewsHash: String? = entity.newsHash
      if (_tmpNewsHash == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpNewsHash)
      }
      val _tmpPromoHash: String? = entity.promoHash
      if (_tmpPromoHash == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpPromoHash)
      }
      val _tmpUserPromoHash: String? = entity.userPromoHash
      if (_tmpUserPromoHash == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpUserPromoHash)
      }
      val _tmpPassHash: String? = entity.passHash
      if (_tmpPassHash == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpPassHash)
      }
      val _tmp_2: Int = if (entity.isFullBrightnessSet) 1 else 0
      statement.bindLong(14, _tmp_2.toLong())
      val _tmp_3: Int = if (entity.isFirstLaunch) 1 else 0
      statement.bindLong(15, _tmp_3.toLong())
      val _tmp_4: Int = if (entity.areNotificationsOn) 1 else 0
      statement.bindLong(16, _tmp_4.toLong())
      val _tmp_5: Int = if (entity.isNewsLetterOn) 1 else 0
      statement.bindLong(17, _tmp_5.toLong())
      val _tmpCardSortType: SortType? = entity.cardSortType
      // Like grantType, a null code is written as NULL, but the readers throw when cardSortType is
      // NULL.
      val _tmp_6_1: Int? = sortTypeConverters.fromSortType(_tmpCardSortType)
      if (_tmp_6_1 == null) {
        statement.bindNull(18)
      } else {
        statement.bindLong(18, _tmp_6_1.toLong())
      }
    }
  }

  /**
   * Upserts a profile row with 19 columns. The embedded LegacyUserEntity is flattened into the
   * legacy_id and legacy_synced_at pair.
   */
  private val insertAdapterOfUserProfileEntity: EntityInsertAdapter<UserProfileEntity> = object :
      EntityInsertAdapter<UserProfileEntity>() {
    // As for users, an id of 0 becomes NULL so SQLite picks the key. userId ties the profile to a
    // user_entity row, and it is the column the session-scoped profile queries filter on.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `user_profile_entity` (`userId`,`type`,`hasPassword`,`registrationEmail`,`name`,`surname`,`photo`,`gender`,`birthDate`,`city`,`address`,`zip`,`phone`,`email`,`country`,`userApiId`,`id`,`legacy_id`,`legacy_synced_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: UserProfileEntity) {
      statement.bindLong(1, entity.userId)
      // type is non-null and bound directly; the readers call getText on it without a null check.
      statement.bindText(2, entity.type)
      val _tmp: Int = if (entity.hasPassword) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      val _tmpRegistrationEmail: String? = entity.registrationEmail
      if (_tmpRegistrationEmail == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpRegistrationEmail)
      }
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpName)
      }
      val _tmpSurname: String? = entity.surname
      if (_tmpSurname == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpSurname)
      }
      val _tmpPhoto: String? = entity.photo
      if (_tmpPhoto == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpPhoto)
      }
      val _tmpGender: String? = entity.gender
      if (_tmpGender == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpGender)
      }
      val _tmpBirthDate: LocalDate? = entity.birthDate
      // The birth date is stored as text produced by AppDateFormat.DEFAULT. The readers parse it
      // with the same format object, so write and read must keep using the same format.
      val _tmp_1: String? = if (_tmpBirthDate != null) AppDateFormat.DEFAULT.formatLocalDate(_tmpBirthDate) else null
      if (_tmp_1 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp_1)
      }
      val _tmpCity: String? = entity.city
      if (_tmpCity == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpCity)
      }
      val _tmpAddress: String? = entity.address
      if (_tmpAddress == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpAddress)
      }
      val _tmpZip: String? = entity.zip
      if (_tmpZip == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpZip)
      }
      val _tmpPhone: String? = entity.phone
      if (_tmpPhone == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpPhone)
      }
      val _tmpEmail: String? = entity.email
      if (_tmpEmail == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpEmail)
      }
      val _tmpCountry: Country? = entity.country
      // Country is stored as an Int code, and a null result is written as NULL. Reads pass the
      // column through toCountry, which yields a nullable Country.
      val _tmp_2: Int? = userTypeConverters.fromCountry(_tmpCountry)
      if (_tmp_2 == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, _tmp_2.toLong())
      }
      // userApiId is optional and is stored as NULL when missing.
      val _tmpUserApiId: Long? = entity.userApiId
      if (_tmpUserApiId == null) {
        statement.bindNull(16)
      } else {
        statement.bindLong(16, _tmpUserApiId)
      }
      statement.bindLong(17, entity.id)
      // A null LegacyUserEntity writes NULL to both columns, while a non-null one writes each
      // field. So LegacyUserEntity(id = null, syncedAt = null) is stored exactly like no legacy
      // entity, and it reads back as null.
      val _tmpLegacyUserEntity: LegacyUserEntity? = entity.legacyUserEntity
      if (_tmpLegacyUserEntity != null) {
        val _tmpId: String? = _tmpLegacyUserEntity.id
        if (_tmpId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpId)
        }
        val _tmpSyncedAt: ZonedDateTime? = _tmpLegacyUserEntity.syncedAt
        val _tmp_3: String? = generalTypeConverters.fromZonedDateTime(_tmpSyncedAt)
        if (_tmp_3 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmp_3)
        }
      } else {
        statement.bindNull(18)
        statement.bindNull(19)
      }
    }
  }

  /**
   * Upserts linked social accounts. profileEntityId points at the owning profile and is the key
   * getSocialAccounts filters on.
   */
  private val insertAdapterOfSocialAccountEntity: EntityInsertAdapter<SocialAccountEntity> = object :
      EntityInsertAdapter<SocialAccountEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `social_account_entity` (`profileEntityId`,`provider`,`providerId`,`createdAt`,`id`) VALUES (?,?,?,?,nullif(?, 0))"

    protected override fun bind(statement: SQLiteStatement, entity: SocialAccountEntity) {
      statement.bindLong(1, entity.profileEntityId)
      val _tmpProvider: SocialNetwork = entity.provider
      // The provider code is bound directly as an Int, so this conversion has no null branch.
      statement.bindLong(2, socialAccountConverters.fromSocialNetwork(_tmpProvider).toLong())
      statement.bindText(3, entity.providerId)
      val _tmpCreatedAt: ZonedDateTime = entity.createdAt
      // createdAt is non-null in the entity, but the converter's result is nullable, so a NULL can
      // still be written. getSocialAccounts throws when it reads such a row.
      val _tmp: String? = _tmpCreatedAt.let{ _tmpCreatedAt ->
          generalTypeConverters.fromZonedDateTime(_tmpCreatedAt) }
      if (_tmp == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmp)
      }
      // Bound last to match the nullif(?, 0) placeholder, so a new account with id 0 receives an
      // id from SQLite.
      statement.bindLong(5, entity.id)
    }
  }

  /**
   * Upserts notification option rows keyed to a profile through userProfileId. The option is
   * stored as the converter's Int code and the state as 1 or 0.
   */
  private val insertAdapterOfFcmOptionEntity: EntityInsertAdapter<FcmOptionEntity> = object :
      EntityInsertAdapter<FcmOptionEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `fcm_option_entity` (`userProfileId`,`option`,`state`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: FcmOptionEntity) {
      statement.bindLong(1, entity.userProfileId)
      val _tmpOption: FcmOption? = entity.option
      // A null option, or one the converter maps to null, is stored as NULL.
      val _tmp: Int? = userTypeConverters.fromFcmOption(_tmpOption)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmp.toLong())
      }
      val _tmp_1: Int = if (entity.state) 1 else 0
      statement.bindLong(3, _tmp_1.toLong())
    }
  }

  /**
   * Backs insertSyncWithAnonymous. resetAnonymousPulled later changes the pulled flag in place for
   * the session user.
   */
  private val insertAdapterOfSyncWithAnonymousEntity: EntityInsertAdapter<SyncWithAnonymousEntity> =
      SyncWithAnonymousInsertAdapter()

  /**
   * Backs deleteUser, which removes a row matched by id alone.
   */
  private val deleteAdapterOfUserEntity: EntityDeleteOrUpdateAdapter<UserEntity> = UserDeleteAdapter()

  /**
   * Rewrites every column of an existing profile matched by id. UPDATE OR ABORT stops the
   * statement on a constraint error, and an id with no matching row updates nothing.
   */
  private val updateAdapterOfUserProfileEntity: EntityDeleteOrUpdateAdapter<UserProfileEntity> =
      object : EntityDeleteOrUpdateAdapter<UserProfileEntity>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `user_profile_entity` SET `userId` = ?,`type` = ?,`hasPassword` = ?,`registrationEmail` = ?,`name` = ?,`surname` = ?,`photo` = ?,`gender` = ?,`birthDate` = ?,`city` = ?,`address` = ?,`zip` = ?,`phone` = ?,`email` = ?,`country` = ?,`userApiId` = ?,`id` = ?,`legacy_id` = ?,`legacy_synced_at` = ? WHERE `id` = ?"

    // The first 19 bindings mirror the insert adapter's. The 20th repeats the id for the WHERE
    // clause, so the row is located by its id and keeps it.
    protected override fun bind(statement: SQLiteStatement, entity: UserProfileEntity) {
      statement.bindLong(1, entity.userId)
      statement.bindText(2, entity.type)
      val _tmp: Int = if (entity.hasPassword) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      val _tmpRegistrationEmail: String? = entity.registrationEmail
      if (_tmpRegistrationEmail == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpRegistrationEmail)
      }
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpName)
      }
      val _tmpSurname: String? = entity.surname
      if (_tmpSurname == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpSurname)
      }
      val _tmpPhoto: String? = entity.photo
      if (_tmpPhoto == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpPhoto)
      }
      val _tmpGender: String? = entity.gender
      if (_tmpGender == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpGender)
      }
      val _tmpBirthDate: LocalDate? = entity.birthDate
      val _tmp_1: String? = if (_tmpBirthDate != null) AppDateFormat.DEFAULT.formatLocalDate(_tmpBirthDate) else null
      if (_tmp_1 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp_1)
      }
      val _tmpCity: String? = entity.city
      if (_tmpCity == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpCity)
      }
      val _tmpAddress: String? = entity.address
      if (_tmpAddress == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpAddress)
      }
      val _tmpZip: String? = entity.zip
      if (_tmpZip == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpZip)
      }
      val _tmpPhone: String? = entity.phone
      if (_tmpPhone == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpPhone)
      }
      val _tmpEmail: String? = entity.email
      if (_tmpEmail == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpEmail)
      }
      val _tmpCountry: Country? = entity.country
      val _tmp_2: Int? = userTypeConverters.fromCountry(_tmpCountry)
      if (_tmp_2 == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, _tmp_2.toLong())
      }
      val _tmpUserApiId: Long? = entity.userApiId
      if (_tmpUserApiId == null) {
        statement.bindNull(16)
      } else {
        statement.bindLong(16, _tmpUserApiId)
      }
      statement.bindLong(17, entity.id)
      val _tmpLegacyUserEntity: LegacyUserEntity? = entity.legacyUserEntity
      if (_tmpLegacyUserEntity != null) {
        val _tmpId: String? = _tmpLegacyUserEntity.id
        if (_tmpId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpId)
        }
        val _tmpSyncedAt: ZonedDateTime? = _tmpLegacyUserEntity.syncedAt
        val _tmp_3: String? = generalTypeConverters.fromZonedDateTime(_tmpSyncedAt)
        if (_tmp_3 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmp_3)
        }
      } else {
        statement.bindNull(18)
        statement.bindNull(19)
      }
      // Placeholder 20 is the WHERE id, and placeholder 17 sets id to the same value, so the key
      // never changes through this path.
      statement.bindLong(20, entity.id)
    }
  }

  /**
   * Runs the inherited UserDao body inside one writable transaction, so whatever it does commits
   * together or rolls back together on an exception. The second argument false means not
   * read-only, and the third argument true requests the transaction.
   */
  public override fun loginNewUser(entity: UserEntity): Long = performBlocking(db, false,
      true) { _ ->
    super.loginNewUser(entity)
  }

  /**
   * Wrapped like loginNewUser: the inherited implementation runs in one writable transaction.
   */
  public override fun loginWithTokens(
    userId: Long,
    accessToken: String,
    refreshToken: String,
  ) {
    performBlocking(db, false, true) { _ ->
      super.loginWithTokens(userId, accessToken, refreshToken)
    }
  }

  /**
   * Logs out only by clearing isLoggedIn and passHash on the session user, and the session row
   * stays. So observeUser keeps emitting the user while observeLoggedInUserId switches to null.
   * With no session the subquery is NULL, the WHERE matches nothing and nothing changes.
   */
  public override fun logOutUser() {
    performBlocking(db, false, true) { _connection ->
    _connection.prepare("UPDATE user_entity SET isLoggedIn = 0, passHash = null WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)").use { _stmt -> _stmt.step() }
  }
  }

  /**
   * Clears isFirstLaunch on the session user only; other users' flags are left as they are.
   */
  public override fun clearFirstLaunch() {
    performBlocking(db, false, true) { _connection ->
    _connection.prepare("UPDATE user_entity SET isFirstLaunch = 0 WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)").use { _stmt -> _stmt.step() }
  }
  }

  public override fun setLoggedIn(id: Long) {
    performBlocking(db, false, true, LeafletCampaignMapper(id, 1))
  }

  /**
   * Changes the session user's sort type. A SortType that the converter maps to null is stored as
   * NULL, which makes the user readers throw on the next read.
   */
  public override fun updateCardSortType(sortType: SortType) {
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("\n        UPDATE user_entity\n        SET cardSortType = ?\n        WHERE user_entity.id = (\n            SELECT u.id \n            FROM user_entity u \n            INNER JOIN session_entity s on u.id = s.userId \n            LIMIT 1\n        )\n    ")
      // The statement is closed in finally even when binding or stepping throws, just as the use
      // blocks in the other methods close theirs.
      try {
        val _tmp: Int? = sortTypeConverters.fromSortType(sortType)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindLong(1, _tmp.toLong())
        }
        // One step executes the UPDATE; no row comes back.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the other session-scoped statements, this subquery takes userId straight from
   * session_entity without joining user_entity. For an UPDATE the effect is the same, since an id
   * with no user row matches nothing.
   */
  public override fun updatePassHash(contentHash: String) {
    performBlocking(db, false, true) { _connection ->
    _connection.prepare("UPDATE user_entity SET passHash = ? WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)").use { _stmt ->
      _stmt.bindText(1, contentHash)
      _stmt.step()
    }
  }
  }

  /**
   * Stores the profile hash for the session user. clearProfileInfoHash resets it and
   * getProfileInfoHash reads it back.
   */
  public override fun updateProfileInfoHash(hash: String) {
    performBlocking(db, false, true) { _connection ->
    _connection.prepare("UPDATE user_entity SET profileInfoHash = ? WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)").use { _stmt ->
      _stmt.bindText(1, hash)
      _stmt.step()
    }
  }
  }

  /**
   * Sets pulled to the given value, with true as 1 and false as 0, on the session user's sync row.
   * If no such row has been inserted, the UPDATE changes nothing.
   */
  public override fun resetAnonymousPulled(pulled: Boolean) {
    performBlocking(db, false, true) { _connection ->
      _connection.prepare("UPDATE sync_anonymous_entity SET pulled = ? WHERE userId = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)").use { _stmt ->
        _stmt.bindLong(1, if (pulled) 1 else 0)
        _stmt.step()
      }
    }
  }

  /**
   * Goes through the update adapter, so the profile is located by its own id, not by the session.
   * The entity passed must therefore carry the id of a stored row.
   */
  public override fun updateUserProfile(user: UserProfileEntity) {
    performBlocking(db, false, true) { _connection ->
      updateAdapterOfUserProfileEntity.handle(_connection, user)
    }
  }

  /**
   * Hands the id and both tokens to UserTokenUpdate as the transaction block. The constructor
   * receives accessToken before refreshToken, the reverse of this method's parameter order.
   */
  public override fun updateTokens(
    id: Long,
    refreshToken: String,
    accessToken: String,
  ) {
    performBlocking(db, false, true, UserTokenUpdate(id, accessToken, refreshToken))
  }

  /**
   * Replaces both tokens of the session user in one statement, so both change together or neither
   * does. With no session nothing is written.
   */
  public override fun updateCurrentTokens(accessToken: String, refreshToken: String) {
    performBlocking(db, false, true) { _connection ->
    _connection.prepare("UPDATE user_entity SET accessToken = ?, refreshToken = ? WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)").use { _stmt ->
      _stmt.bindText(1, accessToken)
      _stmt.bindText(2, refreshToken)
      _stmt.step()
    }
  }
  }

  /**
   * Resets four content hashes to NULL for the session user. profileInfoHash and passHash are left
   * untouched; clearProfileInfoHash covers the former.
   */
  public override fun clearContentHashes() {
    performBlocking(db, false, true) { _connection ->
    _connection.prepare("UPDATE user_entity SET loyaltyCardsHash = null, newsHash = null, promoHash = null, userPromoHash = null WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)").use { _stmt -> _stmt.step() }
  }
  }

  /**
   * Deletes every profile row whose userId equals the session user's id, not just the first.
   */
  public override fun deleteUserProfile() {
    performBlocking(db, false, true) { _connection ->
    _connection.prepare("DELETE FROM user_profile_entity WHERE user_profile_entity.userId = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)").use { _stmt -> _stmt.step() }
  }
  }

  /**
   * Deletes by id only. A UserEntity whose id is 0, or whose id is not stored, deletes nothing.
   */
  public override fun deleteUser(user: UserEntity) {
    performBlocking(db, false, true) { _connection ->
      deleteAdapterOfUserEntity.handle(_connection, user)
    }
  }

  /**
   * Removes every user row regardless of session; this statement touches only user_entity.
   */
  public override fun deleteAllUsers() {
    performBlocking(db, false, true) { _connection ->
    _connection.prepare("DELETE FROM user_entity").use { _stmt -> _stmt.step() }
  }
  }

  /**
   * Opens a read-only connection without a transaction. Returns null when there is no session, no
   * matching user, or a NULL column.
   */
  public override fun getAccessToken(): String? =
      performBlocking(db, true, false) { _connection ->
    _connection.prepare("SELECT accessToken FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)").use { _stmt ->
      if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
    }
  }

  /**
   * Delegates to readCountry on a read-only connection; observeCountry reuses the same reader.
   */
  public override fun getCountry(): CountryEntity? = performBlocking(db, true, false) { _connection ->
    readCountry(_connection)
  }

  /**
   * Emits the session user, or null, and re-runs the query whenever user_entity or session_entity
   * changes. So both insertSession and an edit to the user produce a new value.
   */
  public override fun observeUser(): Flow<UserEntity?> = createFlow(db, false, arrayOf("user_entity",
      "session_entity")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT u.* FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)")
    try {
      // Column positions are looked up by name on each run, so the column order of user_entity
      // does not matter. A missing column throws before any row is read.
      val _columnIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt,
          "accessToken")
      val _columnIndexOfRefreshToken: Int = getColumnIndexOrThrow(_stmt,
          "refreshToken")
      val _columnIndexOfGrantType: Int = getColumnIndexOrThrow(_stmt,
          "grantType")
      val _columnIndexOfLoginIdentifier: Int = getColumnIndexOrThrow(_stmt,
          "loginIdentifier")
      val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfIsLoggedIn: Int = getColumnIndexOrThrow(_stmt,
          "isLoggedIn")
      val _columnIndexOfLoyaltyCardsHash: Int = getColumnIndexOrThrow(_stmt,
          "loyaltyCardsHash")
      val _columnIndexOfProfileInfoHash: Int = getColumnIndexOrThrow(_stmt,
          "profileInfoHash")
      val _columnIndexOfNewsHash: Int = getColumnIndexOrThrow(_stmt, "newsHash")
      val _columnIndexOfPromoHash: Int = getColumnIndexOrThrow(_stmt,
          "promoHash")
      val _columnIndexOfUserPromoHash: Int = getColumnIndexOrThrow(_stmt,
          "userPromoHash")
      val _columnIndexOfPassHash: Int = getColumnIndexOrThrow(_stmt, "passHash")
      val _columnIndexOfIsFullBrightnessSet: Int = getColumnIndexOrThrow(_stmt,
          "isFullBrightnessSet")
      val _columnIndexOfIsFirstLaunch: Int = getColumnIndexOrThrow(_stmt,
          "isFirstLaunch")
      val _columnIndexOfAreNotificationsOn: Int = getColumnIndexOrThrow(_stmt,
          "areNotificationsOn")
      val _columnIndexOfIsNewsLetterOn: Int = getColumnIndexOrThrow(_stmt,
          "isNewsLetterOn")
      val _columnIndexOfCardSortType: Int = getColumnIndexOrThrow(_stmt,
          "cardSortType")
      // Only the first row is read; the subquery already narrows the match to one user id.
      val _result: UserEntity?
      if (_stmt.step()) {
        val _tmpAccessToken: String
        _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken)
        val _tmpRefreshToken: String
        _tmpRefreshToken = _stmt.getText(_columnIndexOfRefreshToken)
        val _tmpGrantType: GrantType
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfGrantType)) {
          _tmp = null
        } else {
          // The stored code is read as a Long and narrowed to Int for the converter.
          _tmp = _stmt.getLong(_columnIndexOfGrantType).toInt()
        }
        // toGrantType receives null for a NULL column. If it returns null, the read fails with an
        // IllegalStateException instead of yielding a user.
        val _tmp_1: GrantType? = userTypeConverters.toGrantType(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'cz.welnorex.portmonka.net.model.login.GrantType', but it was NULL.")
        } else {
          _tmpGrantType = _tmp_1
        }
        val _tmpLoginIdentifier: String?
        if (_stmt.isNull(_columnIndexOfLoginIdentifier)) {
          _tmpLoginIdentifier = null
        } else {
          _tmpLoginIdentifier = _stmt.getText(_columnIndexOfLoginIdentifier)
        }
        val _tmpCountryId: Long
        _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
        // Only five fields go through the constructor. id and the flags and hashes below are
        // assigned afterwards, so UserEntity must keep them as mutable properties.
        _result = UserEntity(
          accessToken = _tmpAccessToken,
          refreshToken = _tmpRefreshToken,
          grantType = _tmpGrantType,
          loginIdentifier = _tmpLoginIdentifier,
          countryId = _tmpCountryId,
        )
        _result.id = _stmt.getLong(_columnIndexOfId)
        val _tmpIsLoggedIn: Int
        _tmpIsLoggedIn = _stmt.getLong(_columnIndexOfIsLoggedIn).toInt()
        // Any non-zero stored value reads as true; for example 1 gives true and 0 gives false.
        _result.isLoggedIn = _tmpIsLoggedIn != 0
        _result.loyaltyCardsHash = if (_stmt.isNull(_columnIndexOfLoyaltyCardsHash)) null else _stmt.getText(_columnIndexOfLoyaltyCardsHash)
        _result.profileInfoHash = if (_stmt.isNull(_columnIndexOfProfileInfoHash)) null else _stmt.getText(_columnIndexOfProfileInfoHash)
        _result.newsHash = if (_stmt.isNull(_columnIndexOfNewsHash)) null else _stmt.getText(_columnIndexOfNewsHash)
        _result.promoHash = if (_stmt.isNull(_columnIndexOfPromoHash)) null else _stmt.getText(_columnIndexOfPromoHash)
        _result.userPromoHash = if (_stmt.isNull(_columnIndexOfUserPromoHash)) null else _stmt.getText(_columnIndexOfUserPromoHash)
        _result.passHash = if (_stmt.isNull(_columnIndexOfPassHash)) null else _stmt.getText(_columnIndexOfPassHash)
        val _tmpIsFullBrightnessSet: Int
        _tmpIsFullBrightnessSet = _stmt.getLong(_columnIndexOfIsFullBrightnessSet).toInt()
        _result.isFullBrightnessSet = _tmpIsFullBrightnessSet != 0
        val _tmpIsFirstLaunch: Int
        _tmpIsFirstLaunch = _stmt.getLong(_columnIndexOfIsFirstLaunch).toInt()
        _result.isFirstLaunch = _tmpIsFirstLaunch != 0
        val _tmpAreNotificationsOn: Int
        _tmpAreNotificationsOn = _stmt.getLong(_columnIndexOfAreNotificationsOn).toInt()
        _result.areNotificationsOn = _tmpAreNotificationsOn != 0
        val _tmpIsNewsLetterOn: Int
        _tmpIsNewsLetterOn = _stmt.getLong(_columnIndexOfIsNewsLetterOn).toInt()
        _result.isNewsLetterOn = _tmpIsNewsLetterOn != 0
        val _tmpCardSortType: SortType
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfCardSortType)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfCardSortType).toInt()
        }
        // A NULL cardSortType skips the converter, and the error below then fails the whole read.
        // So every stored user needs a sort code that maps to a SortType.
        val _tmp_3: SortType?
        if (_tmp_2 == null) {
          _tmp_3 = null
        } else {
          _tmp_3 = sortTypeConverters.toSortType(_tmp_2)
        }
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'cz.welnorex.portmonka.`data`.card.sort.SortType', but it was NULL.")
        } else {
          _tmpCardSortType = _tmp_3
        }
        _result.cardSortType = _tmpCardSortType
      } else {
        // No session or no matching user gives null here rather than an exception, unlike
        // getCurrentUser.
        _result = null
      }
      _result
    } finally {
      // Closed after each run; createFlow runs this block again, with a newly prepared statement,
      // on the next table change.
      _stmt.close()
    }
  }

  /**
   * Returns the session user's id even when isLoggedIn is 0, unlike observeLoggedInUserId.
   */
  public override fun getUserId(): Long? = performBlocking(db, true, false) { _connection ->
    _connection.prepare("SELECT u.id FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)").use { _stmt ->
      if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
    }
  }

  /**
   * Adds isLoggedIn = 1 to the session lookup, so after logOutUser it emits null even though the
   * session row remains. It re-emits on any change to user_entity or session_entity.
   */
  public override fun observeLoggedInUserId(): Flow<Long?> = createFlow(db, false, arrayOf("user_entity",
      "session_entity")) { _connection ->
    _connection.prepare("SELECT u.id FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1) AND u.isLoggedIn = 1").use { _stmt ->
      if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
    }
  }

  /**
   * Selects users whose grantType code is not 2, and a NULL grantType also fails the comparison.
   * There is no LIMIT, but only the first row returned is mapped, and with several matches the
   * query does not fix which one comes first.
   */
  public override fun getNonSocialUser(): UserEntity? = performBlocking(db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM user_entity u WHERE u.grantType != 2")
    try {
      val _columnIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt,
          "accessToken")
      val _columnIndexOfRefreshToken: Int = getColumnIndexOrThrow(_stmt,
          "refreshToken")
      val _columnIndexOfGrantType: Int = getColumnIndexOrThrow(_stmt,
          "grantType")
      val _columnIndexOfLoginIdentifier: Int = getColumnIndexOrThrow(_stmt,
          "loginIdentifier")
      val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfIsLoggedIn: Int = getColumnIndexOrThrow(_stmt,
          "isLoggedIn")
      val _columnIndexOfLoyaltyCardsHash: Int = getColumnIndexOrThrow(_stmt,
          "loyaltyCardsHash")
      val _columnIndexOfProfileInfoHash: Int = getColumnIndexOrThrow(_stmt,
          "profileInfoHash")
      val _columnIndexOfNewsHash: Int = getColumnIndexOrThrow(_stmt, "newsHash")
      val _columnIndexOfPromoHash: Int = getColumnIndexOrThrow(_stmt,
          "promoHash")
      val _columnIndexOfUserPromoHash: Int = getColumnIndexOrThrow(_stmt,
          "userPromoHash")
      val _columnIndexOfPassHash: Int = getColumnIndexOrThrow(_stmt, "passHash")
      val _columnIndexOfIsFullBrightnessSet: Int = getColumnIndexOrThrow(_stmt,
          "isFullBrightnessSet")
      val _columnIndexOfIsFirstLaunch: Int = getColumnIndexOrThrow(_stmt,
          "isFirstLaunch")
      val _columnIndexOfAreNotificationsOn: Int = getColumnIndexOrThrow(_stmt,
          "areNotificationsOn")
      val _columnIndexOfIsNewsLetterOn: Int = getColumnIndexOrThrow(_stmt,
          "isNewsLetterOn")
      val _columnIndexOfCardSortType: Int = getColumnIndexOrThrow(_stmt,
          "cardSortType")
      val _result: UserEntity?
      if (_stmt.step()) {
        val _tmpAccessToken: String
        _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken)
        val _tmpRefreshToken: String
        _tmpRefreshToken = _stmt.getText(_columnIndexOfRefreshToken)
        val _tmpGrantType: GrantType
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfGrantType)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfGrantType).toInt()
        }
        val _tmp_1: GrantType? = userTypeConverters.toGrantType(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'cz.welnorex.portmonka.net.model.login.GrantType', but it was NULL.")
        } else {
          _tmpGrantType = _tmp_1
        }
        val _tmpLoginIdentifier: String?
        if (_stmt.isNull(_columnIndexOfLoginIdentifier)) {
          _tmpLoginIdentifier = null
        } else {
          _tmpLoginIdentifier = _stmt.getText(_columnIndexOfLoginIdentifier)
        }
        val _tmpCountryId: Long
        _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
        _result = UserEntity(
          accessToken = _tmpAccessToken,
          refreshToken = _tmpRefreshToken,
          grantType = _tmpGrantType,
          loginIdentifier = _tmpLoginIdentifier,
          countryId = _tmpCountryId,
        )
        _result.id = _stmt.getLong(_columnIndexOfId)
        val _tmpIsLoggedIn: Int
        _tmpIsLoggedIn = _stmt.getLong(_columnIndexOfIsLoggedIn).toInt()
        _result.isLoggedIn = _tmpIsLoggedIn != 0
        _result.loyaltyCardsHash = if (_stmt.isNull(_columnIndexOfLoyaltyCardsHash)) null else _stmt.getText(_columnIndexOfLoyaltyCardsHash)
        _result.profileInfoHash = if (_stmt.isNull(_columnIndexOfProfileInfoHash)) null else _stmt.getText(_columnIndexOfProfileInfoHash)
        _result.newsHash = if (_stmt.isNull(_columnIndexOfNewsHash)) null else _stmt.getText(_columnIndexOfNewsHash)
        _result.promoHash = if (_stmt.isNull(_columnIndexOfPromoHash)) null else _stmt.getText(_columnIndexOfPromoHash)
        _result.userPromoHash = if (_stmt.isNull(_columnIndexOfUserPromoHash)) null else _stmt.getText(_columnIndexOfUserPromoHash)
        _result.passHash = if (_stmt.isNull(_columnIndexOfPassHash)) null else _stmt.getText(_columnIndexOfPassHash)
        val _tmpIsFullBrightnessSet: Int
        _tmpIsFullBrightnessSet = _stmt.getLong(_columnIndexOfIsFullBrightnessSet).toInt()
        _result.isFullBrightnessSet = _tmpIsFullBrightnessSet != 0
        val _tmpIsFirstLaunch: Int
        _tmpIsFirstLaunch = _stmt.getLong(_columnIndexOfIsFirstLaunch).toInt()
        _result.isFirstLaunch = _tmpIsFirstLaunch != 0
        val _tmpAreNotificationsOn: Int
        _tmpAreNotificationsOn = _stmt.getLong(_columnIndexOfAreNotificationsOn).toInt()
        _result.areNotificationsOn = _tmpAreNotificationsOn != 0
        val _tmpIsNewsLetterOn: Int
        _tmpIsNewsLetterOn = _stmt.getLong(_columnIndexOfIsNewsLetterOn).toInt()
        _result.isNewsLetterOn = _tmpIsNewsLetterOn != 0
        val _tmpCardSortType: SortType
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfCardSortType)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfCardSortType).toInt()
        }
        val _tmp_3: SortType?
        if (_tmp_2 == null) {
          _tmp_3 = null
        } else {
          _tmp_3 = sortTypeConverters.toSortType(_tmp_2)
        }
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'cz.welnorex.portmonka.`data`.card.sort.SortType', but it was NULL.")
        } else {
          _tmpCardSortType = _tmp_3
        }
        _result.cardSortType = _tmpCardSortType
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counterpart of getNonSocialUser: returns the first user whose grantType code is 2, or null.
   * The row mapping below is the same as in observeUser.
   */
  public override fun getSocialUser(): UserEntity? = performBlocking(db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM user_entity u WHERE u.grantType = 2 LIMIT 1")
    try {
      val _columnIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt,
          "accessToken")
      val _columnIndexOfRefreshToken: Int = getColumnIndexOrThrow(_stmt,
          "refreshToken")
      val _columnIndexOfGrantType: Int = getColumnIndexOrThrow(_stmt,
          "grantType")
      val _columnIndexOfLoginIdentifier: Int = getColumnIndexOrThrow(_stmt,
          "loginIdentifier")
      val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfIsLoggedIn: Int = getColumnIndexOrThrow(_stmt,
          "isLoggedIn")
      val _columnIndexOfLoyaltyCardsHash: Int = getColumnIndexOrThrow(_stmt,
          "loyaltyCardsHash")
      val _columnIndexOfProfileInfoHash: Int = getColumnIndexOrThrow(_stmt,
          "profileInfoHash")
      val _columnIndexOfNewsHash: Int = getColumnIndexOrThrow(_stmt, "newsHash")
      val _columnIndexOfPromoHash: Int = getColumnIndexOrThrow(_stmt,
          "promoHash")
      val _columnIndexOfUserPromoHash: Int = getColumnIndexOrThrow(_stmt,
          "userPromoHash")
      val _columnIndexOfPassHash: Int = getColumnIndexOrThrow(_stmt, "passHash")
      val _columnIndexOfIsFullBrightnessSet: Int = getColumnIndexOrThrow(_stmt,
          "isFullBrightnessSet")
      val _columnIndexOfIsFirstLaunch: Int = getColumnIndexOrThrow(_stmt,
          "isFirstLaunch")
      val _columnIndexOfAreNotificationsOn: Int = getColumnIndexOrThrow(_stmt,
          "areNotificationsOn")
      val _columnIndexOfIsNewsLetterOn: Int = getColumnIndexOrThrow(_stmt,
          "isNewsLetterOn")
      val _columnIndexOfCardSortType: Int = getColumnIndexOrThrow(_stmt,
          "cardSortType")
      val _result: UserEntity?
      if (_stmt.step()) {
        val _tmpAccessToken: String
        _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken)
        val _tmpRefreshToken: String
        _tmpRefreshToken = _stmt.getText(_columnIndexOfRefreshToken)
        val _tmpGrantType: GrantType
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfGrantType)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfGrantType).toInt()
        }
        val _tmp_1: GrantType? = userTypeConverters.toGrantType(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'cz.welnorex.portmonka.net.model.login.GrantType', but it was NULL.")
        } else {
          _tmpGrantType = _tmp_1
        }
        val _tmpLoginIdentifier: String?
        if (_stmt.isNull(_columnIndexOfLoginIdentifier)) {
          _tmpLoginIdentifier = null
        } else {
          _tmpLoginIdentifier = _stmt.getText(_columnIndexOfLoginIdentifier)
        }
        val _tmpCountryId: Long
        _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
        _result = UserEntity(
          accessToken = _tmpAccessToken,
          refreshToken = _tmpRefreshToken,
          grantType = _tmpGrantType,
          loginIdentifier = _tmpLoginIdentifier,
          countryId = _tmpCountryId,
        )
        _result.id = _stmt.getLong(_columnIndexOfId)
        val _tmpIsLoggedIn: Int
        _tmpIsLoggedIn = _stmt.getLong(_columnIndexOfIsLoggedIn).toInt()
        _result.isLoggedIn = _tmpIsLoggedIn != 0
        _result.loyaltyCardsHash = if (_stmt.isNull(_columnIndexOfLoyaltyCardsHash)) null else _stmt.getText(_columnIndexOfLoyaltyCardsHash)
        _result.profileInfoHash = if (_stmt.isNull(_columnIndexOfProfileInfoHash)) null else _stmt.getText(_columnIndexOfProfileInfoHash)
        _result.newsHash = if (_stmt.isNull(_columnIndexOfNewsHash)) null else _stmt.getText(_columnIndexOfNewsHash)
        _result.promoHash = if (_stmt.isNull(_columnIndexOfPromoHash)) null else _stmt.getText(_columnIndexOfPromoHash)
        _result.userPromoHash = if (_stmt.isNull(_columnIndexOfUserPromoHash)) null else _stmt.getText(_columnIndexOfUserPromoHash)
        _result.passHash = if (_stmt.isNull(_columnIndexOfPassHash)) null else _stmt.getText(_columnIndexOfPassHash)
        val _tmpIsFullBrightnessSet: Int
        _tmpIsFullBrightnessSet = _stmt.getLong(_columnIndexOfIsFullBrightnessSet).toInt()
        _result.isFullBrightnessSet = _tmpIsFullBrightnessSet != 0
        val _tmpIsFirstLaunch: Int
        _tmpIsFirstLaunch = _stmt.getLong(_columnIndexOfIsFirstLaunch).toInt()
        _result.isFirstLaunch = _tmpIsFirstLaunch != 0
        val _tmpAreNotificationsOn: Int
        _tmpAreNotificationsOn = _stmt.getLong(_columnIndexOfAreNotificationsOn).toInt()
        _result.areNotificationsOn = _tmpAreNotificationsOn != 0
        val _tmpIsNewsLetterOn: Int
        _tmpIsNewsLetterOn = _stmt.getLong(_columnIndexOfIsNewsLetterOn).toInt()
        _result.isNewsLetterOn = _tmpIsNewsLetterOn != 0
        val _tmpCardSortType: SortType
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfCardSortType)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfCardSortType).toInt()
        }
        val _tmp_3: SortType?
        if (_tmp_2 == null) {
          _tmp_3 = null
        } else {
          _tmp_3 = sortTypeConverters.toSortType(_tmp_2)
        }
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'cz.welnorex.portmonka.`data`.card.sort.SortType', but it was NULL.")
        } else {
          _tmpCardSortType = _tmp_3
        }
        _result.cardSortType = _tmpCardSortType
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads passHash through the same session-only subquery as updatePassHash, without the join the
   * other getters use. It returns null when nothing matches.
   */
  public override fun getPassHash(): String? = performBlocking(db, true, false) { _connection ->
    _connection.prepare("SELECT passHash FROM user_entity u WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)").use { _stmt ->
      if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
    }
  }

  /**
   * Returns the hash stored by updateProfileInfoHash. It gives null after clearProfileInfoHash or
   * when no session exists.
   */
  public override fun getProfileInfoHash(): String? = performBlocking(db, true, false) { _connection ->
    _connection.prepare("SELECT profileInfoHash FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)").use { _stmt ->
      if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
    }
  }

  /**
   * Returns all social accounts of one profile, in whatever order SQLite yields them, or an empty
   * list when none match. Unlike most queries here, it is not scoped to the session.
   */
  public override fun getSocialAccounts(profileId: Long): List<SocialAccountEntity> =
      performBlocking(db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("\n        SELECT *\n        FROM social_account_entity sa\n        WHERE sa.profileEntityId = ?\n    ")
    try {
      _stmt.bindLong(1, profileId)
      val _columnIndexOfProfileEntityId: Int = getColumnIndexOrThrow(_stmt,
          "profileEntityId")
      val _columnIndexOfProvider: Int = getColumnIndexOrThrow(_stmt, "provider")
      val _columnIndexOfProviderId: Int = getColumnIndexOrThrow(_stmt,
          "providerId")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt,
          "createdAt")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _result: MutableList<SocialAccountEntity> = ArrayList<SocialAccountEntity>()
      // Each step maps one row; the list stays empty if the first step returns false.
      while (_stmt.step()) {
        val _item: SocialAccountEntity
        val _tmpProfileEntityId: Long
        _tmpProfileEntityId = _stmt.getLong(_columnIndexOfProfileEntityId)
        val _tmpProvider: SocialNetwork
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfProvider).toInt()
        // provider is read with getLong and no NULL check, so a NULL column reaches the converter
        // as 0.
        _tmpProvider = socialAccountConverters.toSocialNetwork(_tmp)
        val _tmpProviderId: String
        _tmpProviderId = _stmt.getText(_columnIndexOfProviderId)
        val _tmpCreatedAt: ZonedDateTime
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfCreatedAt)
        }
        // A createdAt that converts to null throws, failing the whole list rather than skipping
        // that row.
        val _tmp_2: ZonedDateTime? = generalTypeConverters.toZonedDateTime(_tmp_1)
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
        } else {
          _tmpCreatedAt = _tmp_2
        }
        _item = SocialAccountEntity(_tmpProfileEntityId, _tmpProvider, _tmpProviderId, _tmpCreatedAt)
        // id is set after construction because the constructor takes only the four data fields.
        _item.id = _stmt.getLong(_columnIndexOfId)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Looked up like getAccessToken, but for the refresh token.
   */
  public override fun getRefreshToken(): String? = performBlocking(db, true, false) { _connection ->
    _connection.prepare("SELECT refreshToken FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)").use { _stmt ->
      if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
    }
  }

  /**
   * Emits the session user's country. It re-queries when the country table, user_entity or
   * session_entity changes, so switching users and editing the country both produce a new value.
   */
  public override fun observeCountry(): Flow<CountryEntity?> = createFlow(db, false, arrayOf("COUNTRY_ENTITY",
      "user_entity", "session_entity")) { _connection ->
    readCountry(_connection)
  }

  /**
   * Non-null variant of observeUser's read with the same row mapping. No session or no matching
   * user throws instead of returning null, so call it only when a session is known to exist.
   */
  public override fun getCurrentUser(): UserEntity = performBlocking(db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT u.* FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)")
    try {
      val _columnIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt,
          "accessToken")
      val _columnIndexOfRefreshToken: Int = getColumnIndexOrThrow(_stmt,
          "refreshToken")
      val _columnIndexOfGrantType: Int = getColumnIndexOrThrow(_stmt,
          "grantType")
      val _columnIndexOfLoginIdentifier: Int = getColumnIndexOrThrow(_stmt,
          "loginIdentifier")
      val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfIsLoggedIn: Int = getColumnIndexOrThrow(_stmt,
          "isLoggedIn")
      val _columnIndexOfLoyaltyCardsHash: Int = getColumnIndexOrThrow(_stmt,
          "loyaltyCardsHash")
      val _columnIndexOfProfileInfoHash: Int = getColumnIndexOrThrow(_stmt,
          "profileInfoHash")
      val _columnIndexOfNewsHash: Int = getColumnIndexOrThrow(_stmt, "newsHash")
      val _columnIndexOfPromoHash: Int = getColumnIndexOrThrow(_stmt,
          "promoHash")
      val _columnIndexOfUserPromoHash: Int = getColumnIndexOrThrow(_stmt,
          "userPromoHash")
      val _columnIndexOfPassHash: Int = getColumnIndexOrThrow(_stmt, "passHash")
      val _columnIndexOfIsFullBrightnessSet: Int = getColumnIndexOrThrow(_stmt,
          "isFullBrightnessSet")
      val _columnIndexOfIsFirstLaunch: Int = getColumnIndexOrThrow(_stmt,
          "isFirstLaunch")
      val _columnIndexOfAreNotificationsOn: Int = getColumnIndexOrThrow(_stmt,
          "areNotificationsOn")
      val _columnIndexOfIsNewsLetterOn: Int = getColumnIndexOrThrow(_stmt,
          "isNewsLetterOn")
      val _columnIndexOfCardSortType: Int = getColumnIndexOrThrow(_stmt,
          "cardSortType")
      val _result: UserEntity
      if (_stmt.step()) {
        val _tmpAccessToken: String
        _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken)
        val _tmpRefreshToken: String
        _tmpRefreshToken = _stmt.getText(_columnIndexOfRefreshToken)
        val _tmpGrantType: GrantType
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfGrantType)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfGrantType).toInt()
        }
        val _tmp_1: GrantType? = userTypeConverters.toGrantType(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'cz.welnorex.portmonka.net.model.login.GrantType', but it was NULL.")
        } else {
          _tmpGrantType = _tmp_1
        }
        val _tmpLoginIdentifier: String?
        if (_stmt.isNull(_columnIndexOfLoginIdentifier)) {
          _tmpLoginIdentifier = null
        } else {
          _tmpLoginIdentifier = _stmt.getText(_columnIndexOfLoginIdentifier)
        }
        val _tmpCountryId: Long
        _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
        _result = UserEntity(
          accessToken = _tmpAccessToken,
          refreshToken = _tmpRefreshToken,
          grantType = _tmpGrantType,
          loginIdentifier = _tmpLoginIdentifier,
          countryId = _tmpCountryId,
        )
        _result.id = _stmt.getLong(_columnIndexOfId)
        val _tmpIsLoggedIn: Int
        _tmpIsLoggedIn = _stmt.getLong(_columnIndexOfIsLoggedIn).toInt()
        _result.isLoggedIn = _tmpIsLoggedIn != 0
        _result.loyaltyCardsHash = if (_stmt.isNull(_columnIndexOfLoyaltyCardsHash)) null else _stmt.getText(_columnIndexOfLoyaltyCardsHash)
        _result.profileInfoHash = if (_stmt.isNull(_columnIndexOfProfileInfoHash)) null else _stmt.getText(_columnIndexOfProfileInfoHash)
        _result.newsHash = if (_stmt.isNull(_columnIndexOfNewsHash)) null else _stmt.getText(_columnIndexOfNewsHash)
        _result.promoHash = if (_stmt.isNull(_columnIndexOfPromoHash)) null else _stmt.getText(_columnIndexOfPromoHash)
        _result.userPromoHash = if (_stmt.isNull(_columnIndexOfUserPromoHash)) null else _stmt.getText(_columnIndexOfUserPromoHash)
        _result.passHash = if (_stmt.isNull(_columnIndexOfPassHash)) null else _stmt.getText(_columnIndexOfPassHash)
        val _tmpIsFullBrightnessSet: Int
        _tmpIsFullBrightnessSet = _stmt.getLong(_columnIndexOfIsFullBrightnessSet).toInt()
        _result.isFullBrightnessSet = _tmpIsFullBrightnessSet != 0
        val _tmpIsFirstLaunch: Int
        _tmpIsFirstLaunch = _stmt.getLong(_columnIndexOfIsFirstLaunch).toInt()
        _result.isFirstLaunch = _tmpIsFirstLaunch != 0
        val _tmpAreNotificationsOn: Int
        _tmpAreNotificationsOn = _stmt.getLong(_columnIndexOfAreNotificationsOn).toInt()
        _result.areNotificationsOn = _tmpAreNotificationsOn != 0
        val _tmpIsNewsLetterOn: Int
        _tmpIsNewsLetterOn = _stmt.getLong(_columnIndexOfIsNewsLetterOn).toInt()
        _result.isNewsLetterOn = _tmpIsNewsLetterOn != 0
        val _tmpCardSortType: SortType
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfCardSortType)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfCardSortType).toInt()
        }
        val _tmp_3: SortType?
        if (_tmp_2 == null) {
          _tmp_3 = null
        } else {
          _tmp_3 = sortTypeConverters.toSortType(_tmp_2)
        }
        if (_tmp_3 == null) {
          error("Expected NON-NULL 'cz.welnorex.portmonka.`data`.card.sort.SortType', but it was NULL.")
        } else {
          _tmpCardSortType = _tmp_3
        }
        _result.cardSortType = _tmpCardSortType
      } else {
        // Reached when the subquery yields NULL, for example before insertSession or after
        // deleteAllUsers.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <cz.welnorex.portmonka.`data`.user.UserEntity>.")
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads the profile whose userId is the session user's id; if several rows match, only the first
   * is returned.
   */
  public override fun getUserProfile(): UserProfileEntity? = performBlocking(db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("\n        SELECT up.*\n        FROM user_profile_entity up\n        WHERE up.userId = (\n            SELECT u.id \n            FROM user_entity u \n            INNER JOIN session_entity s on u.id = s.userId \n            LIMIT 1\n        )\n    ")
    // Missing columns throw here, before any row is read.
    try {
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfHasPassword: Int = getColumnIndexOrThrow(_stmt,
          "hasPassword")
      val _columnIndexOfRegistrationEmail: Int = getColumnIndexOrThrow(_stmt,
          "registrationEmail")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfSurname: Int = getColumnIndexOrThrow(_stmt, "surname")
      val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
      val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
      val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt,
          "birthDate")
      val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
      val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
      val _columnIndexOfZip: Int = getColumnIndexOrThrow(_stmt, "zip")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfUserApiId: Int = getColumnIndexOrThrow(_stmt,
          "userApiId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLegacyId: Int = getColumnIndexOrThrow(_stmt,
          "legacy_id")
      val _columnIndexOfLegacySyncedAt: Int = getColumnIndexOrThrow(_stmt,
          "legacy_synced_at")
      val _result: UserProfileEntity?
      if (_stmt.step()) {
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpHasPassword: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfHasPassword).toInt()
        // hasPassword is read without a null check; 0 gives false and any other value gives true.
        _tmpHasPassword = _tmp != 0
        val _tmpRegistrationEmail: String?
        if (_stmt.isNull(_columnIndexOfRegistrationEmail)) {
          _tmpRegistrationEmail = null
        } else {
          _tmpRegistrationEmail = _stmt.getText(_columnIndexOfRegistrationEmail)
        }
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpSurname: String?
        if (_stmt.isNull(_columnIndexOfSurname)) {
          _tmpSurname = null
        } else {
          _tmpSurname = _stmt.getText(_columnIndexOfSurname)
        }
        val _tmpPhoto: String?
        if (_stmt.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null
        } else {
          _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
        }
        val _tmpGender: String?
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmpGender = null
        } else {
          _tmpGender = _stmt.getText(_columnIndexOfGender)
        }
        val __tmpBirthDate: String?
        if (_stmt.isNull(_columnIndexOfBirthDate)) {
          __tmpBirthDate = null
        } else {
          __tmpBirthDate = _stmt.getText(_columnIndexOfBirthDate)
        }
        // The stored text is parsed with the same AppDateFormat.DEFAULT used on write; a NULL
        // column stays null.
        val _tmpBirthDate: LocalDate?
        _tmpBirthDate = if (__tmpBirthDate != null) {
          AppDateFormat.DEFAULT.parseLocalDate(__tmpBirthDate)
        } else {
          null
        }
        val _tmpCity: String?
        if (_stmt.isNull(_columnIndexOfCity)) {
          _tmpCity = null
        } else {
          _tmpCity = _stmt.getText(_columnIndexOfCity)
        }
        val _tmpAddress: String?
        if (_stmt.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null
        } else {
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
        }
        val _tmpZip: String?
        if (_stmt.isNull(_columnIndexOfZip)) {
          _tmpZip = null
        } else {
          _tmpZip = _stmt.getText(_columnIndexOfZip)
        }
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
        val _tmpEmail: String?
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
        }
        val _tmpCountry: Country?
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfCountry).toInt()
        }
        // Country is nullable, so a NULL column or an unmapped code yields null here rather than
        // an error.
        _tmpCountry = userTypeConverters.toCountry(_tmp_1)
        val _tmpUserApiId: Long?
        if (_stmt.isNull(_columnIndexOfUserApiId)) {
          _tmpUserApiId = null
        } else {
          _tmpUserApiId = _stmt.getLong(_columnIndexOfUserApiId)
        }
        // If both legacy columns are NULL there is no legacy entity. If either is set, one is
        // built with the other field possibly null; for example, legacy_id "x" with a NULL
        // legacy_synced_at gives LegacyUserEntity(id = "x", syncedAt = null).
        val _tmpLegacyUserEntity: LegacyUserEntity?
        if (_stmt.isNull(_columnIndexOfLegacyId) && _stmt.isNull(_columnIndexOfLegacySyncedAt)) {
          _tmpLegacyUserEntity = null
        } else {
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfLegacyId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfLegacyId)
          }
          val __tmpSyncedAt: String?
          if (_stmt.isNull(_columnIndexOfLegacySyncedAt)) {
            __tmpSyncedAt = null
          } else {
            __tmpSyncedAt = _stmt.getText(_columnIndexOfLegacySyncedAt)
          }
          val _tmpSyncedAt: ZonedDateTime? = generalTypeConverters.toZonedDateTime(__tmpSyncedAt)
          _tmpLegacyUserEntity = LegacyUserEntity(
            id = _tmpId,
            syncedAt = _tmpSyncedAt,
          )
        }
        // Every field from userId to legacyUserEntity goes through the constructor; only id is
        // assigned afterwards.
        _result = UserProfileEntity(
          userId = _tmpUserId,
          type = _tmpType,
          hasPassword = _tmpHasPassword,
          registrationEmail = _tmpRegistrationEmail,
          name = _tmpName,
          surname = _tmpSurname,
          photo = _tmpPhoto,
          gender = _tmpGender,
          birthDate = _tmpBirthDate,
          city = _tmpCity,
          address = _tmpAddress,
          zip = _tmpZip,
          phone = _tmpPhone,
          email = _tmpEmail,
          country = _tmpCountry,
          userApiId = _tmpUserApiId,
          legacyUserEntity = _tmpLegacyUserEntity,
        )
        _result.id = _stmt.getLong(_columnIndexOfId)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Uses the same mapping as getUserProfile, re-run whenever the profile, user or session table
   * changes. So a profile is emitted once insertSession points at its user.
   */
  public override fun observeUserProfile(): Flow<UserProfileEntity?> = createFlow(db, false, arrayOf("user_profile_entity",
      "user_entity", "session_entity")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("\n        SELECT up.*\n        FROM user_profile_entity up\n        WHERE up.userId = (\n            SELECT u.id \n            FROM user_entity u \n            INNER JOIN session_entity s on u.id = s.userId \n            LIMIT 1\n        )\n    ")
    try {
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfHasPassword: Int = getColumnIndexOrThrow(_stmt,
          "hasPassword")
      val _columnIndexOfRegistrationEmail: Int = getColumnIndexOrThrow(_stmt,
          "registrationEmail")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfSurname: Int = getColumnIndexOrThrow(_stmt, "surname")
      val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
      val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
      val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt,
          "birthDate")
      val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
      val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
      val _columnIndexOfZip: Int = getColumnIndexOrThrow(_stmt, "zip")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfUserApiId: Int = getColumnIndexOrThrow(_stmt,
          "userApiId")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLegacyId: Int = getColumnIndexOrThrow(_stmt,
          "legacy_id")
      val _columnIndexOfLegacySyncedAt: Int = getColumnIndexOrThrow(_stmt,
          "legacy_synced_at")
      val _result: UserProfileEntity?
      if (_stmt.step()) {
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpHasPassword: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfHasPassword).toInt()
        _tmpHasPassword = _tmp != 0
        val _tmpRegistrationEmail: String?
        if (_stmt.isNull(_columnIndexOfRegistrationEmail)) {
          _tmpRegistrationEmail = null
        } else {
          _tmpRegistrationEmail = _stmt.getText(_columnIndexOfRegistrationEmail)
        }
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpSurname: String?
        if (_stmt.isNull(_columnIndexOfSurname)) {
          _tmpSurname = null
        } else {
          _tmpSurname = _stmt.getText(_columnIndexOfSurname)
        }
        val _tmpPhoto: String?
        if (_stmt.isNull(_columnIndexOfPhoto)) {
          _tmpPhoto = null
        } else {
          _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
        }
        val _tmpGender: String?
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmpGender = null
        } else {
          _tmpGender = _stmt.getText(_columnIndexOfGender)
        }
        val __tmpBirthDate: String?
        if (_stmt.isNull(_columnIndexOfBirthDate)) {
          __tmpBirthDate = null
        } else {
          __tmpBirthDate = _stmt.getText(_columnIndexOfBirthDate)
        }
        val _tmpBirthDate: LocalDate?
        _tmpBirthDate = if (__tmpBirthDate != null) {
          AppDateFormat.DEFAULT.parseLocalDate(__tmpBirthDate)
        } else {
          null
        }
        val _tmpCity: String?
        if (_stmt.isNull(_columnIndexOfCity)) {
          _tmpCity = null
        } else {
          _tmpCity = _stmt.getText(_columnIndexOfCity)
        }
        val _tmpAddress: String?
        if (_stmt.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null
        } else {
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
        }
        val _tmpZip: String?
        if (_stmt.isNull(_columnIndexOfZip)) {
          _tmpZip = null
        } else {
          _tmpZip = _stmt.getText(_columnIndexOfZip)
        }
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
        val _tmpEmail: String?
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
        }
        val _tmpCountry: Country?
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfCountry).toInt()
        }
        _tmpCountry = userTypeConverters.toCountry(_tmp_1)
        val _tmpUserApiId: Long?
        if (_stmt.isNull(_columnIndexOfUserApiId)) {
          _tmpUserApiId = null
        } else {
          _tmpUserApiId = _stmt.getLong(_columnIndexOfUserApiId)
        }
        val _tmpLegacyUserEntity: LegacyUserEntity?
        if (_stmt.isNull(_columnIndexOfLegacyId) && _stmt.isNull(_columnIndexOfLegacySyncedAt)) {
          _tmpLegacyUserEntity = null
        } else {
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfLegacyId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfLegacyId)
          }
          val __tmpSyncedAt: String?
          if (_stmt.isNull(_columnIndexOfLegacySyncedAt)) {
            __tmpSyncedAt = null
          } else {
            __tmpSyncedAt = _stmt.getText(_columnIndexOfLegacySyncedAt)
          }
          val _tmpSyncedAt: ZonedDateTime? = generalTypeConverters.toZonedDateTime(__tmpSyncedAt)
          _tmpLegacyUserEntity = LegacyUserEntity(
            id = _tmpId,
            syncedAt = _tmpSyncedAt,
          )
        }
        _result = UserProfileEntity(
          userId = _tmpUserId,
          type = _tmpType,
          hasPassword = _tmpHasPassword,
          registrationEmail = _tmpRegistrationEmail,
          name = _tmpName,
          surname = _tmpSurname,
          photo = _tmpPhoto,
          gender = _tmpGender,
          birthDate = _tmpBirthDate,
          city = _tmpCity,
          address = _tmpAddress,
          zip = _tmpZip,
          phone = _tmpPhone,
          email = _tmpEmail,
          country = _tmpCountry,
          userApiId = _tmpUserApiId,
          legacyUserEntity = _tmpLegacyUserEntity,
        )
        _result.id = _stmt.getLong(_columnIndexOfId)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Upserts each account in the list inside one transaction, so if one insert throws, none of them
   * stays written.
   */
  public override fun insertSocialAccounts(accounts: java.util.ArrayList<SocialAccountEntity>) {
    performBlocking(db, false, true) { _connection ->
      insertAdapterOfSocialAccountEntity.insert(_connection, accounts)
    }
  }

  /**
   * Stores the session row that every session-scoped query keys on, and returns the rowid of the
   * inserted row.
   */
  public override fun insertSession(session: SessionEntity): Long = performBlocking(db,
      false, true) { _connection ->
    insertAdapterOfSessionEntity.insertAndReturnId(_connection, session)
  }

  /**
   * Upserts the options list in one transaction; rows that clash on a unique key are replaced.
   */
  public override fun insertFcmOptions(options: java.util.ArrayList<FcmOptionEntity>) {
    performBlocking(db, false, true) { _connection ->
      insertAdapterOfFcmOptionEntity.insert(_connection, options)
    }
  }

  /**
   * Creates or replaces the anonymous-sync row. resetAnonymousPulled only updates an existing one.
   */
  public override fun insertSyncWithAnonymous(entity: SyncWithAnonymousEntity) {
    performBlocking(db, false, true) { _connection ->
      insertAdapterOfSyncWithAnonymousEntity.insert(_connection, entity)
    }
  }

  /**
   * Returns the rowid of the inserted row, which for an entity with id 0 is the id SQLite
   * assigned. The bind step only reads the entity, so the passed object keeps id 0 and the return
   * value is where the new id appears.
   */
  public override fun insertUser(entity: UserEntity): Long = performBlocking(db, false, true) { _connection ->
    insertAdapterOfUserEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * Works like insertUser, for profiles: the new rowid comes back as the result.
   */
  public override fun insertUserProfile(entity: UserProfileEntity): Long =
      performBlocking(db, false, true) { _connection ->
    insertAdapterOfUserProfileEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * Resets only profileInfoHash for the session user, so the next getProfileInfoHash returns null.
   */
  public override fun clearProfileInfoHash() {
    performBlocking(db, false, true) { _connection ->
    _connection.prepare("UPDATE user_entity SET profileInfoHash = null WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)").use { _stmt -> _stmt.step() }
  }
  }

  /**
   * Reads the session user's country row, or null when there is no session or no such country.
   */
  private fun readCountry(_connection: SQLiteConnection): CountryEntity? =
      _connection.prepare("SELECT c.* FROM COUNTRY_ENTITY c WHERE c.id = (SELECT countryId FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1))").use { _stmt ->
    if (!_stmt.step()) return@use null
    // The nested subqueries resolve the session user, then that user's countryId, then the country
    // row. For example, session userId 5 whose user has countryId 3 selects country 3. id and
    // countryCode go to the constructor, and the two hashes are set afterwards.
    val _result = CountryEntity(_stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "countryCode")))
    val _cursorIndexOfLoyaltyProgramsHash: Int = getColumnIndexOrThrow(_stmt, "loyaltyProgramsHash")
    val _cursorIndexOfLeafletCampaignHash: Int = getColumnIndexOrThrow(_stmt, "leafletCampaignHash")
    // Both hashes are nullable and read as null for NULL columns.
    _result.loyaltyProgramsHash = if (_stmt.isNull(_cursorIndexOfLoyaltyProgramsHash)) null else _stmt.getText(_cursorIndexOfLoyaltyProgramsHash)
    _result.leafletCampaignHash = if (_stmt.isNull(_cursorIndexOfLeafletCampaignHash)) null else _stmt.getText(_cursorIndexOfLeafletCampaignHash)
    _result
  }

  /**
   * Room reads this list to learn which converters must be supplied from outside. It is empty
   * because every converter used here is constructed in the fields above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
