/*
 * Implements RatingDao over a RoomDatabase, converting RatingEntity to and from rating_entity
 * rows. One insert adapter, built at construction, binds createdAt as text from Converters,
 * dialogInvoked as an integer, and the id. getRating reads the first row back the same way. Each
 * method runs through performBlocking, and getOrCreateRating runs the inherited read-then-insert
 * inside a write transaction.
 */
package cz.welnorex.portmonka.data.rating

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import cz.welnorex.portmonka.data.general.Converters
import cz.welnorex.portmonka.data.user.RatingEntity

import org.threeten.bp.ZonedDateTime
import kotlin.reflect.KClass

public class RatingDaoImpl(
  __db: RoomDatabase,
) : RatingDao() {
  private val __generalTypeConverters: Converters = Converters()

  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  private val __insertAdapterOfRatingEntity: EntityInsertAdapter<RatingEntity>
  init {
    this.__insertAdapterOfRatingEntity = object : EntityInsertAdapter<RatingEntity>() {
      // OR REPLACE swaps out any row holding the same id; the placeholder order must match the
      // bind indices below: 1 createdAt, 2 dialogInvoked, 3 id.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `rating_entity` (`createdAt`,`dialogInvoked`,`id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RatingEntity) {
        val _tmpCreatedAt: String? = `__generalTypeConverters`.fromZonedDateTime(entity.createdAt)
        if (_tmpCreatedAt == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpCreatedAt)
        }
        // true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.dialogInvoked) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.id)
      }
    }
  }

  public override fun insert(rating: RatingEntity) {
    // Not read-only and inside a transaction, because this call writes.
    return performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfRatingEntity.insert(_connection, rating)
    }
  }

  public override fun getRating(): RatingEntity? {
    val _sql: String = "SELECT * FROM rating_entity LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so this throws if any of the three is absent.
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfDialogInvoked: Int = getColumnIndexOrThrow(_stmt, "dialogInvoked")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: RatingEntity?
        if (_stmt.step()) {
          val _tmpCreatedAt: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmpCreatedAt_1: ZonedDateTime? = `__generalTypeConverters`.toZonedDateTime(_tmpCreatedAt)
          // A createdAt that converts to null fails the read with IllegalStateException instead of
          // returning an entity.
          if (_tmpCreatedAt_1 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          }
          val _tmpDialogInvoked: Boolean
          // Any nonzero value reads as true: 2 gives true and 0 gives false.
          _tmpDialogInvoked = _stmt.getLong(_columnIndexOfDialogInvoked).toInt() != 0
          _result = RatingEntity(createdAt = _tmpCreatedAt_1, dialogInvoked = _tmpDialogInvoked).apply {
            // id is assigned after construction, overriding whatever the constructor set.
            id = _stmt.getLong(_columnIndexOfId)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getOrCreateRating(): RatingEntity = performBlocking(__db, false, true) { _ ->
    super.getOrCreateRating()
  }

  public companion object {

      public fun getRequiredConverters(): List<KClass<*>> = emptyList()

  }
}
