/*
 * Implements the pass list settings DAO in two layers: each public method wraps a companion
 * function in an RxRoom Completable, Single or Observable. The companion functions run the SQL on
 * the SQLiteConnection that Room hands them. Page and PassVisibilityState are stored as integers,
 * converted through one shared Converters instance in both directions. Every statement is prepared
 * per call and closed in a finally block. CallbackFunction also calls updateRowState directly with
 * its own connection.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.pass.db.PassListSettingsEntity

public class PassItemSettingsDaoImpl(
  __db: RoomDatabase,
) : PassItemSettingsDao() {
  private val __db: RoomDatabase

  /**
   * Its SQL uses INSERT OR IGNORE, matching the IGNORE strategy declared on insertSetting.
   */
  private val __insertAdapterOfPassItemSettingsEntity: EntityInsertAdapter<PassListSettingsEntity>

  /**
   * Shared by the insert adapter and all companion functions, so writes and reads use the same
   * enum-to-integer mapping.
   */
  private val __passTypeConverters: Converters = Converters()

  init {
    this.__db = __db
    this.__insertAdapterOfPassItemSettingsEntity = object : EntityInsertAdapter<PassListSettingsEntity>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `pass_list_settings_table` (`category`,`passId`,`passState`) VALUES (?,?,?)"

      // Bind positions follow the column list in createQuery: 1 is category, 2 is passId, 3 is
      // passState.
      protected override fun bind(statement: SQLiteStatement, entity: PassListSettingsEntity) {
        __passTypeConverters.pageToInt(entity.category).let { _tmp ->
          statement.bindLong(1, _tmp.toLong())
        }
        statement.bindText(2, entity.passId)
        __passTypeConverters.passVisibilityStateToInt(entity.passState).let { _tmp -> statement.bindLong(3, _tmp.toLong()) }
      }
    }
  }

  public override fun deleteAll(): Completable {
    // The flags mark the block as a write (not read-only) run inside a transaction; the same pair
    // is used by every writing method here.
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      Companion.deleteAllRows(_connection)
    }
  }

  public override fun insertSetting(passItemSettings: PassListSettingsEntity): Completable {
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      Companion.insertRow(this@PassItemSettingsDaoImpl, passItemSettings, _connection)
    }
  }

  public override fun updatePassState(
    page: Page,
    id: String,
    state: PassVisibilityState,
  ): Single<Int> {
    return RxRoom.createSingle(__db, false, true) { _connection ->
      Companion.updateRowState(this@PassItemSettingsDaoImpl, state, id, page, _connection)
    }
  }

  public override fun deleteByPassId(id: String): Completable {
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      Companion.deleteRowsByPassId(id, _connection)
    }
  }

  public override fun deleteByPassIdAndPage(id: String, page: Page): Completable {
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      Companion.deleteRow(id, this@PassItemSettingsDaoImpl, page, _connection)
    }
  }

  public override fun observeByPage(page: Page): Observable<List<PassListSettingsEntity>> {
    // Naming the table lets Room rerun queryRowsByPage and emit a fresh list each time
    // pass_list_settings_table is invalidated.
    return RxRoom.createObservable(__db, false, arrayOf<String>("pass_list_settings_table")) { _connection ->
      Companion.queryRowsByPage(this@PassItemSettingsDaoImpl, page, _connection)
    }
  }

  public companion object {
    fun insertRow(
      _this: PassItemSettingsDaoImpl,
      entity: PassListSettingsEntity,
      _connection: SQLiteConnection,
    ) {
      _this.__insertAdapterOfPassItemSettingsEntity.insert(_connection, entity)
    }

    fun queryRowsByPage(
      _this: PassItemSettingsDaoImpl,
      page: Page,
      _connection: SQLiteConnection,
    ): ArrayList<PassListSettingsEntity> {
      val _sql: String = "SELECT * FROM pass_list_settings_table WHERE pass_list_settings_table.category = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _this.__passTypeConverters.pageToInt(page).let { _tmp -> _stmt.bindLong(_argIndex, _tmp.toLong()) }
        // Columns are looked up by name and throw if absent, so the SELECT * column order does not
        // matter.
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfPassId: Int = getColumnIndexOrThrow(_stmt, "passId")
        val _columnIndexOfPassState: Int = getColumnIndexOrThrow(_stmt, "passState")
        val _result: ArrayList<PassListSettingsEntity> = ArrayList<PassListSettingsEntity>()
        // Each step yields one row; a page with no rows gives an empty list, never null.
        while (_stmt.step()) {
          val _item: PassListSettingsEntity
          val _tmpCategory: Page
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfCategory).toInt()
          // Stored integers go back through the same converters used when binding, turning them
          // into enum values.
          _tmpCategory = _this.__passTypeConverters.pageFromId(_tmp_1)
          val _tmpPassId: String
          _tmpPassId = _stmt.getText(_columnIndexOfPassId)
          val _tmpPassState: PassVisibilityState
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPassState).toInt()
          _tmpPassState = _this.__passTypeConverters.passVisibilityStateFromId(_tmp_2)
          _item = PassListSettingsEntity(_tmpCategory, _tmpPassId, _tmpPassState)
          _result.add(_item)
        }
        return _result
      } finally {
        // Closing in finally releases the statement even when binding, stepping or conversion
        // throws.
        _stmt.close()
      }
    }

    fun updateRowState(
      _this: PassItemSettingsDaoImpl,
      state: PassVisibilityState,
      passId: String,
      page: Page,
      _connection: SQLiteConnection,
    ): Int {
      val _sql: String = "UPDATE pass_list_settings_table SET passState = ? WHERE passId = ? AND category = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding order matches the placeholders: state first, then passId, then the category
        // code.
        _this.__passTypeConverters.passVisibilityStateToInt(state).let { _tmp -> _stmt.bindLong(_argIndex, _tmp.toLong()) }
        _argIndex = 2
        _stmt.bindText(_argIndex, passId)
        _argIndex = 3
        _this.__passTypeConverters.pageToInt(page).let { _tmp_1 -> _stmt.bindLong(_argIndex, _tmp_1.toLong()) }
        _stmt.step()
        // Reads SQLite's changed-row count for this update; for example, 1 when the pass has a row
        // on that page and 0 when it has none.
        return getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Deletes only the row for the given page; the pass's rows on other pages stay.
     */
    fun deleteRow(passId: String, _this: PassItemSettingsDaoImpl, page: Page, _connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM pass_list_settings_table WHERE pass_list_settings_table.passId = ? AND pass_list_settings_table.category = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, passId)
        _argIndex = 2
        _this.__passTypeConverters.pageToInt(page).let { _tmp -> _stmt.bindLong(_argIndex, _tmp.toLong()) }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Removes the pass's rows on every page and needs no converters, since only text is bound.
     */
    fun deleteRowsByPassId(passId: String, _connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM pass_list_settings_table WHERE pass_list_settings_table.passId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, passId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Runs without a WHERE clause, so the whole table is emptied.
     */
    fun deleteAllRows(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM pass_list_settings_table"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
