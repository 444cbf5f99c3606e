/*
 * Implements CountryDao by running every query on a connection obtained through performBlocking:
 * reads run in read-only mode and writes run inside a transaction. Two insert adapters hold the
 * INSERT statements and bind entity fields by column position, turning null strings into SQL NULL
 * and UUIDs into text through TypeConverters2. Each update method prepares its statement, binds
 * arguments from index 1, steps once and closes the statement in a finally block.
 * saveFirebaseToken wraps the inherited default method, so both of its updates commit together.
 */
package cz.welnorex.portmonka.data.general

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import cz.welnorex.portmonka.data.user.DeviceEntity
import cz.welnorex.portmonka.data.user.TypeConverters2
import java.util.UUID
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class CountryDaoImpl : CountryDao {
  private val __db: RoomDatabase

  /**
   * Converts between a UUID and its stored text form for the deviceId column, both when inserting
   * or updating and when reading.
   */
  private val __userTypeConverters: TypeConverters2 = TypeConverters2()

  private val __insertAdapterOfCountryEntity: EntityInsertAdapter<CountryEntity>

  private val __insertAdapterOfDeviceEntity: EntityInsertAdapter<DeviceEntity>
  constructor(__db: RoomDatabase) : super() {
    this.__db = __db
    this.__insertAdapterOfCountryEntity = object : EntityInsertAdapter<CountryEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `country_entity` (`id`,`countryCode`,`loyaltyProgramsHash`,`leafletCampaignHash`) VALUES (nullif(?, 0),?,?,?)"

      // Parameter positions follow the column list: 1 id, 2 countryCode, 3 loyaltyProgramsHash, 4
      // leafletCampaignHash.
      protected override fun bind(statement: SQLiteStatement, entity: CountryEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.countryCode)
        val _tmpLoyaltyProgramsHash: String? = entity.loyaltyProgramsHash
        if (_tmpLoyaltyProgramsHash == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLoyaltyProgramsHash)
        }
        val _tmpLeafletCampaignHash: String? = entity.leafletCampaignHash
        if (_tmpLeafletCampaignHash == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLeafletCampaignHash)
        }
      }
    }
    this.__insertAdapterOfDeviceEntity = object : EntityInsertAdapter<DeviceEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `device_entity` (`deviceId`,`firebaseToken`,`hasUpdatedToken`,`id`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceEntity) {
        val _tmp: String? = entity.deviceId?.let { __userTypeConverters.fromCzUuid(it) }
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmp)
        }
        val _tmpFirebaseToken: String? = entity.firebaseToken
        if (_tmpFirebaseToken == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpFirebaseToken)
        }
        // The boolean is stored as 1 or 0, and hasUpdatedToken reads any non-zero value back as
        // true.
        val _tmp_1: Int = if (entity.hasUpdatedToken) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        // The id is bound as given, with no nullif, so an id of 0 is stored as 0 rather than
        // generated.
        statement.bindLong(4, entity.id)
      }
    }
  }

  public override fun getCountryIds(): List<Long> {
    // The read runs read-only with no transaction, and an empty table yields an empty list.
    return performBlocking(__db, true, false) { _connection ->
      val _sql: String = "SELECT id FROM country_entity"
      _connection.prepare(_sql).use { _stmt ->
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override fun getDeviceUuid(): UUID? {
    return performBlocking(__db, true, false) { _connection ->
      val _sql: String = "SELECT deviceId FROM device_entity LIMIT 1"
      _connection.prepare(_sql).use { _stmt ->
        val _result: UUID?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = __userTypeConverters.toCzUuid(_tmp)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override fun insertCountries(countryEntities: List<CountryEntity>) {
    // The adapter inserts the whole list within the single transaction opened here.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfCountryEntity.insert(_connection, countryEntities)
    }
  }

  public override fun insertDevice(deviceEntity: DeviceEntity) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDeviceEntity.insert(_connection, deviceEntity)
    }
  }

  public override fun updateFirebaseToken(token: String) {
    val __tmpQuery: String = """
        UPDATE device_entity
        SET firebaseToken = ?
    """
    // The SQL has no WHERE clause, so every device row is updated.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(__tmpQuery)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, token)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun saveFirebaseToken(token: String) {
    // The connection is not used here. The transaction opened by this call spans both updates made
    // by the inherited method, so the new token and the cleared flag are written together.
    performBlocking(__db, false, true) { _ ->
      super@CountryDaoImpl.saveFirebaseToken(token)
    }
  }

  public override fun updateDeviceUuid(uuid: UUID) {
    val __tmpQuery: String = """
        UPDATE device_entity
        SET deviceId = ?
    """
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(__tmpQuery)
      try {
        var _argIndex: Int = 1
        // fromCzUuid returns a nullable string, and a null result is bound as SQL NULL.
        val _tmp: String? = __userTypeConverters.fromCzUuid(uuid)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun markTokenUpdated() {
    val __tmpQuery: String = """
        UPDATE device_entity
        SET hasUpdatedToken = 1
    """
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(__tmpQuery)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getFirebaseToken(): String? {
    return performBlocking(__db, true, false) { _connection ->
      val _sql: String = """
        SELECT d.firebaseToken
        FROM device_entity d
        LIMIT 1
    """
      _connection.prepare(_sql).use { _stmt ->
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override fun hasUpdatedToken(): Boolean {
    return performBlocking(__db, true, false) { _connection ->
      val _sql: String = """
        SELECT d.hasUpdatedToken
        FROM device_entity d
        LIMIT 1
    """
      _connection.prepare(_sql).use { _stmt ->
        val _result: Boolean
        // A missing device row reads as false, and so does a stored 0.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      }
    }
  }

  public override fun clearUpdatedFlag() {
    val __tmpQuery: String = """
        UPDATE device_entity
        SET hasUpdatedToken = 0
    """
    // Resets the flag to 0 on every device row, marking the current token as not yet sent.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(__tmpQuery)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {

      public fun getRequiredConverters(): List<KClass<*>> = emptyList()

  }
}
