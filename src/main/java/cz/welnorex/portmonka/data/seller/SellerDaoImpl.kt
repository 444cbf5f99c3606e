/*
 * Implements SellerDao for seller_data_entity, mapping the eight SellerDataEntity fields to
 * columns and back. Writes go through one insert adapter that binds each field by position. The
 * three timestamps become text through Converters, and the nullable enabled flag is stored as 0, 1
 * or NULL. Every method suspends through performSuspending: the insert and the delete run in a
 * write transaction, and the id lookup runs on a read-only connection without one.
 */
package cz.welnorex.portmonka.data.seller

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import cz.welnorex.portmonka.data.general.Converters

import org.threeten.bp.ZonedDateTime
import kotlin.reflect.KClass

public class SellerDaoImpl(
  __db: RoomDatabase,
) : SellerDao {
  private val __generalTypeConverters: Converters = Converters()

  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  private val __insertAdapterOfSellerDataEntity: EntityInsertAdapter<SellerDataEntity> =
      object : EntityInsertAdapter<SellerDataEntity>() {
        // Placeholders follow the column list, so bind index 1 is id and 8 is enabledAt;
        // reordering the columns means renumbering every bind call.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `seller_data_entity` (`id`,`name`,`logo`,`color`,`enabled`,`updatedAt`,`createdAt`,`enabledAt`) VALUES (?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: SellerDataEntity) {
          statement.bindLong(1, entity.id)
          // The entity types name, logo and color as non-null, so they bind as text with no NULL
          // branch.
          statement.bindText(2, entity.name)
          statement.bindText(3, entity.logo)
          statement.bindText(4, entity.color)
          // enabled has three states: null binds NULL, true binds 1 and false binds 0.
          val _tmpEnabled: Int? = entity.enabled?.let { if (it) 1 else 0 }
          if (_tmpEnabled == null) {
            statement.bindNull(5)
          } else {
            statement.bindLong(5, _tmpEnabled.toLong())
          }
          // Each timestamp goes through Converters, and a null result binds NULL instead of text.
          val _tmpUpdatedAt: String? =
              `__generalTypeConverters`.fromZonedDateTime(entity.updatedAt)
          if (_tmpUpdatedAt == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpUpdatedAt)
          }
          val _tmpCreatedAt: String? =
              `__generalTypeConverters`.fromZonedDateTime(entity.createdAt)
          if (_tmpCreatedAt == null) {
            statement.bindNull(7)
          } else {
            statement.bindText(7, _tmpCreatedAt)
          }
          val _tmpEnabledAt: String? =
              `__generalTypeConverters`.fromZonedDateTime(entity.enabledAt)
          if (_tmpEnabledAt == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpEnabledAt)
          }
        }
      }

  /**
   * The whole list is written in one transaction; with REPLACE, a seller whose id already exists
   * overwrites the old row, and an empty list writes nothing.
   */
  public override suspend fun insertAll(list: ArrayList<SellerDataEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSellerDataEntity.insert(_connection, list)
  }

  public override suspend fun getById(id: Long): SellerDataEntity? {
    // Matching on the primary key gives at most one row, so one step() is enough.
    val _sql: String = "SELECT * FROM seller_data_entity WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite parameter indices start at 1.
        _stmt.bindLong(_argIndex, id)
        // Columns are looked up by name and throw if any of them is missing from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfEnabledAt: Int = getColumnIndexOrThrow(_stmt, "enabledAt")
        val _result: SellerDataEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpLogo: String
          _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          val _tmpColor: String
          _tmpColor = _stmt.getText(_columnIndexOfColor)
          val _tmpEnabled: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
          }
          _tmpEnabled = _tmp?.let { it != 0 }
          val _tmpUpdatedAt: ZonedDateTime?
          val _tmpUpdatedAt_1: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt_1 = null
          } else {
            _tmpUpdatedAt_1 = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          // A NULL column reaches Converters as null, and whatever it returns becomes the field.
          _tmpUpdatedAt = `__generalTypeConverters`.toZonedDateTime(_tmpUpdatedAt_1)
          val _tmpCreatedAt: ZonedDateTime?
          val _tmpCreatedAt_1: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt_1 = null
          } else {
            _tmpCreatedAt_1 = _stmt.getText(_columnIndexOfCreatedAt)
          }
          _tmpCreatedAt = `__generalTypeConverters`.toZonedDateTime(_tmpCreatedAt_1)
          val _tmpEnabledAt: ZonedDateTime?
          val _tmpEnabledAt_1: String?
          if (_stmt.isNull(_columnIndexOfEnabledAt)) {
            _tmpEnabledAt_1 = null
          } else {
            _tmpEnabledAt_1 = _stmt.getText(_columnIndexOfEnabledAt)
          }
          _tmpEnabledAt = `__generalTypeConverters`.toZonedDateTime(_tmpEnabledAt_1)
          _result = SellerDataEntity(_tmpId, _tmpName, _tmpLogo, _tmpColor, _tmpEnabled,
              _tmpUpdatedAt, _tmpCreatedAt, _tmpEnabledAt)
        } else {
          // An unknown id gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every seller row inside a write transaction; use closes the statement even if step()
   * throws.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM seller_data_entity"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public companion object {

      public fun getRequiredConverters(): List<KClass<*>> = emptyList()

  }
}
