/*
 * Stores passes and their related rows in SQLite and reads them back, using Room's connection API
 * and wrapping each operation in an RxJava type or a blocking call. Writes go through insert
 * adapters that are built once in init; each adapter's bind copies entity properties into numbered
 * statement parameters. Reads prepare SQL, step through the rows and rebuild entities field by
 * field, and the two converter fields turn stored text or numbers back into enums and dates.
 * Queries that return PassWithFields read the pass rows twice. The first pass collects every uuid
 * as a key in one map per relation, the private fetch methods then fill those maps with IN
 * queries, and the second pass joins each pass with its entries, so the fetches must finish before
 * that second pass starts.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import cz.welnorex.portmonka.passes.model.Barcode
import cz.welnorex.portmonka.passes.model.adapter.DateTimeStyleAdapter
import cz.welnorex.portmonka.passes.model.adapter.NumberStyleAdapter
import cz.welnorex.portmonka.passes.model.adapter.TextAlignmentAdapter
import cz.welnorex.portmonka.passes.model.enums.DateTimeStyle
import cz.welnorex.portmonka.passes.model.enums.FieldType
import cz.welnorex.portmonka.passes.model.enums.NumberStyle
import cz.welnorex.portmonka.passes.model.enums.PassType
import cz.welnorex.portmonka.passes.model.enums.TextAlignment
import cz.welnorex.portmonka.passes.model.enums.UserCustomType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import app.pass.db.PassAssociatedStoreIdentifier
import app.pass.db.PassEntity
import app.pass.db.PassFieldEntity
import app.pass.db.PassLastUpdateEntity
import app.pass.db.PassLocaleFieldEntity
import app.pass.db.PassLocation
import app.pass.db.PassLocationEntity
import app.pass.db.PassLocationImportanceEntity
import app.pass.db.PassTypeLastUpdateEntity
import app.pass.db.PassUpdateEntity
import app.pass.db.PassWithFields
import app.pass.item.DateCompositeStyle

/**
 * The names below use leading underscores, which this inspection would otherwise flag.
 */
@Suppress("LocalVariableName")
public class PassDaoImpl(
  __db: RoomDatabase,
) : PassDao() {
  /**
   * This is the database handed to every RxRoom and performBlocking call. Those helpers obtain a
   * connection from it and run the given lambda on that connection, so no method here keeps a
   * connection or statement open between calls.
   */
  private val __db: RoomDatabase

  /**
   * Writes whole pass_table rows for insertPass. Its bind method, set up in init, fixes which
   * PassEntity property goes into each of the 29 columns.
   */
  private val __insertAdapterOfPassEntity: EntityInsertAdapter<PassEntity>

  /**
   * Decodes stored values back into PassType, UserCustomType, TextAlignment, NumberStyle and
   * DateTimeStyle on the read paths. The write side encodes these values in other ways (typeName,
   * localId and the adapters' toJson), so both sides must agree on the stored form of every value.
   */
  private val __passTypeConverters: Converters = Converters()

  /**
   * Used only by insertPassTypeLastUpdate. Its SQL and its binding live in the class it is built
   * from.
   */
  private val __insertAdapterOfPassTypeIdLastUpdateEntity: EntityInsertAdapter<PassTypeLastUpdateEntity>

  /**
   * Used only by insertPassUpdate.
   */
  private val __insertAdapterOfPassUpdateEntity: EntityInsertAdapter<PassUpdateEntity>

  /**
   * Writes one pass_last_update row. Its date goes through __generalTypeConverters, the same
   * converter that reads it back in getLastUpdateByPassId and in the last-update relation fetch.
   */
  private val __insertAdapterOfPassLastUpdateEntity: EntityInsertAdapter<PassLastUpdateEntity>

  /**
   * Converts between ZonedDateTime and its stored text for the pass_last_update date column, in
   * both directions. Property initializers run in declaration order before the init block, so this
   * converter already exists when init builds the adapter that captures it.
   */
  private val __generalTypeConverters: cz.welnorex.portmonka.data.general.Converters =
      cz.welnorex.portmonka.data.general.Converters()

  /**
   * Writes pass_field_table rows. It is reached through insertPassEntities, which hands it a whole
   * list.
   */
  private val __insertAdapterOfPassFieldEntity: EntityInsertAdapter<PassFieldEntity>

  /**
   * Used by insertLocations. Its SQL and binding come from its class.
   */
  private val __insertAdapterOfPassLocationEntity: EntityInsertAdapter<PassLocationEntity>

  /**
   * Used by insertFieldLocales, which inserts a list at a time.
   */
  private val __insertAdapterOfPassLocaleFieldEntity: EntityInsertAdapter<PassLocaleFieldEntity>

  /**
   * Used by insertAssociatedStores for a list of store identifier rows.
   */
  private val __insertAdapterOfPassAssociatedStoreIdentifier: EntityInsertAdapter<PassAssociatedStoreIdentifier>

  private val __insertAdapterOfPassLocationImportanceEntity: EntityInsertAdapter<PassLocationImportanceEntity>

  /**
   * Assigns each adapter field once. The anonymous adapters capture this instance, so their bind
   * methods can reach the converter fields when an insert runs, not when the adapter is built.
   */
  init {
    // The constructor parameter has the same name as the field, so the qualifier is needed to
    // assign the field rather than the parameter to itself.
    this.__db = __db
    this.__insertAdapterOfPassEntity = object : EntityInsertAdapter<PassEntity>() {
      // The statement has 29 columns and 29 placeholders, and bind numbers them 1 to 29 in this
      // column order. Adding a column means changing this list, the placeholder count and every
      // index after it. OR REPLACE makes SQLite delete any existing row that clashes on a unique
      // or primary key before inserting, so saving a pass again overwrites it instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pass_table` (`authenticationToken`,`passTypeIdentifier`,`teamIdentifier`,`description`,`logoText`,`backgroundColor`,`foregroundColor`,`labelColor`,`formatVersion`,`organizationName`,`serialNumber`,`webServiceURL`,`relevantDate`,`transitType`,`type`,`userCustomType`,`backendId`,`backendHashedUuid`,`uuid`,`fileId`,`autoUpdate`,`voided`,`sharingProhibited`,`expirationDate`,`maxDistance`,`altText`,`format`,`message`,`messageEncoding`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Each nullable property is tested and sent to bindNull, because bindText and bindLong take
      // non-null values. Properties that are non-null in PassEntity are bound directly, and the
      // readers later read those columns with plain getText and no isNull test.
      protected override fun bind(statement: SQLiteStatement, entity: PassEntity) {
        val _tmpAuthenticationToken: String? = entity.authenticationToken
        if (_tmpAuthenticationToken == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpAuthenticationToken)
        }
        // These identifier and description columns have no null branch. A reader builds PassEntity
        // from them with non-null types, so the round trip depends on them never being NULL.
        statement.bindText(2, entity.passTypeIdentifier)
        statement.bindText(3, entity.teamIdentifier)
        statement.bindText(4, entity.description)
        val _tmpLogoText: String? = entity.logoText
        if (_tmpLogoText == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLogoText)
        }
        // Colors are Int in the entity and are stored as 64-bit integers. toLong sign-extends and
        // the readers' toInt truncates, so negative colors survive. For example,
        // 0xFF000000.toInt() is -16777216; it is stored as -16777216 and comes back as the same
        // Int.
        val _tmpBackgroundColor: Int? = entity.backgroundColor
        if (_tmpBackgroundColor == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpBackgroundColor.toLong())
        }
        val _tmpForegroundColor: Int? = entity.foregroundColor
        if (_tmpForegroundColor == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpForegroundColor.toLong())
        }
        val _tmpLabelColor: Int? = entity.labelColor
        if (_tmpLabelColor == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpLabelColor.toLong())
        }
        statement.bindLong(9, entity.formatVersion.toLong())
        statement.bindText(10, entity.organizationName)
        statement.bindText(11, entity.serialNumber)
        val _tmpWebServiceURL: String? = entity.webServiceURL
        if (_tmpWebServiceURL == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpWebServiceURL)
        }
        val _tmpRelevantDate: String? = entity.relevantDate
        if (_tmpRelevantDate == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpRelevantDate)
        }
        val _tmpTransitType: String? = entity.transitType
        if (_tmpTransitType == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpTransitType)
        }
        // Only the enum's typeName is stored. Readers pass the text to
        // __passTypeConverters.toPassType, so that converter must accept every typeName written
        // here.
        val _tmp: PassType? = entity.type
        val _tmp_1: String? = if (_tmp == null) null else _tmp.typeName
        if (_tmp_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp_1)
        }
        // The custom type is stored as its localId number. updateUserCustomType writes the same
        // number, and getPassesByCustomType filters on it.
        val _tmp_2: UserCustomType? = entity.userCustomType
        val _tmpLocalId: Int? = if (_tmp_2 == null) null else _tmp_2.localId
        if (_tmpLocalId == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpLocalId.toLong())
        }
        statement.bindLong(17, entity.backendId.toLong())
        statement.bindText(18, entity.backendHashedUuid)
        statement.bindText(19, entity.uuid)
        // The pkPassFileId property goes into the column named fileId. Every reader looks up
        // fileId to fill the same constructor argument.
        statement.bindText(20, entity.pkPassFileId)
        // autoUpdate is non-null and stored as 1 or 0. Readers treat any non-zero value as true.
        val _tmp_3: Int = if (entity.autoUpdate) 1 else 0
        statement.bindLong(21, _tmp_3.toLong())
        val _tmpVoided: Boolean? = entity.voided
        // A nullable Boolean is stored in three states: null stays NULL, true becomes 1 and false
        // becomes 0, so a reader can tell "unknown" from false. sharingProhibited below uses the
        // same encoding.
        val _tmp_4: Int? = if (_tmpVoided == null) null else if (_tmpVoided) 1 else 0
        if (_tmp_4 == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmp_4.toLong())
        }
        val _tmpSharingProhibited: Boolean? = entity.sharingProhibited
        val _tmp_5: Int? = if (_tmpSharingProhibited == null) null else if (_tmpSharingProhibited)
            1 else 0
        if (_tmp_5 == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmp_5.toLong())
        }
        val _tmpExpirationDate: String? = entity.expirationDate
        if (_tmpExpirationDate == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpExpirationDate)
        }
        val _tmpMaxDistance: Long? = entity.maxDistance
        if (_tmpMaxDistance == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmpMaxDistance)
        }
        // The barcode is embedded: its four properties fill the last four columns of the pass row.
        // With no barcode all four are NULL, which is exactly the test readers use to rebuild a
        // null Barcode. Format, message and messageEncoding are bound with no null check, so a
        // stored barcode leaves at most altText NULL.
        val _tmpBarcode: Barcode? = entity.barcode
        if (_tmpBarcode != null) {
          val _tmpAltText: String? = _tmpBarcode.altText
          if (_tmpAltText == null) {
            statement.bindNull(26)
          } else {
            statement.bindText(26, _tmpAltText)
          }
          statement.bindText(27, _tmpBarcode.format)
          statement.bindText(28, _tmpBarcode.message)
          statement.bindText(29, _tmpBarcode.messageEncoding)
        } else {
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
          statement.bindNull(29)
        }
      }
    }
    // These adapters come from classes outside this file. The methods below only call insert on
    // them inside their own transactions.
    this.__insertAdapterOfPassTypeIdLastUpdateEntity = PassTypeLastUpdateAdapter()
    this.__insertAdapterOfPassUpdateEntity = PassUpdateAdapter()
    this.__insertAdapterOfPassLastUpdateEntity = object : EntityInsertAdapter<PassLastUpdateEntity>()
        {
      // The same OR REPLACE rule applies as for pass_table: a row that clashes on this table's key
      // is replaced, so a pass's stored date is swapped rather than duplicated when passId is that
      // key.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pass_last_update` (`passId`,`date`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PassLastUpdateEntity) {
        statement.bindText(1, entity.passId)
        val _tmpDate = entity.date
        // fromZonedDateTime returns nullable text. A null result is stored as NULL and is later
        // handed back to toZonedDateTime as null by the readers.
        val _tmp: String? = __generalTypeConverters.fromZonedDateTime(_tmpDate)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
      }
    }
    this.__insertAdapterOfPassFieldEntity = object : EntityInsertAdapter<PassFieldEntity>() {
      // The statement has 12 columns and 12 placeholders. The last three hold the embedded
      // DateCompositeStyle, just as the barcode sits at the end of pass_table.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pass_field_table` (`key`,`label`,`value`,`changeMessage`,`fieldType`,`passId`,`textAlignment`,`currencyCode`,`numberStyle`,`dateStyle`,`timeStyle`,`isRelative`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PassFieldEntity) {
        statement.bindText(1, entity.key)
        val _tmpLabel: String? = entity.label
        if (_tmpLabel == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLabel)
        }
        statement.bindText(3, entity.value)
        val _tmpChangeMessage: String? = entity.changeMessage
        if (_tmpChangeMessage == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpChangeMessage)
        }
        // fieldType is stored as its numeric id. The field relation fetch maps it back by taking
        // the first FieldType whose id equals the stored number, so ids must be unique and every
        // stored id must exist in the enum.
        val _tmp: FieldType? = entity.fieldType
        val _tmp_1: Int? = if (_tmp == null) null else _tmp.id
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp_1.toLong())
        }
        statement.bindText(6, entity.passId)
        val _tmp_2: TextAlignment? = entity.textAlignment
        // Alignment, number style and the date styles are encoded with the adapters' toJson. Reads
        // decode them with __passTypeConverters instead, so the two must produce and accept the
        // same text. A null from toJson is stored as NULL.
        val _tmp_3: String? = TextAlignmentAdapter.toJson(_tmp_2)
        if (_tmp_3 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp_3)
        }
        val _tmpCurrencyCode: String? = entity.currencyCode
        if (_tmpCurrencyCode == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCurrencyCode)
        }
        val _tmp_4: NumberStyle? = entity.numberStyle
        val _tmp_5: String? = NumberStyleAdapter.toJson(_tmp_4)
        if (_tmp_5 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_5)
        }
        // When the composite is present, isRelative is written as 0 or 1, so the three columns are
        // all NULL only when the composite itself was null. The field fetch relies on that rule to
        // choose between a null composite and a rebuilt one.
        val _tmpDateCompositeStyle: DateCompositeStyle? = entity.dateCompositeStyle
        if (_tmpDateCompositeStyle != null) {
          // Once the composite exists, the field fetch throws if either style column decodes to
          // null. A stored composite therefore needs both styles to encode to text its converter
          // can turn back into a non-null value.
          val _tmpDateStyle: DateTimeStyle? = _tmpDateCompositeStyle.dateStyle
          val _tmp_6: String? = DateTimeStyleAdapter.toJson(_tmpDateStyle)
          if (_tmp_6 == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmp_6)
          }
          val _tmpTimeStyle: DateTimeStyle? = _tmpDateCompositeStyle.timeStyle
          val _tmp_7: String? = DateTimeStyleAdapter.toJson(_tmpTimeStyle)
          if (_tmp_7 == null) {
            statement.bindNull(11)
          } else {
            statement.bindText(11, _tmp_7)
          }
          val _tmp_8: Int = if (_tmpDateCompositeStyle.isRelative) 1 else 0
          statement.bindLong(12, _tmp_8.toLong())
        } else {
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
        }
      }
    }
    // The location, locale, store and importance adapters are built from classes outside this file
    // and carry their own SQL and binding.
    this.__insertAdapterOfPassLocationEntity = PassLocationAdapter()
    this.__insertAdapterOfPassLocaleFieldEntity = PassFieldLocaleAdapter()
    this.__insertAdapterOfPassAssociatedStoreIdentifier = PassAssociatedStoresAdapter()
    this.__insertAdapterOfPassLocationImportanceEntity = PassLocationImportanceAdapter()
  }

  /**
   * Nothing runs until the Completable is subscribed. Then the insert runs with read-only false
   * and transaction true, so an exception rolls the write back and reaches the subscriber as an
   * error.
   */
  public override fun insertPassUpdate(entity: PassUpdateEntity): Completable {
    return RxRoom.createCompletable(__db, false, true, { _connection ->
        __insertAdapterOfPassUpdateEntity.insert(_connection, entity)
    })
  }

  /**
   * Unlike the other writes, this blocks the calling thread until the update has run, and it
   * returns nothing. A uuid with no matching row changes nothing and raises no error.
   */
  public override fun updateAutoUpdate(uuid: String, autoUpdate: Boolean) {
    performBlocking(__db, false, true, { _connection ->
        val _sql: String = "UPDATE pass_table SET autoUpdate = ? WHERE uuid = ?"
        // The statement is closed in finally, so an exception during binding or stepping does not
        // leave it open.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // The flag is written as 1 or 0, the same encoding the pass adapter uses for the
          // autoUpdate column.
          val _tmp: Int = if (autoUpdate) 1 else 0
          _stmt.bindLong(1, _tmp.toLong())
          _stmt.bindText(2, uuid)
          // One step executes the UPDATE. It yields no rows, so its Boolean result is not needed.
          _stmt.step()
        } finally {
          _stmt.close()
        }
    })
  }

  /**
   * Stores the type's localId on the pass whose uuid is id, the same numeric form that
   * getPassesByCustomType later matches against.
   */
  public override fun updateUserCustomType(type: UserCustomType, id: String): Completable {
    return RxRoom.createCompletable(__db, false, true, { _connection ->
        val _sql: String = "UPDATE pass_table SET userCustomType = ?  WHERE uuid = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _tmpLocalId: Int? = if (type == null) null else type.localId
          // A null localId would be written as NULL. The = test in getPassesByCustomType never
          // matches NULL in SQL, so such a pass could not be found there.
          if (_tmpLocalId == null) {
            _stmt.bindNull(1)
          } else {
            _stmt.bindLong(1, _tmpLocalId.toLong())
          }
          _stmt.bindText(2, id)
          _stmt.step()
        } finally {
          _stmt.close()
        }
    })
  }

  /**
   * execSQL runs the statement without parameters. With no WHERE clause, every row of the table is
   * removed, inside a write transaction like the inserts.
   */
  public override fun deleteAllLastUpdates(): Completable {
    return RxRoom.createCompletable(__db, false, true, {
        it.execSQL("DELETE FROM pass_last_update")
      })
  }

  /**
   * Empties pass_update, so getAllUpdates returns an empty list afterwards.
   */
  public override fun deleteAllUpdates(): Completable {
    return RxRoom.createCompletable(__db, false, true, {
        it.execSQL("DELETE FROM pass_update")
      })
  }

  /**
   * Empties pass_table in one statement. Subscribers of getAllPasses and getPassesByCustomType are
   * re-run because pass_table is among their watched tables, and they then receive an empty list.
   */
  public override fun deleteAllPasses(): Completable {
    return RxRoom.createCompletable(__db, false, true, {
        it.execSQL("DELETE FROM pass_table")
      })
  }

  public override fun deleteLastUpdateByPassId(passId: String): Completable {
    return RxRoom.createCompletable(__db, false, true, { _connection ->
        val _sql: String = "DELETE FROM pass_last_update WHERE passId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // SQLite numbers parameters from 1, so the single value goes to index 1.
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, passId)
          _stmt.step()
        } finally {
          _stmt.close()
        }
    })
  }

  /**
   * Removes the pass rows whose uuid matches. If no row matches, the Completable still completes
   * without error.
   */
  public override fun deletePassByUuid(uuid: String): Completable {
    return RxRoom.createCompletable(__db, false, true, { _connection ->
        val _sql: String = "DELETE FROM pass_table WHERE uuid = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, uuid)
          _stmt.step()
        } finally {
          _stmt.close()
        }
    })
  }

  /**
   * The table-qualified name pass_update.passTypeId refers to the same column an unqualified name
   * would in this single-table DELETE. All update rows for that pass type go in one statement.
   */
  public override fun deleteUpdatesByPassTypeId(passTypeId: String): Completable {
    return RxRoom.createCompletable(__db, false, true, { _connection ->
        val _sql: String = "DELETE FROM pass_update WHERE pass_update.passTypeId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, passTypeId)
          _stmt.step()
        } finally {
          _stmt.close()
        }
    })
  }

  /**
   * Emits the full list of passes with their relations on subscribe, and again whenever any of the
   * seven listed tables changes. The first argument, true, runs each emission's pass query and its
   * six relation queries in one transaction, so they see one consistent state. ORDER BY
   * description uses SQLite's default binary collation, so for example "Zoo" sorts before "apple".
   */
  public override fun getAllPasses(): Observable<List<PassWithFields>> {
    val _sql: String = "SELECT * FROM pass_table ORDER BY description"
    return RxRoom.createObservable(__db, true, arrayOf(
        "pass_field_table",
        "pass_location_table",
        "pass_location_importance_table",
        "pass_field_locale_table",
        "pass_associated_stores_identifiers_table",
        "pass_last_update",
        "pass_table"), {
        _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
              // Column indexes are looked up by name once per emission, before stepping.
              // getColumnIndexOrThrow throws if a column is missing, so a table without one of
              // these columns fails the query instead of reading the wrong column.
              val _columnIndexOfAuthenticationToken: Int =
                  getColumnIndexOrThrow(_stmt, "authenticationToken")
              val _columnIndexOfPassTypeIdentifier: Int =
                  getColumnIndexOrThrow(_stmt, "passTypeIdentifier")
              val _columnIndexOfTeamIdentifier: Int =
                  getColumnIndexOrThrow(_stmt, "teamIdentifier")
              val _columnIndexOfDescription: Int =
                  getColumnIndexOrThrow(_stmt, "description")
              val _columnIndexOfLogoText: Int =
                  getColumnIndexOrThrow(_stmt, "logoText")
              val _columnIndexOfBackgroundColor: Int =
                  getColumnIndexOrThrow(_stmt, "backgroundColor")
              val _columnIndexOfForegroundColor: Int =
                  getColumnIndexOrThrow(_stmt, "foregroundColor")
              val _columnIndexOfLabelColor: Int =
                  getColumnIndexOrThrow(_stmt, "labelColor")
              val _columnIndexOfFormatVersion: Int =
                  getColumnIndexOrThrow(_stmt, "formatVersion")
              val _columnIndexOfOrganizationName: Int =
                  getColumnIndexOrThrow(_stmt, "organizationName")
              val _columnIndexOfSerialNumber: Int =
                  getColumnIndexOrThrow(_stmt, "serialNumber")
              val _columnIndexOfWebServiceURL: Int =
                  getColumnIndexOrThrow(_stmt, "webServiceURL")
              val _columnIndexOfRelevantDate: Int =
                  getColumnIndexOrThrow(_stmt, "relevantDate")
              val _columnIndexOfTransitType: Int =
                  getColumnIndexOrThrow(_stmt, "transitType")
              val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
              val _columnIndexOfUserCustomType: Int =
                  getColumnIndexOrThrow(_stmt, "userCustomType")
              val _columnIndexOfBackendId: Int =
                  getColumnIndexOrThrow(_stmt, "backendId")
              val _columnIndexOfBackendHashedUuid: Int =
                  getColumnIndexOrThrow(_stmt, "backendHashedUuid")
              val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
              val _columnIndexOfPkPassFileId: Int =
                  getColumnIndexOrThrow(_stmt, "fileId")
              val _columnIndexOfAutoUpdate: Int =
                  getColumnIndexOrThrow(_stmt, "autoUpdate")
              val _columnIndexOfVoided: Int = getColumnIndexOrThrow(_stmt,
                  "voided")
              val _columnIndexOfSharingProhibited: Int =
                  getColumnIndexOrThrow(_stmt, "sharingProhibited")
              val _columnIndexOfExpirationDate: Int =
                  getColumnIndexOrThrow(_stmt, "expirationDate")
              val _columnIndexOfMaxDistance: Int =
                  getColumnIndexOrThrow(_stmt, "maxDistance")
              val _columnIndexOfAltText: Int =
                  getColumnIndexOrThrow(_stmt, "altText")
              val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt,
                  "format")
              val _columnIndexOfMessage: Int =
                  getColumnIndexOrThrow(_stmt, "message")
              val _columnIndexOfMessageEncoding: Int =
                  getColumnIndexOrThrow(_stmt, "messageEncoding")
              // There is one map per relation, keyed by pass uuid. List relations start with an
              // empty list and single relations with null, so a pass with no related rows still
              // gets an empty list or a null rather than a missing key.
              val _collectionFields: ArrayMap<String, MutableList<PassFieldEntity>> =
                  ArrayMap()
              val _collectionLocations: ArrayMap<String, MutableList<PassLocationEntity>> =
                  ArrayMap()
              val _collectionImportance: ArrayMap<String, PassLocationImportanceEntity?> =
                  ArrayMap()
              val _collectionLocaleFields: ArrayMap<String, MutableList<PassLocaleFieldEntity>> =
                  ArrayMap()
              val _collectionStoreIdentifiers: ArrayMap<String, MutableList<PassAssociatedStoreIdentifier>> =
                  ArrayMap()
              val _collectionLastUpdate: ArrayMap<String, PassLastUpdateEntity?> = ArrayMap()
              // In the first pass over the rows, only the uuid is read, to register every pass as
              // a key before any relation is queried. Each map gets the same key, so all six maps
              // end up with identical key sets.
              while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_columnIndexOfUuid)
                // The check keeps any list that already exists. If two rows shared a uuid, both
                // passes would receive the very same list object.
                if (!_collectionFields.containsKey(_tmpKey)) {
                  _collectionFields.put(_tmpKey, ArrayList<PassFieldEntity>())
                }
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfUuid)
                if (!_collectionLocations.containsKey(_tmpKey_1)) {
                  _collectionLocations.put(_tmpKey_1, ArrayList<PassLocationEntity>())
                }
                val _tmpKey_2: String = _stmt.getText(_columnIndexOfUuid)
                // Single relations are preset to null. A put on a repeated key just writes null
                // again.
                _collectionImportance.put(_tmpKey_2, null)
                val _tmpKey_3: String = _stmt.getText(_columnIndexOfUuid)
                if (!_collectionLocaleFields.containsKey(_tmpKey_3)) {
                  _collectionLocaleFields.put(_tmpKey_3, ArrayList<PassLocaleFieldEntity>())
                }
                val _tmpKey_4: String = _stmt.getText(_columnIndexOfUuid)
                if (!_collectionStoreIdentifiers.containsKey(_tmpKey_4)) {
                  _collectionStoreIdentifiers.put(_tmpKey_4,
                      ArrayList<PassAssociatedStoreIdentifier>())
                }
                val _tmpKey_5: String = _stmt.getText(_columnIndexOfUuid)
                _collectionLastUpdate.put(_tmpKey_5, null)
              }
              // reset rewinds the statement so that the second loop runs the query again from the
              // first row; without it, step would keep returning false. SQLite keeps bound
              // parameters across a reset, so queries with a WHERE clause repeat with the same
              // arguments.
              _stmt.reset()
              // The six fetches read the keys collected above and write their results into those
              // same maps. They must all finish before the second pass, which only looks results
              // up and runs no queries of its own.
              __fetchRelationshippass_field_tableAscompCzWelnorexPortmonkaPassesModelPassFieldEntity(_connection,
                  _collectionFields)
              __fetchRelationshippass_location_tableAscompCzWelnorexPortmonkaPassesModelPassLocationEntity(_connection,
                  _collectionLocations)
              __fetchRelationshippass_location_importance_tableAscompCzWelnorexPortmonkaPassesModelPassLocationImportanceEntity(_connection,
                  _collectionImportance)
              __fetchRelationshippass_field_locale_tableAscompCzWelnorexPortmonkaPassesModelPassLocaleFieldEntity(_connection,
                  _collectionLocaleFields)
              __fetchRelationshippass_associated_stores_identifiers_tableAscompCzWelnorexPortmonkaPassesModelPassAssociatedStoreIdentifier(_connection,
                  _collectionStoreIdentifiers)
              __fetchRelationshippass_last_updateAscompCzWelnorexPortmonkaPassesModelPassLastUpdateEntity(_connection,
                  _collectionLastUpdate)
              // In the second pass, each row is rebuilt as a PassEntity and joined with the
              // relation entries stored under its uuid.
              val _result: MutableList<PassWithFields> = ArrayList<PassWithFields>()
              while (_stmt.step()) {
                val _item: PassWithFields
                val _tmpObj: PassEntity
                val _tmpAuthenticationToken: String?
                if (_stmt.isNull(_columnIndexOfAuthenticationToken)) {
                  _tmpAuthenticationToken = null
                } else {
                  _tmpAuthenticationToken = _stmt.getText(_columnIndexOfAuthenticationToken)
                }
                val _tmpPassTypeIdentifier: String
                _tmpPassTypeIdentifier = _stmt.getText(_columnIndexOfPassTypeIdentifier)
                val _tmpTeamIdentifier: String
                _tmpTeamIdentifier = _stmt.getText(_columnIndexOfTeamIdentifier)
                val _tmpDescription: String
                _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                val _tmpLogoText: String?
                if (_stmt.isNull(_columnIndexOfLogoText)) {
                  _tmpLogoText = null
                } else {
                  _tmpLogoText = _stmt.getText(_columnIndexOfLogoText)
                }
                val _tmpBackgroundColor: Int?
                if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
                  _tmpBackgroundColor = null
                } else {
                  // This reverses the adapter's toLong, so a negative color such as -16777216
                  // comes back as the same Int.
                  _tmpBackgroundColor = _stmt.getLong(_columnIndexOfBackgroundColor).toInt()
                }
                val _tmpForegroundColor: Int?
                if (_stmt.isNull(_columnIndexOfForegroundColor)) {
                  _tmpForegroundColor = null
                } else {
                  _tmpForegroundColor = _stmt.getLong(_columnIndexOfForegroundColor).toInt()
                }
                val _tmpLabelColor: Int?
                if (_stmt.isNull(_columnIndexOfLabelColor)) {
                  _tmpLabelColor = null
                } else {
                  _tmpLabelColor = _stmt.getLong(_columnIndexOfLabelColor).toInt()
                }
                val _tmpFormatVersion: Int
                _tmpFormatVersion = _stmt.getLong(_columnIndexOfFormatVersion).toInt()
                val _tmpOrganizationName: String
                _tmpOrganizationName = _stmt.getText(_columnIndexOfOrganizationName)
                val _tmpSerialNumber: String
                _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
                val _tmpWebServiceURL: String?
                if (_stmt.isNull(_columnIndexOfWebServiceURL)) {
                  _tmpWebServiceURL = null
                } else {
                  _tmpWebServiceURL = _stmt.getText(_columnIndexOfWebServiceURL)
                }
                val _tmpRelevantDate: String?
                if (_stmt.isNull(_columnIndexOfRelevantDate)) {
                  _tmpRelevantDate = null
                } else {
                  _tmpRelevantDate = _stmt.getText(_columnIndexOfRelevantDate)
                }
                val _tmpTransitType: String?
                if (_stmt.isNull(_columnIndexOfTransitType)) {
                  _tmpTransitType = null
                } else {
                  _tmpTransitType = _stmt.getText(_columnIndexOfTransitType)
                }
                val _tmpType: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                  _tmpType = null
                } else {
                  _tmpType = _stmt.getText(_columnIndexOfType)
                }
                val _tmp: PassType?
                if (_tmpType == null) {
                  _tmp = null
                } else {
                  // The stored typeName is turned back into an enum only when it is present. A
                  // NULL type column leaves the type null without calling the converter.
                  _tmp = __passTypeConverters.toPassType(_tmpType)
                }
                val _tmpUserCustomType: Int?
                if (_stmt.isNull(_columnIndexOfUserCustomType)) {
                  _tmpUserCustomType = null
                } else {
                  _tmpUserCustomType = _stmt.getLong(_columnIndexOfUserCustomType).toInt()
                }
                // Unlike the pass type, this converter is called even when the column is NULL, and
                // it decides what a null localId becomes.
                val _tmp_1: UserCustomType? = __passTypeConverters.toUserCustomType(_tmpUserCustomType)
                val _tmpBackendId: Int
                _tmpBackendId = _stmt.getLong(_columnIndexOfBackendId).toInt()
                val _tmpBackendHashedUuid: String
                _tmpBackendHashedUuid = _stmt.getText(_columnIndexOfBackendHashedUuid)
                val _tmpUuid: String
                _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                val _tmpPkPassFileId: String
                _tmpPkPassFileId = _stmt.getText(_columnIndexOfPkPassFileId)
                val _tmpAutoUpdate: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfAutoUpdate).toInt()
                // Any non-zero value reads as true, so a stored 2 would also mean true. The
                // adapter itself writes only 0 or 1.
                _tmpAutoUpdate = _tmp_2 != 0
                val _tmpVoided: Boolean?
                val _tmp_3: Int?
                if (_stmt.isNull(_columnIndexOfVoided)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _stmt.getLong(_columnIndexOfVoided).toInt()
                }
                // This is the reverse of the three-state encoding: NULL gives null, 0 gives false
                // and anything else gives true.
                _tmpVoided = if (_tmp_3 == null) null else _tmp_3 != 0
                val _tmpSharingProhibited: Boolean?
                val _tmp_4: Int?
                if (_stmt.isNull(_columnIndexOfSharingProhibited)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _stmt.getLong(_columnIndexOfSharingProhibited).toInt()
                }
                _tmpSharingProhibited = if (_tmp_4 == null) null else _tmp_4 != 0
                val _tmpExpirationDate: String?
                if (_stmt.isNull(_columnIndexOfExpirationDate)) {
                  _tmpExpirationDate = null
                } else {
                  _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate)
                }
                val _tmpMaxDistance: Long?
                if (_stmt.isNull(_columnIndexOfMaxDistance)) {
                  _tmpMaxDistance = null
                } else {
                  _tmpMaxDistance = _stmt.getLong(_columnIndexOfMaxDistance)
                }
                // The barcode is null only when all four embedded columns are NULL. If any of them
                // is set, a Barcode is built, and format, message and messageEncoding are read as
                // non-null text.
                val _tmpBarcode: Barcode?
                if (_stmt.isNull(_columnIndexOfAltText) && _stmt.isNull(_columnIndexOfFormat) &&
                    _stmt.isNull(_columnIndexOfMessage) &&
                    _stmt.isNull(_columnIndexOfMessageEncoding)) {
                  _tmpBarcode = null
                } else {
                  val _tmpAltText: String?
                  if (_stmt.isNull(_columnIndexOfAltText)) {
                    _tmpAltText = null
                  } else {
                    _tmpAltText = _stmt.getText(_columnIndexOfAltText)
                  }
                  val _tmpFormat: String
                  _tmpFormat = _stmt.getText(_columnIndexOfFormat)
                  val _tmpMessage: String
                  _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                  val _tmpMessageEncoding: String
                  _tmpMessageEncoding = _stmt.getText(_columnIndexOfMessageEncoding)
                  _tmpBarcode = Barcode(_tmpAltText, _tmpFormat, _tmpMessage, _tmpMessageEncoding)
                }
                // The arguments follow PassEntity's constructor order, in which the barcode is the
                // fourth parameter even though its columns come last in the table.
                _tmpObj = PassEntity(_tmpAuthenticationToken, _tmpPassTypeIdentifier,
                    _tmpTeamIdentifier, _tmpBarcode, _tmpDescription, _tmpLogoText,
                    _tmpBackgroundColor, _tmpForegroundColor, _tmpLabelColor, _tmpFormatVersion,
                    _tmpOrganizationName, _tmpSerialNumber, _tmpWebServiceURL, _tmpRelevantDate,
                    _tmpTransitType, _tmp, _tmp_1, _tmpBackendId, _tmpBackendHashedUuid, _tmpUuid,
                    _tmpPkPassFileId, _tmpAutoUpdate, _tmpVoided, _tmpSharingProhibited,
                    _tmpExpirationDate, _tmpMaxDistance)
                // The uuid key used in the first pass finds this pass's filled relations. getValue
                // throws for a missing key, but the first pass added every uuid this query
                // returns, so each key is present.
                val _tmpKey_6: String = _stmt.getText(_columnIndexOfUuid)
                val _tmpFieldsCollection: MutableList<PassFieldEntity> =
                    _collectionFields.getValue(_tmpKey_6)
                val _tmpKey_7: String = _stmt.getText(_columnIndexOfUuid)
                val _tmpLocationsCollection: MutableList<PassLocationEntity> =
                    _collectionLocations.getValue(_tmpKey_7)
                val _tmpKey_8: String = _stmt.getText(_columnIndexOfUuid)
                // get returns null both for a pass with no importance row and for an unregistered
                // key, so a missing single relation simply stays null.
                val _tmpImportance: PassLocationImportanceEntity? = _collectionImportance.get(
                    _tmpKey_8)
                val _tmpKey_9: String = _stmt.getText(_columnIndexOfUuid)
                val _tmpLocaleFieldsCollection: MutableList<PassLocaleFieldEntity> =
                    _collectionLocaleFields.getValue(_tmpKey_9)
                val _tmpKey_10: String = _stmt.getText(_columnIndexOfUuid)
                val _tmpStoreIdentifiersCollection: MutableList<PassAssociatedStoreIdentifier> =
                    _collectionStoreIdentifiers.getValue(_tmpKey_10)
                val _tmpKey_11: String = _stmt.getText(_columnIndexOfUuid)
                val _tmpLastUpdate: PassLastUpdateEntity? = _collectionLastUpdate.get(
                    _tmpKey_11)
                // The arguments follow PassWithFields' constructor order: the pass, fields,
                // locations, importance, locale fields, store identifiers and last update.
                _item = PassWithFields(_tmpObj, _tmpFieldsCollection, _tmpLocationsCollection,
                    _tmpImportance, _tmpLocaleFieldsCollection, _tmpStoreIdentifiersCollection,
                    _tmpLastUpdate)
                _result.add(_item)
              }
              // The finished list is the lambda's value, which the Observable emits for this run.
              _result
            } finally {
              // The statement is closed even when a converter or a getValue call throws partway
              // through the mapping.
              _stmt.close()
            }
        })
  }

  /**
   * Blocks and returns the stored date text for one pass type id, or null with no matching row.
   */
  public override fun getTimestampByPassTypeId(passTypeId: String): String? {
    // Read-only and outside a transaction, since one SELECT needs no transaction to be consistent.
    // LIMIT 1 stops after the first match; without ORDER BY, which row comes first when several
    // share a passTypeId is not fixed.
    return performBlocking(__db, true, false, { _connection ->
        val _sql: String = "SELECT timestamp FROM pass_type_last_update WHERE passTypeId = ?  LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.bindText(1, passTypeId)
          val _result: String?
          if (_stmt.step()) {
            // Index 0 is timestamp, the only selected column, so no lookup by name is needed.
            _result = _stmt.getText(0)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
    })
  }

  /**
   * Blocks the calling thread and returns the pass without its relations, or null when no row has
   * this uuid. It runs read-only and outside a transaction.
   */
  public override fun getPassByUuid(uuid: String): PassEntity? = performBlocking(__db,
      true, false, { _connection ->
      val _sql: String = "SELECT * FROM pass_table WHERE uuid = ?  LIMIT 1"
      // The query is prepared on each call, and the parameter is bound before the column lookup,
      // which only reads the statement's result layout.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, uuid)
        // These are the same columns as in getAllPasses, but no relation maps are built, so only
        // the pass row is read.
        val _columnIndexOfAuthenticationToken: Int =
            getColumnIndexOrThrow(_stmt, "authenticationToken")
        val _columnIndexOfPassTypeIdentifier: Int =
            getColumnIndexOrThrow(_stmt, "passTypeIdentifier")
        val _columnIndexOfTeamIdentifier: Int =
            getColumnIndexOrThrow(_stmt, "teamIdentifier")
        val _columnIndexOfDescription: Int =
            getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLogoText: Int =
            getColumnIndexOrThrow(_stmt, "logoText")
        val _columnIndexOfBackgroundColor: Int =
            getColumnIndexOrThrow(_stmt, "backgroundColor")
        val _columnIndexOfForegroundColor: Int =
            getColumnIndexOrThrow(_stmt, "foregroundColor")
        val _columnIndexOfLabelColor: Int =
            getColumnIndexOrThrow(_stmt, "labelColor")
        val _columnIndexOfFormatVersion: Int =
            getColumnIndexOrThrow(_stmt, "formatVersion")
        val _columnIndexOfOrganizationName: Int =
            getColumnIndexOrThrow(_stmt, "organizationName")
        val _columnIndexOfSerialNumber: Int =
            getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfWebServiceURL: Int =
            getColumnIndexOrThrow(_stmt, "webServiceURL")
        val _columnIndexOfRelevantDate: Int =
            getColumnIndexOrThrow(_stmt, "relevantDate")
        val _columnIndexOfTransitType: Int =
            getColumnIndexOrThrow(_stmt, "transitType")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUserCustomType: Int =
            getColumnIndexOrThrow(_stmt, "userCustomType")
        val _columnIndexOfBackendId: Int = getColumnIndexOrThrow(_stmt, "backendId")
        val _columnIndexOfBackendHashedUuid: Int =
            getColumnIndexOrThrow(_stmt, "backendHashedUuid")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfPkPassFileId: Int = getColumnIndexOrThrow(_stmt, "fileId")
        val _columnIndexOfAutoUpdate: Int = getColumnIndexOrThrow(_stmt, "autoUpdate")
        val _columnIndexOfVoided: Int = getColumnIndexOrThrow(_stmt, "voided")
        val _columnIndexOfSharingProhibited: Int =
            getColumnIndexOrThrow(_stmt, "sharingProhibited")
        val _columnIndexOfExpirationDate: Int =
            getColumnIndexOrThrow(_stmt, "expirationDate")
        val _columnIndexOfMaxDistance: Int =
            getColumnIndexOrThrow(_stmt, "maxDistance")
        val _columnIndexOfAltText: Int = getColumnIndexOrThrow(_stmt, "altText")
        val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfMessageEncoding: Int =
            getColumnIndexOrThrow(_stmt, "messageEncoding")
        // A single step reads the first row. step returns false when no row matches, and the
        // result is then null.
        val _result: PassEntity?
        if (_stmt.step()) {
          val _tmpAuthenticationToken: String?
          if (_stmt.isNull(_columnIndexOfAuthenticationToken)) {
            _tmpAuthenticationToken = null
          } else {
            _tmpAuthenticationToken = _stmt.getText(_columnIndexOfAuthenticationToken)
          }
          val _tmpPassTypeIdentifier: String
          _tmpPassTypeIdentifier = _stmt.getText(_columnIndexOfPassTypeIdentifier)
          val _tmpTeamIdentifier: String
          _tmpTeamIdentifier = _stmt.getText(_columnIndexOfTeamIdentifier)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpLogoText: String?
          if (_stmt.isNull(_columnIndexOfLogoText)) {
            _tmpLogoText = null
          } else {
            _tmpLogoText = _stmt.getText(_columnIndexOfLogoText)
          }
          val _tmpBackgroundColor: Int?
          if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
            _tmpBackgroundColor = null
          } else {
            _tmpBackgroundColor = _stmt.getLong(_columnIndexOfBackgroundColor).toInt()
          }
          val _tmpForegroundColor: Int?
          if (_stmt.isNull(_columnIndexOfForegroundColor)) {
            _tmpForegroundColor = null
          } else {
            _tmpForegroundColor = _stmt.getLong(_columnIndexOfForegroundColor).toInt()
          }
          val _tmpLabelColor: Int?
          if (_stmt.isNull(_columnIndexOfLabelColor)) {
            _tmpLabelColor = null
          } else {
            _tmpLabelColor = _stmt.getLong(_columnIndexOfLabelColor).toInt()
          }
          val _tmpFormatVersion: Int
          // formatVersion is a non-null Int, stored as an integer and narrowed back with toInt.
          _tmpFormatVersion = _stmt.getLong(_columnIndexOfFormatVersion).toInt()
          val _tmpOrganizationName: String
          _tmpOrganizationName = _stmt.getText(_columnIndexOfOrganizationName)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpWebServiceURL: String?
          if (_stmt.isNull(_columnIndexOfWebServiceURL)) {
            _tmpWebServiceURL = null
          } else {
            _tmpWebServiceURL = _stmt.getText(_columnIndexOfWebServiceURL)
          }
          val _tmpRelevantDate: String?
          if (_stmt.isNull(_columnIndexOfRelevantDate)) {
            _tmpRelevantDate = null
          } else {
            _tmpRelevantDate = _stmt.getText(_columnIndexOfRelevantDate)
          }
          val _tmpTransitType: String?
          if (_stmt.isNull(_columnIndexOfTransitType)) {
            _tmpTransitType = null
          } else {
            _tmpTransitType = _stmt.getText(_columnIndexOfTransitType)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmp: PassType?
          if (_tmpType == null) {
            _tmp = null
          } else {
            _tmp = __passTypeConverters.toPassType(_tmpType)
          }
          val _tmpUserCustomType: Int?
          if (_stmt.isNull(_columnIndexOfUserCustomType)) {
            _tmpUserCustomType = null
          } else {
            _tmpUserCustomType = _stmt.getLong(_columnIndexOfUserCustomType).toInt()
          }
          val _tmp_1: UserCustomType? = __passTypeConverters.toUserCustomType(_tmpUserCustomType)
          val _tmpBackendId: Int
          _tmpBackendId = _stmt.getLong(_columnIndexOfBackendId).toInt()
          val _tmpBackendHashedUuid: String
          _tmpBackendHashedUuid = _stmt.getText(_columnIndexOfBackendHashedUuid)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpPkPassFileId: String
          // Read from the fileId column into the pkPassFileId argument, matching the adapter's
          // binding at index 20.
          _tmpPkPassFileId = _stmt.getText(_columnIndexOfPkPassFileId)
          val _tmpAutoUpdate: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAutoUpdate).toInt()
          _tmpAutoUpdate = _tmp_2 != 0
          val _tmpVoided: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfVoided)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfVoided).toInt()
          }
          _tmpVoided = if (_tmp_3 == null) null else _tmp_3 != 0
          val _tmpSharingProhibited: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfSharingProhibited)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfSharingProhibited).toInt()
          }
          _tmpSharingProhibited = if (_tmp_4 == null) null else _tmp_4 != 0
          // Date-like values such as relevantDate and expirationDate stay as the stored text.
          // Unlike the last-update date, they go through no converter here.
          val _tmpExpirationDate: String?
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate)
          }
          val _tmpMaxDistance: Long?
          if (_stmt.isNull(_columnIndexOfMaxDistance)) {
            _tmpMaxDistance = null
          } else {
            // maxDistance is stored and read as Long, so no narrowing happens. NULL means the pass
            // has no value for it.
            _tmpMaxDistance = _stmt.getLong(_columnIndexOfMaxDistance)
          }
          val _tmpBarcode: Barcode?
          if (_stmt.isNull(_columnIndexOfAltText) && _stmt.isNull(_columnIndexOfFormat) &&
              _stmt.isNull(_columnIndexOfMessage) && _stmt.isNull(_columnIndexOfMessageEncoding)) {
            _tmpBarcode = null
          } else {
            // altText is the one barcode column allowed to be NULL within a barcode that is
            // present.
            val _tmpAltText: String?
            if (_stmt.isNull(_columnIndexOfAltText)) {
              _tmpAltText = null
            } else {
              _tmpAltText = _stmt.getText(_columnIndexOfAltText)
            }
            val _tmpFormat: String
            _tmpFormat = _stmt.getText(_columnIndexOfFormat)
            val _tmpMessage: String
            _tmpMessage = _stmt.getText(_columnIndexOfMessage)
            val _tmpMessageEncoding: String
            _tmpMessageEncoding = _stmt.getText(_columnIndexOfMessageEncoding)
            _tmpBarcode = Barcode(_tmpAltText, _tmpFormat, _tmpMessage, _tmpMessageEncoding)
          }
          // _tmp and _tmp_1 are the decoded PassType and UserCustomType, passed in the constructor
          // slots that follow transitType.
          _result = PassEntity(_tmpAuthenticationToken, _tmpPassTypeIdentifier, _tmpTeamIdentifier,
              _tmpBarcode, _tmpDescription, _tmpLogoText, _tmpBackgroundColor, _tmpForegroundColor,
              _tmpLabelColor, _tmpFormatVersion, _tmpOrganizationName, _tmpSerialNumber,
              _tmpWebServiceURL, _tmpRelevantDate, _tmpTransitType, _tmp, _tmp_1, _tmpBackendId,
              _tmpBackendHashedUuid, _tmpUuid, _tmpPkPassFileId, _tmpAutoUpdate, _tmpVoided,
              _tmpSharingProhibited, _tmpExpirationDate, _tmpMaxDistance)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
  })

  /**
   * Runs the query once per subscription and watches no tables, so later changes to the pass are
   * not delivered. A found row is emitted as the Maybe's single value; a null result ends it
   * without a value.
   */
  public override fun observePassByUuid(uuid: String): Maybe<PassEntity> =
      RxRoom.createMaybe(__db, true, false, { _connection ->
      val _sql: String = "SELECT * FROM pass_table WHERE uuid = ?  LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, uuid)
        val _columnIndexOfAuthenticationToken: Int =
            getColumnIndexOrThrow(_stmt, "authenticationToken")
        val _columnIndexOfPassTypeIdentifier: Int =
            getColumnIndexOrThrow(_stmt, "passTypeIdentifier")
        val _columnIndexOfTeamIdentifier: Int =
            getColumnIndexOrThrow(_stmt, "teamIdentifier")
        val _columnIndexOfDescription: Int =
            getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLogoText: Int =
            getColumnIndexOrThrow(_stmt, "logoText")
        val _columnIndexOfBackgroundColor: Int =
            getColumnIndexOrThrow(_stmt, "backgroundColor")
        val _columnIndexOfForegroundColor: Int =
            getColumnIndexOrThrow(_stmt, "foregroundColor")
        val _columnIndexOfLabelColor: Int =
            getColumnIndexOrThrow(_stmt, "labelColor")
        val _columnIndexOfFormatVersion: Int =
            getColumnIndexOrThrow(_stmt, "formatVersion")
        val _columnIndexOfOrganizationName: Int =
            getColumnIndexOrThrow(_stmt, "organizationName")
        val _columnIndexOfSerialNumber: Int =
            getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfWebServiceURL: Int =
            getColumnIndexOrThrow(_stmt, "webServiceURL")
        val _columnIndexOfRelevantDate: Int =
            getColumnIndexOrThrow(_stmt, "relevantDate")
        val _columnIndexOfTransitType: Int =
            getColumnIndexOrThrow(_stmt, "transitType")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUserCustomType: Int =
            getColumnIndexOrThrow(_stmt, "userCustomType")
        val _columnIndexOfBackendId: Int = getColumnIndexOrThrow(_stmt, "backendId")
        val _columnIndexOfBackendHashedUuid: Int =
            getColumnIndexOrThrow(_stmt, "backendHashedUuid")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfPkPassFileId: Int = getColumnIndexOrThrow(_stmt, "fileId")
        val _columnIndexOfAutoUpdate: Int = getColumnIndexOrThrow(_stmt, "autoUpdate")
        val _columnIndexOfVoided: Int = getColumnIndexOrThrow(_stmt, "voided")
        val _columnIndexOfSharingProhibited: Int =
            getColumnIndexOrThrow(_stmt, "sharingProhibited")
        val _columnIndexOfExpirationDate: Int =
            getColumnIndexOrThrow(_stmt, "expirationDate")
        val _columnIndexOfMaxDistance: Int =
            getColumnIndexOrThrow(_stmt, "maxDistance")
        val _columnIndexOfAltText: Int = getColumnIndexOrThrow(_stmt, "altText")
        val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfMessageEncoding: Int =
            getColumnIndexOrThrow(_stmt, "messageEncoding")
        // _result stays null when step finds no row. The Maybe then completes with no value
        // instead of emitting one.
        val _result: PassEntity?
        if (_stmt.step()) {
          val _tmpAuthenticationToken: String?
          if (_stmt.isNull(_columnIndexOfAuthenticationToken)) {
            _tmpAuthenticationToken = null
          } else {
            _tmpAuthenticationToken = _stmt.getText(_columnIndexOfAuthenticationToken)
          }
          val _tmpPassTypeIdentifier: String
          _tmpPassTypeIdentifier = _stmt.getText(_columnIndexOfPassTypeIdentifier)
          val _tmpTeamIdentifier: String
          _tmpTeamIdentifier = _stmt.getText(_columnIndexOfTeamIdentifier)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpLogoText: String?
          if (_stmt.isNull(_columnIndexOfLogoText)) {
            _tmpLogoText = null
          } else {
            _tmpLogoText = _stmt.getText(_columnIndexOfLogoText)
          }
          val _tmpBackgroundColor: Int?
          if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
            _tmpBackgroundColor = null
          } else {
            _tmpBackgroundColor = _stmt.getLong(_columnIndexOfBackgroundColor).toInt()
          }
          val _tmpForegroundColor: Int?
          if (_stmt.isNull(_columnIndexOfForegroundColor)) {
            _tmpForegroundColor = null
          } else {
            _tmpForegroundColor = _stmt.getLong(_columnIndexOfForegroundColor).toInt()
          }
          val _tmpLabelColor: Int?
          if (_stmt.isNull(_columnIndexOfLabelColor)) {
            _tmpLabelColor = null
          } else {
            _tmpLabelColor = _stmt.getLong(_columnIndexOfLabelColor).toInt()
          }
          val _tmpFormatVersion: Int
          _tmpFormatVersion = _stmt.getLong(_columnIndexOfFormatVersion).toInt()
          val _tmpOrganizationName: String
          _tmpOrganizationName = _stmt.getText(_columnIndexOfOrganizationName)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpWebServiceURL: String?
          if (_stmt.isNull(_columnIndexOfWebServiceURL)) {
            _tmpWebServiceURL = null
          } else {
            _tmpWebServiceURL = _stmt.getText(_columnIndexOfWebServiceURL)
          }
          val _tmpRelevantDate: String?
          if (_stmt.isNull(_columnIndexOfRelevantDate)) {
            _tmpRelevantDate = null
          } else {
            _tmpRelevantDate = _stmt.getText(_columnIndexOfRelevantDate)
          }
          val _tmpTransitType: String?
          if (_stmt.isNull(_columnIndexOfTransitType)) {
            _tmpTransitType = null
          } else {
            _tmpTransitType = _stmt.getText(_columnIndexOfTransitType)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmp: PassType?
          if (_tmpType == null) {
            _tmp = null
          } else {
            _tmp = __passTypeConverters.toPassType(_tmpType)
          }
          val _tmpUserCustomType: Int?
          if (_stmt.isNull(_columnIndexOfUserCustomType)) {
            _tmpUserCustomType = null
          } else {
            _tmpUserCustomType = _stmt.getLong(_columnIndexOfUserCustomType).toInt()
          }
          val _tmp_1: UserCustomType? = __passTypeConverters.toUserCustomType(_tmpUserCustomType)
          val _tmpBackendId: Int
          _tmpBackendId = _stmt.getLong(_columnIndexOfBackendId).toInt()
          val _tmpBackendHashedUuid: String
          _tmpBackendHashedUuid = _stmt.getText(_columnIndexOfBackendHashedUuid)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpPkPassFileId: String
          _tmpPkPassFileId = _stmt.getText(_columnIndexOfPkPassFileId)
          val _tmpAutoUpdate: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAutoUpdate).toInt()
          _tmpAutoUpdate = _tmp_2 != 0
          val _tmpVoided: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfVoided)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfVoided).toInt()
          }
          _tmpVoided = if (_tmp_3 == null) null else _tmp_3 != 0
          val _tmpSharingProhibited: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfSharingProhibited)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfSharingProhibited).toInt()
          }
          _tmpSharingProhibited = if (_tmp_4 == null) null else _tmp_4 != 0
          val _tmpExpirationDate: String?
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate)
          }
          val _tmpMaxDistance: Long?
          if (_stmt.isNull(_columnIndexOfMaxDistance)) {
            _tmpMaxDistance = null
          } else {
            _tmpMaxDistance = _stmt.getLong(_columnIndexOfMaxDistance)
          }
          val _tmpBarcode: Barcode?
          if (_stmt.isNull(_columnIndexOfAltText) && _stmt.isNull(_columnIndexOfFormat) &&
              _stmt.isNull(_columnIndexOfMessage) && _stmt.isNull(_columnIndexOfMessageEncoding)) {
            _tmpBarcode = null
          } else {
            val _tmpAltText: String?
            if (_stmt.isNull(_columnIndexOfAltText)) {
              _tmpAltText = null
            } else {
              _tmpAltText = _stmt.getText(_columnIndexOfAltText)
            }
            val _tmpFormat: String
            _tmpFormat = _stmt.getText(_columnIndexOfFormat)
            val _tmpMessage: String
            _tmpMessage = _stmt.getText(_columnIndexOfMessage)
            val _tmpMessageEncoding: String
            _tmpMessageEncoding = _stmt.getText(_columnIndexOfMessageEncoding)
            _tmpBarcode = Barcode(_tmpAltText, _tmpFormat, _tmpMessage, _tmpMessageEncoding)
          }
          _result = PassEntity(_tmpAuthenticationToken, _tmpPassTypeIdentifier, _tmpTeamIdentifier,
              _tmpBarcode, _tmpDescription, _tmpLogoText, _tmpBackgroundColor, _tmpForegroundColor,
              _tmpLabelColor, _tmpFormatVersion, _tmpOrganizationName, _tmpSerialNumber,
              _tmpWebServiceURL, _tmpRelevantDate, _tmpTransitType, _tmp, _tmp_1, _tmpBackendId,
              _tmpBackendHashedUuid, _tmpUuid, _tmpPkPassFileId, _tmpAutoUpdate, _tmpVoided,
              _tmpSharingProhibited, _tmpExpirationDate, _tmpMaxDistance)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
  })

  /**
   * Returns the first pass with this passTypeIdentifier, or null if there is none. Several passes
   * can share one identifier, and without ORDER BY the row chosen is whichever SQLite yields
   * first.
   */
  public override fun getPassByTypeId(passTypeId: String): PassEntity? {
    return performBlocking(__db, true, false, { _connection ->
        val _sql: String = "SELECT * FROM pass_table WHERE passTypeIdentifier = ?  LIMIT 1"
        // The mapping below matches getPassByUuid and differs only in the bound column: here the
        // value is compared with passTypeIdentifier.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, passTypeId)
          val _columnIndexOfAuthenticationToken: Int =
              getColumnIndexOrThrow(_stmt, "authenticationToken")
          val _columnIndexOfPassTypeIdentifier: Int =
              getColumnIndexOrThrow(_stmt, "passTypeIdentifier")
          val _columnIndexOfTeamIdentifier: Int =
              getColumnIndexOrThrow(_stmt, "teamIdentifier")
          val _columnIndexOfDescription: Int =
              getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfLogoText: Int =
              getColumnIndexOrThrow(_stmt, "logoText")
          val _columnIndexOfBackgroundColor: Int =
              getColumnIndexOrThrow(_stmt, "backgroundColor")
          val _columnIndexOfForegroundColor: Int =
              getColumnIndexOrThrow(_stmt, "foregroundColor")
          val _columnIndexOfLabelColor: Int =
              getColumnIndexOrThrow(_stmt, "labelColor")
          val _columnIndexOfFormatVersion: Int =
              getColumnIndexOrThrow(_stmt, "formatVersion")
          val _columnIndexOfOrganizationName: Int =
              getColumnIndexOrThrow(_stmt, "organizationName")
          val _columnIndexOfSerialNumber: Int =
              getColumnIndexOrThrow(_stmt, "serialNumber")
          val _columnIndexOfWebServiceURL: Int =
              getColumnIndexOrThrow(_stmt, "webServiceURL")
          val _columnIndexOfRelevantDate: Int =
              getColumnIndexOrThrow(_stmt, "relevantDate")
          val _columnIndexOfTransitType: Int =
              getColumnIndexOrThrow(_stmt, "transitType")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfUserCustomType: Int =
              getColumnIndexOrThrow(_stmt, "userCustomType")
          val _columnIndexOfBackendId: Int =
              getColumnIndexOrThrow(_stmt, "backendId")
          val _columnIndexOfBackendHashedUuid: Int =
              getColumnIndexOrThrow(_stmt, "backendHashedUuid")
          val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
          val _columnIndexOfPkPassFileId: Int =
              getColumnIndexOrThrow(_stmt, "fileId")
          val _columnIndexOfAutoUpdate: Int =
              getColumnIndexOrThrow(_stmt, "autoUpdate")
          val _columnIndexOfVoided: Int = getColumnIndexOrThrow(_stmt, "voided")
          val _columnIndexOfSharingProhibited: Int =
              getColumnIndexOrThrow(_stmt, "sharingProhibited")
          val _columnIndexOfExpirationDate: Int =
              getColumnIndexOrThrow(_stmt, "expirationDate")
          val _columnIndexOfMaxDistance: Int =
              getColumnIndexOrThrow(_stmt, "maxDistance")
          val _columnIndexOfAltText: Int = getColumnIndexOrThrow(_stmt, "altText")
          val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
          val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
          val _columnIndexOfMessageEncoding: Int =
              getColumnIndexOrThrow(_stmt, "messageEncoding")
          val _result: PassEntity?
          if (_stmt.step()) {
            val _tmpAuthenticationToken: String?
            if (_stmt.isNull(_columnIndexOfAuthenticationToken)) {
              _tmpAuthenticationToken = null
            } else {
              _tmpAuthenticationToken = _stmt.getText(_columnIndexOfAuthenticationToken)
            }
            val _tmpPassTypeIdentifier: String
            _tmpPassTypeIdentifier = _stmt.getText(_columnIndexOfPassTypeIdentifier)
            val _tmpTeamIdentifier: String
            _tmpTeamIdentifier = _stmt.getText(_columnIndexOfTeamIdentifier)
            val _tmpDescription: String
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            val _tmpLogoText: String?
            if (_stmt.isNull(_columnIndexOfLogoText)) {
              _tmpLogoText = null
            } else {
              _tmpLogoText = _stmt.getText(_columnIndexOfLogoText)
            }
            val _tmpBackgroundColor: Int?
            if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
              _tmpBackgroundColor = null
            } else {
              _tmpBackgroundColor = _stmt.getLong(_columnIndexOfBackgroundColor).toInt()
            }
            val _tmpForegroundColor: Int?
            if (_stmt.isNull(_columnIndexOfForegroundColor)) {
              _tmpForegroundColor = null
            } else {
              _tmpForegroundColor = _stmt.getLong(_columnIndexOfForegroundColor).toInt()
            }
            val _tmpLabelColor: Int?
            if (_stmt.isNull(_columnIndexOfLabelColor)) {
              _tmpLabelColor = null
            } else {
              _tmpLabelColor = _stmt.getLong(_columnIndexOfLabelColor).toInt()
            }
            val _tmpFormatVersion: Int
            _tmpFormatVersion = _stmt.getLong(_columnIndexOfFormatVersion).toInt()
            val _tmpOrganizationName: String
            _tmpOrganizationName = _stmt.getText(_columnIndexOfOrganizationName)
            val _tmpSerialNumber: String
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            val _tmpWebServiceURL: String?
            if (_stmt.isNull(_columnIndexOfWebServiceURL)) {
              _tmpWebServiceURL = null
            } else {
              _tmpWebServiceURL = _stmt.getText(_columnIndexOfWebServiceURL)
            }
            val _tmpRelevantDate: String?
            if (_stmt.isNull(_columnIndexOfRelevantDate)) {
              _tmpRelevantDate = null
            } else {
              _tmpRelevantDate = _stmt.getText(_columnIndexOfRelevantDate)
            }
            val _tmpTransitType: String?
            if (_stmt.isNull(_columnIndexOfTransitType)) {
              _tmpTransitType = null
            } else {
              _tmpTransitType = _stmt.getText(_columnIndexOfTransitType)
            }
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            val _tmp: PassType?
            if (_tmpType == null) {
              _tmp = null
            } else {
              _tmp = __passTypeConverters.toPassType(_tmpType)
            }
            val _tmpUserCustomType: Int?
            if (_stmt.isNull(_columnIndexOfUserCustomType)) {
              _tmpUserCustomType = null
            } else {
              _tmpUserCustomType = _stmt.getLong(_columnIndexOfUserCustomType).toInt()
            }
            val _tmp_1: UserCustomType? = __passTypeConverters.toUserCustomType(_tmpUserCustomType)
            val _tmpBackendId: Int
            _tmpBackendId = _stmt.getLong(_columnIndexOfBackendId).toInt()
            val _tmpBackendHashedUuid: String
            _tmpBackendHashedUuid = _stmt.getText(_columnIndexOfBackendHashedUuid)
            val _tmpUuid: String
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            val _tmpPkPassFileId: String
            _tmpPkPassFileId = _stmt.getText(_columnIndexOfPkPassFileId)
            val _tmpAutoUpdate: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfAutoUpdate).toInt()
            _tmpAutoUpdate = _tmp_2 != 0
            val _tmpVoided: Boolean?
            val _tmp_3: Int?
            if (_stmt.isNull(_columnIndexOfVoided)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_columnIndexOfVoided).toInt()
            }
            _tmpVoided = if (_tmp_3 == null) null else _tmp_3 != 0
            val _tmpSharingProhibited: Boolean?
            val _tmp_4: Int?
            if (_stmt.isNull(_columnIndexOfSharingProhibited)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getLong(_columnIndexOfSharingProhibited).toInt()
            }
            _tmpSharingProhibited = if (_tmp_4 == null) null else _tmp_4 != 0
            val _tmpExpirationDate: String?
            if (_stmt.isNull(_columnIndexOfExpirationDate)) {
              _tmpExpirationDate = null
            } else {
              _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate)
            }
            val _tmpMaxDistance: Long?
            if (_stmt.isNull(_columnIndexOfMaxDistance)) {
              _tmpMaxDistance = null
            } else {
              _tmpMaxDistance = _stmt.getLong(_columnIndexOfMaxDistance)
            }
            val _tmpBarcode: Barcode?
            if (_stmt.isNull(_columnIndexOfAltText) && _stmt.isNull(_columnIndexOfFormat) &&
                _stmt.isNull(_columnIndexOfMessage) && _stmt.isNull(_columnIndexOfMessageEncoding)) {
              _tmpBarcode = null
            } else {
              val _tmpAltText: String?
              if (_stmt.isNull(_columnIndexOfAltText)) {
                _tmpAltText = null
              } else {
                _tmpAltText = _stmt.getText(_columnIndexOfAltText)
              }
              val _tmpFormat: String
              _tmpFormat = _stmt.getText(_columnIndexOfFormat)
              val _tmpMessage: String
              _tmpMessage = _stmt.getText(_columnIndexOfMessage)
              val _tmpMessageEncoding: String
              _tmpMessageEncoding = _stmt.getText(_columnIndexOfMessageEncoding)
              _tmpBarcode = Barcode(_tmpAltText, _tmpFormat, _tmpMessage, _tmpMessageEncoding)
            }
            _result = PassEntity(_tmpAuthenticationToken, _tmpPassTypeIdentifier, _tmpTeamIdentifier,
                _tmpBarcode, _tmpDescription, _tmpLogoText, _tmpBackgroundColor,
                _tmpForegroundColor, _tmpLabelColor, _tmpFormatVersion, _tmpOrganizationName,
                _tmpSerialNumber, _tmpWebServiceURL, _tmpRelevantDate, _tmpTransitType, _tmp, _tmp_1,
                _tmpBackendId, _tmpBackendHashedUuid, _tmpUuid, _tmpPkPassFileId, _tmpAutoUpdate,
                _tmpVoided, _tmpSharingProhibited, _tmpExpirationDate, _tmpMaxDistance)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
    })
  }

  /**
   * Same SQL and mapping as getPassByUuid: a blocking, read-only read of one pass without its
   * relations.
   */
  public override fun loadPassByUuid(uuid: String): PassEntity? =
      performBlocking(__db, true, false, { _connection ->
      val _sql: String = "SELECT * FROM pass_table WHERE uuid = ?  LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfAuthenticationToken: Int =
            getColumnIndexOrThrow(_stmt, "authenticationToken")
        val _columnIndexOfPassTypeIdentifier: Int =
            getColumnIndexOrThrow(_stmt, "passTypeIdentifier")
        val _columnIndexOfTeamIdentifier: Int =
            getColumnIndexOrThrow(_stmt, "teamIdentifier")
        val _columnIndexOfDescription: Int =
            getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLogoText: Int =
            getColumnIndexOrThrow(_stmt, "logoText")
        val _columnIndexOfBackgroundColor: Int =
            getColumnIndexOrThrow(_stmt, "backgroundColor")
        val _columnIndexOfForegroundColor: Int =
            getColumnIndexOrThrow(_stmt, "foregroundColor")
        val _columnIndexOfLabelColor: Int =
            getColumnIndexOrThrow(_stmt, "labelColor")
        val _columnIndexOfFormatVersion: Int =
            getColumnIndexOrThrow(_stmt, "formatVersion")
        val _columnIndexOfOrganizationName: Int =
            getColumnIndexOrThrow(_stmt, "organizationName")
        val _columnIndexOfSerialNumber: Int =
            getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfWebServiceURL: Int =
            getColumnIndexOrThrow(_stmt, "webServiceURL")
        val _columnIndexOfRelevantDate: Int =
            getColumnIndexOrThrow(_stmt, "relevantDate")
        val _columnIndexOfTransitType: Int =
            getColumnIndexOrThrow(_stmt, "transitType")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUserCustomType: Int =
            getColumnIndexOrThrow(_stmt, "userCustomType")
        val _columnIndexOfBackendId: Int = getColumnIndexOrThrow(_stmt,
            "backendId")
        val _columnIndexOfBackendHashedUuid: Int =
            getColumnIndexOrThrow(_stmt, "backendHashedUuid")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfPkPassFileId: Int = getColumnIndexOrThrow(_stmt,
            "fileId")
        val _columnIndexOfAutoUpdate: Int = getColumnIndexOrThrow(_stmt,
            "autoUpdate")
        val _columnIndexOfVoided: Int = getColumnIndexOrThrow(_stmt, "voided")
        val _columnIndexOfSharingProhibited: Int =
            getColumnIndexOrThrow(_stmt, "sharingProhibited")
        val _columnIndexOfExpirationDate: Int =
            getColumnIndexOrThrow(_stmt, "expirationDate")
        val _columnIndexOfMaxDistance: Int =
            getColumnIndexOrThrow(_stmt, "maxDistance")
        val _columnIndexOfAltText: Int = getColumnIndexOrThrow(_stmt, "altText")
        val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfMessageEncoding: Int =
            getColumnIndexOrThrow(_stmt, "messageEncoding")
        // The result is null when the uuid matches no row. The caller gets that null directly,
        // because nothing wraps it in an Rx type.
        val _result: PassEntity?
        if (_stmt.step()) {
          val _tmpAuthenticationToken: String?
          if (_stmt.isNull(_columnIndexOfAuthenticationToken)) {
            _tmpAuthenticationToken = null
          } else {
            _tmpAuthenticationToken = _stmt.getText(_columnIndexOfAuthenticationToken)
          }
          val _tmpPassTypeIdentifier: String
          _tmpPassTypeIdentifier = _stmt.getText(_columnIndexOfPassTypeIdentifier)
          val _tmpTeamIdentifier: String
          _tmpTeamIdentifier = _stmt.getText(_columnIndexOfTeamIdentifier)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpLogoText: String?
          if (_stmt.isNull(_columnIndexOfLogoText)) {
            _tmpLogoText = null
          } else {
            _tmpLogoText = _stmt.getText(_columnIndexOfLogoText)
          }
          val _tmpBackgroundColor: Int?
          if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
            _tmpBackgroundColor = null
          } else {
            _tmpBackgroundColor = _stmt.getLong(_columnIndexOfBackgroundColor).toInt()
          }
          val _tmpForegroundColor: Int?
          if (_stmt.isNull(_columnIndexOfForegroundColor)) {
            _tmpForegroundColor = null
          } else {
            _tmpForegroundColor = _stmt.getLong(_columnIndexOfForegroundColor).toInt()
          }
          val _tmpLabelColor: Int?
          if (_stmt.isNull(_columnIndexOfLabelColor)) {
            _tmpLabelColor = null
          } else {
            _tmpLabelColor = _stmt.getLong(_columnIndexOfLabelColor).toInt()
          }
          val _tmpFormatVersion: Int
          _tmpFormatVersion = _stmt.getLong(_columnIndexOfFormatVersion).toInt()
          val _tmpOrganizationName: String
          _tmpOrganizationName = _stmt.getText(_columnIndexOfOrganizationName)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpWebServiceURL: String?
          if (_stmt.isNull(_columnIndexOfWebServiceURL)) {
            _tmpWebServiceURL = null
          } else {
            _tmpWebServiceURL = _stmt.getText(_columnIndexOfWebServiceURL)
          }
          val _tmpRelevantDate: String?
          if (_stmt.isNull(_columnIndexOfRelevantDate)) {
            _tmpRelevantDate = null
          } else {
            _tmpRelevantDate = _stmt.getText(_columnIndexOfRelevantDate)
          }
          val _tmpTransitType: String?
          if (_stmt.isNull(_columnIndexOfTransitType)) {
            _tmpTransitType = null
          } else {
            _tmpTransitType = _stmt.getText(_columnIndexOfTransitType)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmp: PassType?
          if (_tmpType == null) {
            _tmp = null
          } else {
            _tmp = __passTypeConverters.toPassType(_tmpType)
          }
          val _tmpUserCustomType: Int?
          if (_stmt.isNull(_columnIndexOfUserCustomType)) {
            _tmpUserCustomType = null
          } else {
            _tmpUserCustomType = _stmt.getLong(_columnIndexOfUserCustomType).toInt()
          }
          val _tmp_1: UserCustomType? = __passTypeConverters.toUserCustomType(_tmpUserCustomType)
          val _tmpBackendId: Int
          _tmpBackendId = _stmt.getLong(_columnIndexOfBackendId).toInt()
          val _tmpBackendHashedUuid: String
          _tmpBackendHashedUuid = _stmt.getText(_columnIndexOfBackendHashedUuid)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpPkPassFileId: String
          _tmpPkPassFileId = _stmt.getText(_columnIndexOfPkPassFileId)
          val _tmpAutoUpdate: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAutoUpdate).toInt()
          _tmpAutoUpdate = _tmp_2 != 0
          val _tmpVoided: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfVoided)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfVoided).toInt()
          }
          _tmpVoided = if (_tmp_3 == null) null else _tmp_3 != 0
          val _tmpSharingProhibited: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfSharingProhibited)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfSharingProhibited).toInt()
          }
          _tmpSharingProhibited = if (_tmp_4 == null) null else _tmp_4 != 0
          val _tmpExpirationDate: String?
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null
          } else {
            _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate)
          }
          val _tmpMaxDistance: Long?
          if (_stmt.isNull(_columnIndexOfMaxDistance)) {
            _tmpMaxDistance = null
          } else {
            _tmpMaxDistance = _stmt.getLong(_columnIndexOfMaxDistance)
          }
          val _tmpBarcode: Barcode?
          if (_stmt.isNull(_columnIndexOfAltText) && _stmt.isNull(_columnIndexOfFormat) &&
              _stmt.isNull(_columnIndexOfMessage) && _stmt.isNull(_columnIndexOfMessageEncoding)) {
            _tmpBarcode = null
          } else {
            val _tmpAltText: String?
            if (_stmt.isNull(_columnIndexOfAltText)) {
              _tmpAltText = null
            } else {
              _tmpAltText = _stmt.getText(_columnIndexOfAltText)
            }
            val _tmpFormat: String
            _tmpFormat = _stmt.getText(_columnIndexOfFormat)
            val _tmpMessage: String
            _tmpMessage = _stmt.getText(_columnIndexOfMessage)
            val _tmpMessageEncoding: String
            _tmpMessageEncoding = _stmt.getText(_columnIndexOfMessageEncoding)
            _tmpBarcode = Barcode(_tmpAltText, _tmpFormat, _tmpMessage, _tmpMessageEncoding)
          }
          _result = PassEntity(_tmpAuthenticationToken, _tmpPassTypeIdentifier, _tmpTeamIdentifier,
              _tmpBarcode, _tmpDescription, _tmpLogoText, _tmpBackgroundColor, _tmpForegroundColor,
              _tmpLabelColor, _tmpFormatVersion, _tmpOrganizationName, _tmpSerialNumber,
              _tmpWebServiceURL, _tmpRelevantDate, _tmpTransitType, _tmp, _tmp_1, _tmpBackendId,
              _tmpBackendHashedUuid, _tmpUuid, _tmpPkPassFileId, _tmpAutoUpdate, _tmpVoided,
              _tmpSharingProhibited, _tmpExpirationDate, _tmpMaxDistance)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
  })

  /**
   * Reads one last-update row for a pass, once per subscription, without watching the table. When
   * no row exists, the Maybe completes empty.
   */
  public override fun getLastUpdateByPassId(passId: String): Maybe<PassLastUpdateEntity> =
      RxRoom.createMaybe(__db, true, false, { _connection ->
      val _sql: String = "SELECT * FROM pass_last_update WHERE passId = ? LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, passId)
        // Indexes are looked up by name, so the column order returned by SELECT * does not matter
        // here.
        val _columnIndexOfPassId: Int = getColumnIndexOrThrow(_stmt, "passId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: PassLastUpdateEntity?
        if (_stmt.step()) {
          val _tmpPassId: String
          _tmpPassId = _stmt.getText(_columnIndexOfPassId)
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          // toZonedDateTime receives null for a NULL date column and decides what the entity gets.
          val _tmpDate = __generalTypeConverters.toZonedDateTime(_tmp)
          _result = PassLastUpdateEntity(_tmpPassId, _tmpDate)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
  })

  /**
   * Emits all locations of one pass, each paired with the pass's single importance row, or with
   * null when there is none. A pass with no locations gives an empty list. The query runs
   * read-only, outside a transaction, once per subscription.
   */
  public override fun getLocationsByPassId(passId: String): Single<List<PassLocation>> {
    // The SQL text is fixed per call outside the lambda. The lambda prepares it on the connection
    // it is given.
    val _sql: String = "SELECT * FROM pass_location_table WHERE passId = ?"
    return RxRoom.createSingle(__db, true, false, { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.bindText(1, passId)
          val _columnIndexOfPassId: Int = getColumnIndexOrThrow(_stmt, "passId")
          val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
          val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
          val _columnIndexOfTitleText: Int = getColumnIndexOrThrow(_stmt, "titleText")
          val _columnIndexOfRelevantText: Int = getColumnIndexOrThrow(_stmt, "relevantText")
          val _columnIndexOfRadius: Int = getColumnIndexOrThrow(_stmt, "radius")
          val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
          // Each location is wrapped with a null importance here, and the list is copied with the
          // real importance at the end.
          val _result: MutableList<PassLocation> = ArrayList<PassLocation>()
          while (_stmt.step()) {
            val _tmpPassId: String = _stmt.getText(_columnIndexOfPassId)
            val _tmpLatitude: Double = _stmt.getDouble(_columnIndexOfLatitude)
            val _tmpLongitude: Double = _stmt.getDouble(_columnIndexOfLongitude)
            val _tmpTitleText: String = _stmt.getText(_columnIndexOfTitleText)
            val _tmpRelevantText: String = _stmt.getText(_columnIndexOfRelevantText)
            // A NULL radius stays null rather than becoming 0.
            val _tmpRadius: Long? = if (_stmt.isNull(_columnIndexOfRadius)) null else
                _stmt.getLong(_columnIndexOfRadius)
            val _tmp: Int? = if (_stmt.isNull(_columnIndexOfIsActive)) null else
                _stmt.getLong(_columnIndexOfIsActive).toInt()
            // isActive uses the three-state Boolean encoding: NULL gives null and any non-zero
            // value gives true.
            val _tmpIsActive: Boolean? = if (_tmp == null) null else _tmp != 0
            // The importance slot starts as null and is filled in only after every location row
            // has been read.
            _result.add(PassLocation(PassLocationEntity(_tmpPassId, _tmpLatitude, _tmpLongitude, _tmpTitleText,
                _tmpRelevantText, _tmpRadius, _tmpIsActive), null))
          }
          // The importance row of the pass (the relation) goes with every location.
          val _importance: PassLocationImportanceEntity? = _connection.prepare(
              "SELECT `passId`,`importance` FROM `pass_location_importance_table` WHERE `passId` = ?").use { _rel ->
            _rel.bindText(1, passId)
            // Only the first importance row is used. Index 0 is passId and 1 is importance, in
            // SELECT order, and use closes this second statement even if reading throws.
            if (_rel.step()) PassLocationImportanceEntity(_rel.getText(0), _rel.getLong(1).toInt()) else null
          }
          // map builds a new list of copies carrying the fetched importance. The list of
          // null-importance entries built above is not returned.
          _result.map { PassLocation(it.location, _importance) }
        } finally {
          _stmt.close()
        }
    })
  }

  /**
   * Returns every pass_update row as an entity built from its passTypeId column alone. An empty
   * table gives an empty list, which a Single can emit.
   */
  public override fun getAllUpdates(): Single<List<PassUpdateEntity>> {
    return RxRoom.createSingle(__db, true, false, { _connection ->
        val _sql: String = "SELECT * FROM pass_update"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: MutableList<PassUpdateEntity> = ArrayList<PassUpdateEntity>()
          // The index is looked up before stepping, so even a query with zero rows checks that the
          // column exists.
          val _columnIndexOfPassTypeId: Int = getColumnIndexOrThrow(_stmt, "passTypeId")
          while (_stmt.step()) {
            _result.add(PassUpdateEntity(_stmt.getText(_columnIndexOfPassTypeId)))
          }
          _result
        } finally {
          _stmt.close()
        }
    })
  }

  /**
   * Reads one pass with all relations once per subscription, read-only and inside a transaction,
   * so the pass query and the relation queries agree. With no matching uuid, the lambda returns
   * null, which an RxJava Single cannot emit, so the subscriber gets an error rather than a value.
   */
  public override fun observePassDetailsByUuid(uuid: String): Single<PassWithFields> {
    // There is no LIMIT, so the first pass registers every row with this uuid, while the single
    // step after the fetches builds only the first.
    val _sql: String = "SELECT * FROM pass_table WHERE uuid = ?"
    return RxRoom.createSingle(__db, true, true, { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, uuid)
          val _columnIndexOfAuthenticationToken: Int =
              getColumnIndexOrThrow(_stmt, "authenticationToken")
          val _columnIndexOfPassTypeIdentifier: Int =
              getColumnIndexOrThrow(_stmt, "passTypeIdentifier")
          val _columnIndexOfTeamIdentifier: Int =
              getColumnIndexOrThrow(_stmt, "teamIdentifier")
          val _columnIndexOfDescription: Int =
              getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfLogoText: Int =
              getColumnIndexOrThrow(_stmt, "logoText")
          val _columnIndexOfBackgroundColor: Int =
              getColumnIndexOrThrow(_stmt, "backgroundColor")
          val _columnIndexOfForegroundColor: Int =
              getColumnIndexOrThrow(_stmt, "foregroundColor")
          val _columnIndexOfLabelColor: Int =
              getColumnIndexOrThrow(_stmt, "labelColor")
          val _columnIndexOfFormatVersion: Int =
              getColumnIndexOrThrow(_stmt, "formatVersion")
          val _columnIndexOfOrganizationName: Int =
              getColumnIndexOrThrow(_stmt, "organizationName")
          val _columnIndexOfSerialNumber: Int =
              getColumnIndexOrThrow(_stmt, "serialNumber")
          val _columnIndexOfWebServiceURL: Int =
              getColumnIndexOrThrow(_stmt, "webServiceURL")
          val _columnIndexOfRelevantDate: Int =
              getColumnIndexOrThrow(_stmt, "relevantDate")
          val _columnIndexOfTransitType: Int =
              getColumnIndexOrThrow(_stmt, "transitType")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfUserCustomType: Int =
              getColumnIndexOrThrow(_stmt, "userCustomType")
          val _columnIndexOfBackendId: Int =
              getColumnIndexOrThrow(_stmt, "backendId")
          val _columnIndexOfBackendHashedUuid: Int =
              getColumnIndexOrThrow(_stmt, "backendHashedUuid")
          val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
          val _columnIndexOfPkPassFileId: Int =
              getColumnIndexOrThrow(_stmt, "fileId")
          val _columnIndexOfAutoUpdate: Int =
              getColumnIndexOrThrow(_stmt, "autoUpdate")
          val _columnIndexOfVoided: Int = getColumnIndexOrThrow(_stmt, "voided")
          val _columnIndexOfSharingProhibited: Int =
              getColumnIndexOrThrow(_stmt, "sharingProhibited")
          val _columnIndexOfExpirationDate: Int =
              getColumnIndexOrThrow(_stmt, "expirationDate")
          val _columnIndexOfMaxDistance: Int =
              getColumnIndexOrThrow(_stmt, "maxDistance")
          val _columnIndexOfAltText: Int = getColumnIndexOrThrow(_stmt, "altText")
          val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
          val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
          val _columnIndexOfMessageEncoding: Int =
              getColumnIndexOrThrow(_stmt, "messageEncoding")
          // The maps are local to this run, so each subscription starts with empty relations.
          val _collectionFields: ArrayMap<String, MutableList<PassFieldEntity>> = ArrayMap()
          val _collectionLocations: ArrayMap<String, MutableList<PassLocationEntity>> = ArrayMap()
          val _collectionImportance: ArrayMap<String, PassLocationImportanceEntity?> = ArrayMap()
          val _collectionLocaleFields: ArrayMap<String, MutableList<PassLocaleFieldEntity>> =
              ArrayMap()
          val _collectionStoreIdentifiers: ArrayMap<String, MutableList<PassAssociatedStoreIdentifier>> =
              ArrayMap()
          val _collectionLastUpdate: ArrayMap<String, PassLastUpdateEntity?> = ArrayMap()
          // Even for one expected pass, the rows are read twice. The keys gathered here drive the
          // relation queries before the pass itself is built.
          while (_stmt.step()) {
            val _tmpKey: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionFields.containsKey(_tmpKey)) {
              _collectionFields.put(_tmpKey, ArrayList<PassFieldEntity>())
            }
            val _tmpKey_1: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionLocations.containsKey(_tmpKey_1)) {
              _collectionLocations.put(_tmpKey_1, ArrayList<PassLocationEntity>())
            }
            val _tmpKey_2: String = _stmt.getText(_columnIndexOfUuid)
            _collectionImportance.put(_tmpKey_2, null)
            val _tmpKey_3: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionLocaleFields.containsKey(_tmpKey_3)) {
              _collectionLocaleFields.put(_tmpKey_3, ArrayList<PassLocaleFieldEntity>())
            }
            val _tmpKey_4: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionStoreIdentifiers.containsKey(_tmpKey_4)) {
              _collectionStoreIdentifiers.put(_tmpKey_4,
                  ArrayList<PassAssociatedStoreIdentifier>())
            }
            val _tmpKey_5: String = _stmt.getText(_columnIndexOfUuid)
            _collectionLastUpdate.put(_tmpKey_5, null)
          }
          // Rewinding keeps the bound uuid, so the next step reads the same first row again.
          _stmt.reset()
          __fetchRelationshippass_field_tableAscompCzWelnorexPortmonkaPassesModelPassFieldEntity(_connection,
              _collectionFields)
          __fetchRelationshippass_location_tableAscompCzWelnorexPortmonkaPassesModelPassLocationEntity(_connection,
              _collectionLocations)
          __fetchRelationshippass_location_importance_tableAscompCzWelnorexPortmonkaPassesModelPassLocationImportanceEntity(_connection,
              _collectionImportance)
          __fetchRelationshippass_field_locale_tableAscompCzWelnorexPortmonkaPassesModelPassLocaleFieldEntity(_connection,
              _collectionLocaleFields)
          __fetchRelationshippass_associated_stores_identifiers_tableAscompCzWelnorexPortmonkaPassesModelPassAssociatedStoreIdentifier(_connection,
              _collectionStoreIdentifiers)
          __fetchRelationshippass_last_updateAscompCzWelnorexPortmonkaPassesModelPassLastUpdateEntity(_connection,
              _collectionLastUpdate)
          // Only one step is taken. A second row with the same uuid would be ignored here,
          // although its relations were fetched under the same key.
          val _result: PassWithFields?
          if (_stmt.step()) {
            val _tmpObj: PassEntity
            val _tmpAuthenticationToken: String?
            if (_stmt.isNull(_columnIndexOfAuthenticationToken)) {
              _tmpAuthenticationToken = null
            } else {
              _tmpAuthenticationToken = _stmt.getText(_columnIndexOfAuthenticationToken)
            }
            val _tmpPassTypeIdentifier: String
            _tmpPassTypeIdentifier = _stmt.getText(_columnIndexOfPassTypeIdentifier)
            val _tmpTeamIdentifier: String
            _tmpTeamIdentifier = _stmt.getText(_columnIndexOfTeamIdentifier)
            val _tmpDescription: String
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            val _tmpLogoText: String?
            if (_stmt.isNull(_columnIndexOfLogoText)) {
              _tmpLogoText = null
            } else {
              _tmpLogoText = _stmt.getText(_columnIndexOfLogoText)
            }
            val _tmpBackgroundColor: Int?
            if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
              _tmpBackgroundColor = null
            } else {
              _tmpBackgroundColor = _stmt.getLong(_columnIndexOfBackgroundColor).toInt()
            }
            val _tmpForegroundColor: Int?
            if (_stmt.isNull(_columnIndexOfForegroundColor)) {
              _tmpForegroundColor = null
            } else {
              _tmpForegroundColor = _stmt.getLong(_columnIndexOfForegroundColor).toInt()
            }
            val _tmpLabelColor: Int?
            if (_stmt.isNull(_columnIndexOfLabelColor)) {
              _tmpLabelColor = null
            } else {
              _tmpLabelColor = _stmt.getLong(_columnIndexOfLabelColor).toInt()
            }
            val _tmpFormatVersion: Int
            _tmpFormatVersion = _stmt.getLong(_columnIndexOfFormatVersion).toInt()
            val _tmpOrganizationName: String
            _tmpOrganizationName = _stmt.getText(_columnIndexOfOrganizationName)
            val _tmpSerialNumber: String
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            val _tmpWebServiceURL: String?
            if (_stmt.isNull(_columnIndexOfWebServiceURL)) {
              _tmpWebServiceURL = null
            } else {
              _tmpWebServiceURL = _stmt.getText(_columnIndexOfWebServiceURL)
            }
            val _tmpRelevantDate: String?
            if (_stmt.isNull(_columnIndexOfRelevantDate)) {
              _tmpRelevantDate = null
            } else {
              _tmpRelevantDate = _stmt.getText(_columnIndexOfRelevantDate)
            }
            val _tmpTransitType: String?
            if (_stmt.isNull(_columnIndexOfTransitType)) {
              _tmpTransitType = null
            } else {
              _tmpTransitType = _stmt.getText(_columnIndexOfTransitType)
            }
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            val _tmp: PassType?
            if (_tmpType == null) {
              _tmp = null
            } else {
              _tmp = __passTypeConverters.toPassType(_tmpType)
            }
            val _tmpUserCustomType: Int?
            if (_stmt.isNull(_columnIndexOfUserCustomType)) {
              _tmpUserCustomType = null
            } else {
              _tmpUserCustomType = _stmt.getLong(_columnIndexOfUserCustomType).toInt()
            }
            val _tmp_1: UserCustomType? = __passTypeConverters.toUserCustomType(_tmpUserCustomType)
            val _tmpBackendId: Int
            _tmpBackendId = _stmt.getLong(_columnIndexOfBackendId).toInt()
            val _tmpBackendHashedUuid: String
            _tmpBackendHashedUuid = _stmt.getText(_columnIndexOfBackendHashedUuid)
            val _tmpUuid: String
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            val _tmpPkPassFileId: String
            _tmpPkPassFileId = _stmt.getText(_columnIndexOfPkPassFileId)
            val _tmpAutoUpdate: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfAutoUpdate).toInt()
            _tmpAutoUpdate = _tmp_2 != 0
            val _tmpVoided: Boolean?
            val _tmp_3: Int?
            if (_stmt.isNull(_columnIndexOfVoided)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_columnIndexOfVoided).toInt()
            }
            _tmpVoided = if (_tmp_3 == null) null else _tmp_3 != 0
            val _tmpSharingProhibited: Boolean?
            val _tmp_4: Int?
            if (_stmt.isNull(_columnIndexOfSharingProhibited)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getLong(_columnIndexOfSharingProhibited).toInt()
            }
            _tmpSharingProhibited = if (_tmp_4 == null) null else _tmp_4 != 0
            val _tmpExpirationDate: String?
            if (_stmt.isNull(_columnIndexOfExpirationDate)) {
              _tmpExpirationDate = null
            } else {
              _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate)
            }
            val _tmpMaxDistance: Long?
            if (_stmt.isNull(_columnIndexOfMaxDistance)) {
              _tmpMaxDistance = null
            } else {
              _tmpMaxDistance = _stmt.getLong(_columnIndexOfMaxDistance)
            }
            val _tmpBarcode: Barcode?
            if (_stmt.isNull(_columnIndexOfAltText) && _stmt.isNull(_columnIndexOfFormat) &&
                _stmt.isNull(_columnIndexOfMessage) && _stmt.isNull(_columnIndexOfMessageEncoding)) {
              _tmpBarcode = null
            } else {
              val _tmpAltText: String?
              if (_stmt.isNull(_columnIndexOfAltText)) {
                _tmpAltText = null
              } else {
                _tmpAltText = _stmt.getText(_columnIndexOfAltText)
              }
              val _tmpFormat: String
              _tmpFormat = _stmt.getText(_columnIndexOfFormat)
              val _tmpMessage: String
              _tmpMessage = _stmt.getText(_columnIndexOfMessage)
              val _tmpMessageEncoding: String
              _tmpMessageEncoding = _stmt.getText(_columnIndexOfMessageEncoding)
              _tmpBarcode = Barcode(_tmpAltText, _tmpFormat, _tmpMessage, _tmpMessageEncoding)
            }
            _tmpObj = PassEntity(_tmpAuthenticationToken, _tmpPassTypeIdentifier, _tmpTeamIdentifier,
                _tmpBarcode, _tmpDescription, _tmpLogoText, _tmpBackgroundColor,
                _tmpForegroundColor, _tmpLabelColor, _tmpFormatVersion, _tmpOrganizationName,
                _tmpSerialNumber, _tmpWebServiceURL, _tmpRelevantDate, _tmpTransitType, _tmp, _tmp_1,
                _tmpBackendId, _tmpBackendHashedUuid, _tmpUuid, _tmpPkPassFileId, _tmpAutoUpdate,
                _tmpVoided, _tmpSharingProhibited, _tmpExpirationDate, _tmpMaxDistance)
            val _tmpKey_6: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpFieldsCollection: MutableList<PassFieldEntity> =
                _collectionFields.getValue(_tmpKey_6)
            val _tmpKey_7: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpLocationsCollection: MutableList<PassLocationEntity> =
                _collectionLocations.getValue(_tmpKey_7)
            val _tmpKey_8: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpImportance: PassLocationImportanceEntity? = _collectionImportance.get(
                _tmpKey_8)
            val _tmpKey_9: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpLocaleFieldsCollection: MutableList<PassLocaleFieldEntity> =
                _collectionLocaleFields.getValue(_tmpKey_9)
            val _tmpKey_10: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpStoreIdentifiersCollection: MutableList<PassAssociatedStoreIdentifier> =
                _collectionStoreIdentifiers.getValue(_tmpKey_10)
            val _tmpKey_11: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpLastUpdate: PassLastUpdateEntity? = _collectionLastUpdate.get(
                _tmpKey_11)
            _result = PassWithFields(_tmpObj, _tmpFieldsCollection, _tmpLocationsCollection,
                _tmpImportance, _tmpLocaleFieldsCollection, _tmpStoreIdentifiersCollection,
                _tmpLastUpdate)
          } else {
            _result = null
          }
          // A null _result here becomes the Single's error path described above.
          _result
        } finally {
          _stmt.close()
        }
    })
  }

  /**
   * The Flowable re-runs the query whenever any listed table changes. The true flag runs the
   * pass query and the relation queries in one transaction, so they read the same data.
   */
  public override fun getPassDetailsByUuid(uuid: String): Flowable<PassWithFields> {
    // The SQL string is built once per call, outside the lambda that runs for each emission.
    val _sql: String = "SELECT * FROM pass_table WHERE uuid = ?"
    return RxRoom.createFlowable(__db, true, arrayOf(
        "pass_field_table",
        "pass_location_table",
        "pass_location_importance_table",
        "pass_field_locale_table",
        "pass_associated_stores_identifiers_table",
        "pass_last_update",
        "pass_table"), { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.bindText(1, uuid)
          val _columnIndexOfAuthenticationToken: Int =
              getColumnIndexOrThrow(_stmt, "authenticationToken")
          val _columnIndexOfPassTypeIdentifier: Int =
              getColumnIndexOrThrow(_stmt, "passTypeIdentifier")
          val _columnIndexOfTeamIdentifier: Int =
              getColumnIndexOrThrow(_stmt, "teamIdentifier")
          val _columnIndexOfDescription: Int =
              getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfLogoText: Int =
              getColumnIndexOrThrow(_stmt, "logoText")
          val _columnIndexOfBackgroundColor: Int =
              getColumnIndexOrThrow(_stmt, "backgroundColor")
          val _columnIndexOfForegroundColor: Int =
              getColumnIndexOrThrow(_stmt, "foregroundColor")
          val _columnIndexOfLabelColor: Int =
              getColumnIndexOrThrow(_stmt, "labelColor")
          val _columnIndexOfFormatVersion: Int =
              getColumnIndexOrThrow(_stmt, "formatVersion")
          val _columnIndexOfOrganizationName: Int =
              getColumnIndexOrThrow(_stmt, "organizationName")
          val _columnIndexOfSerialNumber: Int =
              getColumnIndexOrThrow(_stmt, "serialNumber")
          val _columnIndexOfWebServiceURL: Int =
              getColumnIndexOrThrow(_stmt, "webServiceURL")
          val _columnIndexOfRelevantDate: Int =
              getColumnIndexOrThrow(_stmt, "relevantDate")
          val _columnIndexOfTransitType: Int =
              getColumnIndexOrThrow(_stmt, "transitType")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfUserCustomType: Int =
              getColumnIndexOrThrow(_stmt, "userCustomType")
          val _columnIndexOfBackendId: Int =
              getColumnIndexOrThrow(_stmt, "backendId")
          val _columnIndexOfBackendHashedUuid: Int =
              getColumnIndexOrThrow(_stmt, "backendHashedUuid")
          val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
          val _columnIndexOfPkPassFileId: Int =
              getColumnIndexOrThrow(_stmt, "fileId")
          val _columnIndexOfAutoUpdate: Int =
              getColumnIndexOrThrow(_stmt, "autoUpdate")
          val _columnIndexOfVoided: Int = getColumnIndexOrThrow(_stmt, "voided")
          val _columnIndexOfSharingProhibited: Int =
              getColumnIndexOrThrow(_stmt, "sharingProhibited")
          val _columnIndexOfExpirationDate: Int =
              getColumnIndexOrThrow(_stmt, "expirationDate")
          val _columnIndexOfMaxDistance: Int =
              getColumnIndexOrThrow(_stmt, "maxDistance")
          val _columnIndexOfAltText: Int = getColumnIndexOrThrow(_stmt, "altText")
          val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
          val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
          val _columnIndexOfMessageEncoding: Int =
              getColumnIndexOrThrow(_stmt, "messageEncoding")
          // The maps are created inside the lambda, so every re-run after a table change rebuilds
          // them and never shares lists with an earlier emission.
          val _collectionFields: ArrayMap<String, MutableList<PassFieldEntity>> = ArrayMap()
          val _collectionLocations: ArrayMap<String, MutableList<PassLocationEntity>> = ArrayMap()
          val _collectionImportance: ArrayMap<String, PassLocationImportanceEntity?> = ArrayMap()
          val _collectionLocaleFields: ArrayMap<String, MutableList<PassLocaleFieldEntity>> =
              ArrayMap()
          val _collectionStoreIdentifiers: ArrayMap<String, MutableList<PassAssociatedStoreIdentifier>> =
              ArrayMap()
          val _collectionLastUpdate: ArrayMap<String, PassLastUpdateEntity?> = ArrayMap()
          while (_stmt.step()) {
            val _tmpKey: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionFields.containsKey(_tmpKey)) {
              _collectionFields.put(_tmpKey, ArrayList<PassFieldEntity>())
            }
            val _tmpKey_1: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionLocations.containsKey(_tmpKey_1)) {
              _collectionLocations.put(_tmpKey_1, ArrayList<PassLocationEntity>())
            }
            val _tmpKey_2: String = _stmt.getText(_columnIndexOfUuid)
            _collectionImportance.put(_tmpKey_2, null)
            val _tmpKey_3: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionLocaleFields.containsKey(_tmpKey_3)) {
              _collectionLocaleFields.put(_tmpKey_3, ArrayList<PassLocaleFieldEntity>())
            }
            val _tmpKey_4: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionStoreIdentifiers.containsKey(_tmpKey_4)) {
              _collectionStoreIdentifiers.put(_tmpKey_4,
                  ArrayList<PassAssociatedStoreIdentifier>())
            }
            val _tmpKey_5: String = _stmt.getText(_columnIndexOfUuid)
            _collectionLastUpdate.put(_tmpKey_5, null)
          }
          _stmt.reset()
          __fetchRelationshippass_field_tableAscompCzWelnorexPortmonkaPassesModelPassFieldEntity(_connection,
              _collectionFields)
          __fetchRelationshippass_location_tableAscompCzWelnorexPortmonkaPassesModelPassLocationEntity(_connection,
              _collectionLocations)
          __fetchRelationshippass_location_importance_tableAscompCzWelnorexPortmonkaPassesModelPassLocationImportanceEntity(_connection,
              _collectionImportance)
          __fetchRelationshippass_field_locale_tableAscompCzWelnorexPortmonkaPassesModelPassLocaleFieldEntity(_connection,
              _collectionLocaleFields)
          __fetchRelationshippass_associated_stores_identifiers_tableAscompCzWelnorexPortmonkaPassesModelPassAssociatedStoreIdentifier(_connection,
              _collectionStoreIdentifiers)
          __fetchRelationshippass_last_updateAscompCzWelnorexPortmonkaPassesModelPassLastUpdateEntity(_connection,
              _collectionLastUpdate)
          // Each emission carries the pass as it stands after the change that triggered the
          // re-run, with relations read in the same transaction.
          val _result: PassWithFields?
          if (_stmt.step()) {
            val _tmpObj: PassEntity
            val _tmpAuthenticationToken: String?
            if (_stmt.isNull(_columnIndexOfAuthenticationToken)) {
              _tmpAuthenticationToken = null
            } else {
              _tmpAuthenticationToken = _stmt.getText(_columnIndexOfAuthenticationToken)
            }
            val _tmpPassTypeIdentifier: String
            _tmpPassTypeIdentifier = _stmt.getText(_columnIndexOfPassTypeIdentifier)
            val _tmpTeamIdentifier: String
            _tmpTeamIdentifier = _stmt.getText(_columnIndexOfTeamIdentifier)
            val _tmpDescription: String
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            val _tmpLogoText: String?
            if (_stmt.isNull(_columnIndexOfLogoText)) {
              _tmpLogoText = null
            } else {
              _tmpLogoText = _stmt.getText(_columnIndexOfLogoText)
            }
            val _tmpBackgroundColor: Int?
            if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
              _tmpBackgroundColor = null
            } else {
              _tmpBackgroundColor = _stmt.getLong(_columnIndexOfBackgroundColor).toInt()
            }
            val _tmpForegroundColor: Int?
            if (_stmt.isNull(_columnIndexOfForegroundColor)) {
              _tmpForegroundColor = null
            } else {
              _tmpForegroundColor = _stmt.getLong(_columnIndexOfForegroundColor).toInt()
            }
            val _tmpLabelColor: Int?
            if (_stmt.isNull(_columnIndexOfLabelColor)) {
              _tmpLabelColor = null
            } else {
              _tmpLabelColor = _stmt.getLong(_columnIndexOfLabelColor).toInt()
            }
            val _tmpFormatVersion: Int
            _tmpFormatVersion = _stmt.getLong(_columnIndexOfFormatVersion).toInt()
            val _tmpOrganizationName: String
            _tmpOrganizationName = _stmt.getText(_columnIndexOfOrganizationName)
            val _tmpSerialNumber: String
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            val _tmpWebServiceURL: String?
            if (_stmt.isNull(_columnIndexOfWebServiceURL)) {
              _tmpWebServiceURL = null
            } else {
              _tmpWebServiceURL = _stmt.getText(_columnIndexOfWebServiceURL)
            }
            val _tmpRelevantDate: String?
            if (_stmt.isNull(_columnIndexOfRelevantDate)) {
              _tmpRelevantDate = null
            } else {
              _tmpRelevantDate = _stmt.getText(_columnIndexOfRelevantDate)
            }
            val _tmpTransitType: String?
            if (_stmt.isNull(_columnIndexOfTransitType)) {
              _tmpTransitType = null
            } else {
              _tmpTransitType = _stmt.getText(_columnIndexOfTransitType)
            }
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            val _tmp: PassType?
            if (_tmpType == null) {
              _tmp = null
            } else {
              _tmp = __passTypeConverters.toPassType(_tmpType)
            }
            val _tmpUserCustomType: Int?
            if (_stmt.isNull(_columnIndexOfUserCustomType)) {
              _tmpUserCustomType = null
            } else {
              _tmpUserCustomType = _stmt.getLong(_columnIndexOfUserCustomType).toInt()
            }
            val _tmp_1: UserCustomType? = __passTypeConverters.toUserCustomType(_tmpUserCustomType)
            val _tmpBackendId: Int
            _tmpBackendId = _stmt.getLong(_columnIndexOfBackendId).toInt()
            val _tmpBackendHashedUuid: String
            _tmpBackendHashedUuid = _stmt.getText(_columnIndexOfBackendHashedUuid)
            val _tmpUuid: String
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            val _tmpPkPassFileId: String
            _tmpPkPassFileId = _stmt.getText(_columnIndexOfPkPassFileId)
            val _tmpAutoUpdate: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfAutoUpdate).toInt()
            _tmpAutoUpdate = _tmp_2 != 0
            val _tmpVoided: Boolean?
            val _tmp_3: Int?
            if (_stmt.isNull(_columnIndexOfVoided)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_columnIndexOfVoided).toInt()
            }
            _tmpVoided = if (_tmp_3 == null) null else _tmp_3 != 0
            val _tmpSharingProhibited: Boolean?
            val _tmp_4: Int?
            if (_stmt.isNull(_columnIndexOfSharingProhibited)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getLong(_columnIndexOfSharingProhibited).toInt()
            }
            _tmpSharingProhibited = if (_tmp_4 == null) null else _tmp_4 != 0
            val _tmpExpirationDate: String?
            if (_stmt.isNull(_columnIndexOfExpirationDate)) {
              _tmpExpirationDate = null
            } else {
              _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate)
            }
            val _tmpMaxDistance: Long?
            if (_stmt.isNull(_columnIndexOfMaxDistance)) {
              _tmpMaxDistance = null
            } else {
              _tmpMaxDistance = _stmt.getLong(_columnIndexOfMaxDistance)
            }
            val _tmpBarcode: Barcode?
            if (_stmt.isNull(_columnIndexOfAltText) && _stmt.isNull(_columnIndexOfFormat) &&
                _stmt.isNull(_columnIndexOfMessage) && _stmt.isNull(_columnIndexOfMessageEncoding)) {
              _tmpBarcode = null
            } else {
              val _tmpAltText: String?
              if (_stmt.isNull(_columnIndexOfAltText)) {
                _tmpAltText = null
              } else {
                _tmpAltText = _stmt.getText(_columnIndexOfAltText)
              }
              val _tmpFormat: String
              _tmpFormat = _stmt.getText(_columnIndexOfFormat)
              val _tmpMessage: String
              _tmpMessage = _stmt.getText(_columnIndexOfMessage)
              val _tmpMessageEncoding: String
              _tmpMessageEncoding = _stmt.getText(_columnIndexOfMessageEncoding)
              _tmpBarcode = Barcode(_tmpAltText, _tmpFormat, _tmpMessage, _tmpMessageEncoding)
            }
            _tmpObj = PassEntity(_tmpAuthenticationToken, _tmpPassTypeIdentifier, _tmpTeamIdentifier,
                _tmpBarcode, _tmpDescription, _tmpLogoText, _tmpBackgroundColor,
                _tmpForegroundColor, _tmpLabelColor, _tmpFormatVersion, _tmpOrganizationName,
                _tmpSerialNumber, _tmpWebServiceURL, _tmpRelevantDate, _tmpTransitType, _tmp, _tmp_1,
                _tmpBackendId, _tmpBackendHashedUuid, _tmpUuid, _tmpPkPassFileId, _tmpAutoUpdate,
                _tmpVoided, _tmpSharingProhibited, _tmpExpirationDate, _tmpMaxDistance)
            val _tmpKey_6: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpFieldsCollection: MutableList<PassFieldEntity> =
                _collectionFields.getValue(_tmpKey_6)
            val _tmpKey_7: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpLocationsCollection: MutableList<PassLocationEntity> =
                _collectionLocations.getValue(_tmpKey_7)
            val _tmpKey_8: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpImportance: PassLocationImportanceEntity? = _collectionImportance.get(
                _tmpKey_8)
            val _tmpKey_9: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpLocaleFieldsCollection: MutableList<PassLocaleFieldEntity> =
                _collectionLocaleFields.getValue(_tmpKey_9)
            val _tmpKey_10: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpStoreIdentifiersCollection: MutableList<PassAssociatedStoreIdentifier> =
                _collectionStoreIdentifiers.getValue(_tmpKey_10)
            val _tmpKey_11: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpLastUpdate: PassLastUpdateEntity? = _collectionLastUpdate.get(
                _tmpKey_11)
            _result = PassWithFields(_tmpObj, _tmpFieldsCollection, _tmpLocationsCollection,
                _tmpImportance, _tmpLocaleFieldsCollection, _tmpStoreIdentifiersCollection,
                _tmpLastUpdate)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
    })
  }

  /**
   * A one-shot read of a pass with its relations. LIMIT 1 lets the first pass register at most one
   * uuid, so each relation query binds a single key. A missing pass completes the Maybe empty.
   */
  public override fun getPassWithDetailsByUuid(uuid: String): Maybe<PassWithFields> {
    // Unlike observePassDetailsByUuid, this query has LIMIT 1, so at most one pass row reaches the
    // mapping.
    val _sql: String = "SELECT * FROM pass_table WHERE uuid = ?  LIMIT 1"
    return RxRoom.createMaybe(__db, true, true, { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.bindText(1, uuid)
          val _columnIndexOfAuthenticationToken: Int =
              getColumnIndexOrThrow(_stmt, "authenticationToken")
          val _columnIndexOfPassTypeIdentifier: Int =
              getColumnIndexOrThrow(_stmt, "passTypeIdentifier")
          val _columnIndexOfTeamIdentifier: Int =
              getColumnIndexOrThrow(_stmt, "teamIdentifier")
          val _columnIndexOfDescription: Int =
              getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfLogoText: Int =
              getColumnIndexOrThrow(_stmt, "logoText")
          val _columnIndexOfBackgroundColor: Int =
              getColumnIndexOrThrow(_stmt, "backgroundColor")
          val _columnIndexOfForegroundColor: Int =
              getColumnIndexOrThrow(_stmt, "foregroundColor")
          val _columnIndexOfLabelColor: Int =
              getColumnIndexOrThrow(_stmt, "labelColor")
          val _columnIndexOfFormatVersion: Int =
              getColumnIndexOrThrow(_stmt, "formatVersion")
          val _columnIndexOfOrganizationName: Int =
              getColumnIndexOrThrow(_stmt, "organizationName")
          val _columnIndexOfSerialNumber: Int =
              getColumnIndexOrThrow(_stmt, "serialNumber")
          val _columnIndexOfWebServiceURL: Int =
              getColumnIndexOrThrow(_stmt, "webServiceURL")
          val _columnIndexOfRelevantDate: Int =
              getColumnIndexOrThrow(_stmt, "relevantDate")
          val _columnIndexOfTransitType: Int =
              getColumnIndexOrThrow(_stmt, "transitType")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfUserCustomType: Int =
              getColumnIndexOrThrow(_stmt, "userCustomType")
          val _columnIndexOfBackendId: Int =
              getColumnIndexOrThrow(_stmt, "backendId")
          val _columnIndexOfBackendHashedUuid: Int =
              getColumnIndexOrThrow(_stmt, "backendHashedUuid")
          val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
          val _columnIndexOfPkPassFileId: Int =
              getColumnIndexOrThrow(_stmt, "fileId")
          val _columnIndexOfAutoUpdate: Int =
              getColumnIndexOrThrow(_stmt, "autoUpdate")
          val _columnIndexOfVoided: Int = getColumnIndexOrThrow(_stmt, "voided")
          val _columnIndexOfSharingProhibited: Int =
              getColumnIndexOrThrow(_stmt, "sharingProhibited")
          val _columnIndexOfExpirationDate: Int =
              getColumnIndexOrThrow(_stmt, "expirationDate")
          val _columnIndexOfMaxDistance: Int =
              getColumnIndexOrThrow(_stmt, "maxDistance")
          val _columnIndexOfAltText: Int = getColumnIndexOrThrow(_stmt, "altText")
          val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
          val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
          val _columnIndexOfMessageEncoding: Int =
              getColumnIndexOrThrow(_stmt, "messageEncoding")
          val _collectionFields: ArrayMap<String, MutableList<PassFieldEntity>> = ArrayMap()
          val _collectionLocations: ArrayMap<String, MutableList<PassLocationEntity>> = ArrayMap()
          val _collectionImportance: ArrayMap<String, PassLocationImportanceEntity?> = ArrayMap()
          val _collectionLocaleFields: ArrayMap<String, MutableList<PassLocaleFieldEntity>> =
              ArrayMap()
          val _collectionStoreIdentifiers: ArrayMap<String, MutableList<PassAssociatedStoreIdentifier>> =
              ArrayMap()
          val _collectionLastUpdate: ArrayMap<String, PassLastUpdateEntity?> = ArrayMap()
          while (_stmt.step()) {
            val _tmpKey: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionFields.containsKey(_tmpKey)) {
              _collectionFields.put(_tmpKey, ArrayList<PassFieldEntity>())
            }
            val _tmpKey_1: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionLocations.containsKey(_tmpKey_1)) {
              _collectionLocations.put(_tmpKey_1, ArrayList<PassLocationEntity>())
            }
            val _tmpKey_2: String = _stmt.getText(_columnIndexOfUuid)
            _collectionImportance.put(_tmpKey_2, null)
            val _tmpKey_3: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionLocaleFields.containsKey(_tmpKey_3)) {
              _collectionLocaleFields.put(_tmpKey_3, ArrayList<PassLocaleFieldEntity>())
            }
            val _tmpKey_4: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionStoreIdentifiers.containsKey(_tmpKey_4)) {
              _collectionStoreIdentifiers.put(_tmpKey_4,
                  ArrayList<PassAssociatedStoreIdentifier>())
            }
            val _tmpKey_5: String = _stmt.getText(_columnIndexOfUuid)
            _collectionLastUpdate.put(_tmpKey_5, null)
          }
          _stmt.reset()
          __fetchRelationshippass_field_tableAscompCzWelnorexPortmonkaPassesModelPassFieldEntity(_connection,
              _collectionFields)
          __fetchRelationshippass_location_tableAscompCzWelnorexPortmonkaPassesModelPassLocationEntity(_connection,
              _collectionLocations)
          __fetchRelationshippass_location_importance_tableAscompCzWelnorexPortmonkaPassesModelPassLocationImportanceEntity(_connection,
              _collectionImportance)
          __fetchRelationshippass_field_locale_tableAscompCzWelnorexPortmonkaPassesModelPassLocaleFieldEntity(_connection,
              _collectionLocaleFields)
          __fetchRelationshippass_associated_stores_identifiers_tableAscompCzWelnorexPortmonkaPassesModelPassAssociatedStoreIdentifier(_connection,
              _collectionStoreIdentifiers)
          __fetchRelationshippass_last_updateAscompCzWelnorexPortmonkaPassesModelPassLastUpdateEntity(_connection,
              _collectionLastUpdate)
          // The result is null when no row matched, and the Maybe then completes without a value.
          val _result: PassWithFields?
          if (_stmt.step()) {
            val _tmpObj: PassEntity
            val _tmpAuthenticationToken: String?
            if (_stmt.isNull(_columnIndexOfAuthenticationToken)) {
              _tmpAuthenticationToken = null
            } else {
              _tmpAuthenticationToken = _stmt.getText(_columnIndexOfAuthenticationToken)
            }
            val _tmpPassTypeIdentifier: String
            _tmpPassTypeIdentifier = _stmt.getText(_columnIndexOfPassTypeIdentifier)
            val _tmpTeamIdentifier: String
            _tmpTeamIdentifier = _stmt.getText(_columnIndexOfTeamIdentifier)
            val _tmpDescription: String
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            val _tmpLogoText: String?
            if (_stmt.isNull(_columnIndexOfLogoText)) {
              _tmpLogoText = null
            } else {
              _tmpLogoText = _stmt.getText(_columnIndexOfLogoText)
            }
            val _tmpBackgroundColor: Int?
            if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
              _tmpBackgroundColor = null
            } else {
              _tmpBackgroundColor = _stmt.getLong(_columnIndexOfBackgroundColor).toInt()
            }
            val _tmpForegroundColor: Int?
            if (_stmt.isNull(_columnIndexOfForegroundColor)) {
              _tmpForegroundColor = null
            } else {
              _tmpForegroundColor = _stmt.getLong(_columnIndexOfForegroundColor).toInt()
            }
            val _tmpLabelColor: Int?
            if (_stmt.isNull(_columnIndexOfLabelColor)) {
              _tmpLabelColor = null
            } else {
              _tmpLabelColor = _stmt.getLong(_columnIndexOfLabelColor).toInt()
            }
            val _tmpFormatVersion: Int
            _tmpFormatVersion = _stmt.getLong(_columnIndexOfFormatVersion).toInt()
            val _tmpOrganizationName: String
            _tmpOrganizationName = _stmt.getText(_columnIndexOfOrganizationName)
            val _tmpSerialNumber: String
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            val _tmpWebServiceURL: String?
            if (_stmt.isNull(_columnIndexOfWebServiceURL)) {
              _tmpWebServiceURL = null
            } else {
              _tmpWebServiceURL = _stmt.getText(_columnIndexOfWebServiceURL)
            }
            val _tmpRelevantDate: String?
            if (_stmt.isNull(_columnIndexOfRelevantDate)) {
              _tmpRelevantDate = null
            } else {
              _tmpRelevantDate = _stmt.getText(_columnIndexOfRelevantDate)
            }
            val _tmpTransitType: String?
            if (_stmt.isNull(_columnIndexOfTransitType)) {
              _tmpTransitType = null
            } else {
              _tmpTransitType = _stmt.getText(_columnIndexOfTransitType)
            }
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            val _tmp: PassType?
            if (_tmpType == null) {
              _tmp = null
            } else {
              _tmp = __passTypeConverters.toPassType(_tmpType)
            }
            val _tmpUserCustomType: Int?
            if (_stmt.isNull(_columnIndexOfUserCustomType)) {
              _tmpUserCustomType = null
            } else {
              _tmpUserCustomType = _stmt.getLong(_columnIndexOfUserCustomType).toInt()
            }
            val _tmp_1: UserCustomType? = __passTypeConverters.toUserCustomType(_tmpUserCustomType)
            val _tmpBackendId: Int
            _tmpBackendId = _stmt.getLong(_columnIndexOfBackendId).toInt()
            val _tmpBackendHashedUuid: String
            _tmpBackendHashedUuid = _stmt.getText(_columnIndexOfBackendHashedUuid)
            val _tmpUuid: String
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            val _tmpPkPassFileId: String
            _tmpPkPassFileId = _stmt.getText(_columnIndexOfPkPassFileId)
            val _tmpAutoUpdate: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfAutoUpdate).toInt()
            _tmpAutoUpdate = _tmp_2 != 0
            val _tmpVoided: Boolean?
            val _tmp_3: Int?
            if (_stmt.isNull(_columnIndexOfVoided)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_columnIndexOfVoided).toInt()
            }
            _tmpVoided = if (_tmp_3 == null) null else _tmp_3 != 0
            val _tmpSharingProhibited: Boolean?
            val _tmp_4: Int?
            if (_stmt.isNull(_columnIndexOfSharingProhibited)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getLong(_columnIndexOfSharingProhibited).toInt()
            }
            _tmpSharingProhibited = if (_tmp_4 == null) null else _tmp_4 != 0
            val _tmpExpirationDate: String?
            if (_stmt.isNull(_columnIndexOfExpirationDate)) {
              _tmpExpirationDate = null
            } else {
              _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate)
            }
            val _tmpMaxDistance: Long?
            if (_stmt.isNull(_columnIndexOfMaxDistance)) {
              _tmpMaxDistance = null
            } else {
              _tmpMaxDistance = _stmt.getLong(_columnIndexOfMaxDistance)
            }
            val _tmpBarcode: Barcode?
            if (_stmt.isNull(_columnIndexOfAltText) && _stmt.isNull(_columnIndexOfFormat) &&
                _stmt.isNull(_columnIndexOfMessage) && _stmt.isNull(_columnIndexOfMessageEncoding)) {
              _tmpBarcode = null
            } else {
              val _tmpAltText: String?
              if (_stmt.isNull(_columnIndexOfAltText)) {
                _tmpAltText = null
              } else {
                _tmpAltText = _stmt.getText(_columnIndexOfAltText)
              }
              val _tmpFormat: String
              _tmpFormat = _stmt.getText(_columnIndexOfFormat)
              val _tmpMessage: String
              _tmpMessage = _stmt.getText(_columnIndexOfMessage)
              val _tmpMessageEncoding: String
              _tmpMessageEncoding = _stmt.getText(_columnIndexOfMessageEncoding)
              _tmpBarcode = Barcode(_tmpAltText, _tmpFormat, _tmpMessage, _tmpMessageEncoding)
            }
            _tmpObj = PassEntity(_tmpAuthenticationToken, _tmpPassTypeIdentifier, _tmpTeamIdentifier,
                _tmpBarcode, _tmpDescription, _tmpLogoText, _tmpBackgroundColor,
                _tmpForegroundColor, _tmpLabelColor, _tmpFormatVersion, _tmpOrganizationName,
                _tmpSerialNumber, _tmpWebServiceURL, _tmpRelevantDate, _tmpTransitType, _tmp, _tmp_1,
                _tmpBackendId, _tmpBackendHashedUuid, _tmpUuid, _tmpPkPassFileId, _tmpAutoUpdate,
                _tmpVoided, _tmpSharingProhibited, _tmpExpirationDate, _tmpMaxDistance)
            val _tmpKey_6: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpFieldsCollection: MutableList<PassFieldEntity> =
                _collectionFields.getValue(_tmpKey_6)
            val _tmpKey_7: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpLocationsCollection: MutableList<PassLocationEntity> =
                _collectionLocations.getValue(_tmpKey_7)
            val _tmpKey_8: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpImportance: PassLocationImportanceEntity? = _collectionImportance.get(
                _tmpKey_8)
            val _tmpKey_9: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpLocaleFieldsCollection: MutableList<PassLocaleFieldEntity> =
                _collectionLocaleFields.getValue(_tmpKey_9)
            val _tmpKey_10: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpStoreIdentifiersCollection: MutableList<PassAssociatedStoreIdentifier> =
                _collectionStoreIdentifiers.getValue(_tmpKey_10)
            val _tmpKey_11: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpLastUpdate: PassLastUpdateEntity? = _collectionLastUpdate.get(
                _tmpKey_11)
            _result = PassWithFields(_tmpObj, _tmpFieldsCollection, _tmpLocationsCollection,
                _tmpImportance, _tmpLocaleFieldsCollection, _tmpStoreIdentifiersCollection,
                _tmpLastUpdate)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
    })
  }

  /**
   * Watches the same seven tables as getAllPasses, but lists only the passes whose stored
   * userCustomType equals the type's localId, sorted by description in binary order.
   */
  public override fun getPassesByCustomType(type: UserCustomType): Observable<List<PassWithFields>>
      {
    // The table-qualified column names the same userCustomType column that updateUserCustomType
    // writes.
    val _sql: String =
        "SELECT * FROM pass_table WHERE pass_table.userCustomType = ? ORDER BY description"
    return RxRoom.createObservable(__db, true, arrayOf(
        "pass_field_table",
        "pass_location_table",
        "pass_location_importance_table",
        "pass_field_locale_table",
        "pass_associated_stores_identifiers_table",
        "pass_last_update",
        "pass_table"), { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _tmpLocalId: Int? = if (type == null) null else type.localId
          // A NULL parameter would make the = test match no row, since NULL equals nothing in SQL,
          // and the list would be empty.
          if (_tmpLocalId == null) {
            _stmt.bindNull(1)
          } else {
            _stmt.bindLong(1, _tmpLocalId.toLong())
          }
          val _columnIndexOfAuthenticationToken: Int =
              getColumnIndexOrThrow(_stmt, "authenticationToken")
          val _columnIndexOfPassTypeIdentifier: Int =
              getColumnIndexOrThrow(_stmt, "passTypeIdentifier")
          val _columnIndexOfTeamIdentifier: Int =
              getColumnIndexOrThrow(_stmt, "teamIdentifier")
          val _columnIndexOfDescription: Int =
              getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfLogoText: Int =
              getColumnIndexOrThrow(_stmt, "logoText")
          val _columnIndexOfBackgroundColor: Int =
              getColumnIndexOrThrow(_stmt, "backgroundColor")
          val _columnIndexOfForegroundColor: Int =
              getColumnIndexOrThrow(_stmt, "foregroundColor")
          val _columnIndexOfLabelColor: Int =
              getColumnIndexOrThrow(_stmt, "labelColor")
          val _columnIndexOfFormatVersion: Int =
              getColumnIndexOrThrow(_stmt, "formatVersion")
          val _columnIndexOfOrganizationName: Int =
              getColumnIndexOrThrow(_stmt, "organizationName")
          val _columnIndexOfSerialNumber: Int =
              getColumnIndexOrThrow(_stmt, "serialNumber")
          val _columnIndexOfWebServiceURL: Int =
              getColumnIndexOrThrow(_stmt, "webServiceURL")
          val _columnIndexOfRelevantDate: Int =
              getColumnIndexOrThrow(_stmt, "relevantDate")
          val _columnIndexOfTransitType: Int =
              getColumnIndexOrThrow(_stmt, "transitType")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfUserCustomType: Int =
              getColumnIndexOrThrow(_stmt, "userCustomType")
          val _columnIndexOfBackendId: Int =
              getColumnIndexOrThrow(_stmt, "backendId")
          val _columnIndexOfBackendHashedUuid: Int =
              getColumnIndexOrThrow(_stmt, "backendHashedUuid")
          val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
          val _columnIndexOfPkPassFileId: Int =
              getColumnIndexOrThrow(_stmt, "fileId")
          val _columnIndexOfAutoUpdate: Int =
              getColumnIndexOrThrow(_stmt, "autoUpdate")
          val _columnIndexOfVoided: Int = getColumnIndexOrThrow(_stmt, "voided")
          val _columnIndexOfSharingProhibited: Int =
              getColumnIndexOrThrow(_stmt, "sharingProhibited")
          val _columnIndexOfExpirationDate: Int =
              getColumnIndexOrThrow(_stmt, "expirationDate")
          val _columnIndexOfMaxDistance: Int =
              getColumnIndexOrThrow(_stmt, "maxDistance")
          val _columnIndexOfAltText: Int = getColumnIndexOrThrow(_stmt, "altText")
          val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
          val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
          val _columnIndexOfMessageEncoding: Int =
              getColumnIndexOrThrow(_stmt, "messageEncoding")
          val _collectionFields: ArrayMap<String, MutableList<PassFieldEntity>> = ArrayMap()
          val _collectionLocations: ArrayMap<String, MutableList<PassLocationEntity>> = ArrayMap()
          val _collectionImportance: ArrayMap<String, PassLocationImportanceEntity?> = ArrayMap()
          val _collectionLocaleFields: ArrayMap<String, MutableList<PassLocaleFieldEntity>> =
              ArrayMap()
          val _collectionStoreIdentifiers: ArrayMap<String, MutableList<PassAssociatedStoreIdentifier>> =
              ArrayMap()
          val _collectionLastUpdate: ArrayMap<String, PassLastUpdateEntity?> = ArrayMap()
          while (_stmt.step()) {
            val _tmpKey: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionFields.containsKey(_tmpKey)) {
              _collectionFields.put(_tmpKey, ArrayList<PassFieldEntity>())
            }
            val _tmpKey_1: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionLocations.containsKey(_tmpKey_1)) {
              _collectionLocations.put(_tmpKey_1, ArrayList<PassLocationEntity>())
            }
            val _tmpKey_2: String = _stmt.getText(_columnIndexOfUuid)
            _collectionImportance.put(_tmpKey_2, null)
            val _tmpKey_3: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionLocaleFields.containsKey(_tmpKey_3)) {
              _collectionLocaleFields.put(_tmpKey_3, ArrayList<PassLocaleFieldEntity>())
            }
            val _tmpKey_4: String = _stmt.getText(_columnIndexOfUuid)
            if (!_collectionStoreIdentifiers.containsKey(_tmpKey_4)) {
              _collectionStoreIdentifiers.put(_tmpKey_4,
                  ArrayList<PassAssociatedStoreIdentifier>())
            }
            val _tmpKey_5: String = _stmt.getText(_columnIndexOfUuid)
            _collectionLastUpdate.put(_tmpKey_5, null)
          }
          _stmt.reset()
          __fetchRelationshippass_field_tableAscompCzWelnorexPortmonkaPassesModelPassFieldEntity(_connection,
              _collectionFields)
          __fetchRelationshippass_location_tableAscompCzWelnorexPortmonkaPassesModelPassLocationEntity(_connection,
              _collectionLocations)
          __fetchRelationshippass_location_importance_tableAscompCzWelnorexPortmonkaPassesModelPassLocationImportanceEntity(_connection,
              _collectionImportance)
          __fetchRelationshippass_field_locale_tableAscompCzWelnorexPortmonkaPassesModelPassLocaleFieldEntity(_connection,
              _collectionLocaleFields)
          __fetchRelationshippass_associated_stores_identifiers_tableAscompCzWelnorexPortmonkaPassesModelPassAssociatedStoreIdentifier(_connection,
              _collectionStoreIdentifiers)
          __fetchRelationshippass_last_updateAscompCzWelnorexPortmonkaPassesModelPassLastUpdateEntity(_connection,
              _collectionLastUpdate)
          // From here on, the mapping matches getAllPasses: one PassWithFields per matching row,
          // in description order.
          val _result: MutableList<PassWithFields> = ArrayList<PassWithFields>()
          while (_stmt.step()) {
            val _item: PassWithFields
            val _tmpObj: PassEntity
            val _tmpAuthenticationToken: String?
            if (_stmt.isNull(_columnIndexOfAuthenticationToken)) {
              _tmpAuthenticationToken = null
            } else {
              _tmpAuthenticationToken = _stmt.getText(_columnIndexOfAuthenticationToken)
            }
            val _tmpPassTypeIdentifier: String
            _tmpPassTypeIdentifier = _stmt.getText(_columnIndexOfPassTypeIdentifier)
            val _tmpTeamIdentifier: String
            _tmpTeamIdentifier = _stmt.getText(_columnIndexOfTeamIdentifier)
            val _tmpDescription: String
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            val _tmpLogoText: String?
            if (_stmt.isNull(_columnIndexOfLogoText)) {
              _tmpLogoText = null
            } else {
              _tmpLogoText = _stmt.getText(_columnIndexOfLogoText)
            }
            val _tmpBackgroundColor: Int?
            if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
              _tmpBackgroundColor = null
            } else {
              _tmpBackgroundColor = _stmt.getLong(_columnIndexOfBackgroundColor).toInt()
            }
            val _tmpForegroundColor: Int?
            if (_stmt.isNull(_columnIndexOfForegroundColor)) {
              _tmpForegroundColor = null
            } else {
              _tmpForegroundColor = _stmt.getLong(_columnIndexOfForegroundColor).toInt()
            }
            val _tmpLabelColor: Int?
            if (_stmt.isNull(_columnIndexOfLabelColor)) {
              _tmpLabelColor = null
            } else {
              _tmpLabelColor = _stmt.getLong(_columnIndexOfLabelColor).toInt()
            }
            val _tmpFormatVersion: Int
            _tmpFormatVersion = _stmt.getLong(_columnIndexOfFormatVersion).toInt()
            val _tmpOrganizationName: String
            _tmpOrganizationName = _stmt.getText(_columnIndexOfOrganizationName)
            val _tmpSerialNumber: String
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            val _tmpWebServiceURL: String?
            if (_stmt.isNull(_columnIndexOfWebServiceURL)) {
              _tmpWebServiceURL = null
            } else {
              _tmpWebServiceURL = _stmt.getText(_columnIndexOfWebServiceURL)
            }
            val _tmpRelevantDate: String?
            if (_stmt.isNull(_columnIndexOfRelevantDate)) {
              _tmpRelevantDate = null
            } else {
              _tmpRelevantDate = _stmt.getText(_columnIndexOfRelevantDate)
            }
            val _tmpTransitType: String?
            if (_stmt.isNull(_columnIndexOfTransitType)) {
              _tmpTransitType = null
            } else {
              _tmpTransitType = _stmt.getText(_columnIndexOfTransitType)
            }
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            val _tmp: PassType?
            if (_tmpType == null) {
              _tmp = null
            } else {
              _tmp = __passTypeConverters.toPassType(_tmpType)
            }
            val _tmpUserCustomType: Int?
            if (_stmt.isNull(_columnIndexOfUserCustomType)) {
              _tmpUserCustomType = null
            } else {
              _tmpUserCustomType = _stmt.getLong(_columnIndexOfUserCustomType).toInt()
            }
            val _tmp_1: UserCustomType? = __passTypeConverters.toUserCustomType(_tmpUserCustomType)
            val _tmpBackendId: Int
            _tmpBackendId = _stmt.getLong(_columnIndexOfBackendId).toInt()
            val _tmpBackendHashedUuid: String
            _tmpBackendHashedUuid = _stmt.getText(_columnIndexOfBackendHashedUuid)
            val _tmpUuid: String
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            val _tmpPkPassFileId: String
            _tmpPkPassFileId = _stmt.getText(_columnIndexOfPkPassFileId)
            val _tmpAutoUpdate: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfAutoUpdate).toInt()
            _tmpAutoUpdate = _tmp_2 != 0
            val _tmpVoided: Boolean?
            val _tmp_3: Int?
            if (_stmt.isNull(_columnIndexOfVoided)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_columnIndexOfVoided).toInt()
            }
            _tmpVoided = if (_tmp_3 == null) null else _tmp_3 != 0
            val _tmpSharingProhibited: Boolean?
            val _tmp_4: Int?
            if (_stmt.isNull(_columnIndexOfSharingProhibited)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getLong(_columnIndexOfSharingProhibited).toInt()
            }
            _tmpSharingProhibited = if (_tmp_4 == null) null else _tmp_4 != 0
            val _tmpExpirationDate: String?
            if (_stmt.isNull(_columnIndexOfExpirationDate)) {
              _tmpExpirationDate = null
            } else {
              _tmpExpirationDate = _stmt.getText(_columnIndexOfExpirationDate)
            }
            val _tmpMaxDistance: Long?
            if (_stmt.isNull(_columnIndexOfMaxDistance)) {
              _tmpMaxDistance = null
            } else {
              _tmpMaxDistance = _stmt.getLong(_columnIndexOfMaxDistance)
            }
            val _tmpBarcode: Barcode?
            if (_stmt.isNull(_columnIndexOfAltText) && _stmt.isNull(_columnIndexOfFormat) &&
                _stmt.isNull(_columnIndexOfMessage) && _stmt.isNull(_columnIndexOfMessageEncoding)) {
              _tmpBarcode = null
            } else {
              val _tmpAltText: String?
              if (_stmt.isNull(_columnIndexOfAltText)) {
                _tmpAltText = null
              } else {
                _tmpAltText = _stmt.getText(_columnIndexOfAltText)
              }
              val _tmpFormat: String
              _tmpFormat = _stmt.getText(_columnIndexOfFormat)
              val _tmpMessage: String
              _tmpMessage = _stmt.getText(_columnIndexOfMessage)
              val _tmpMessageEncoding: String
              _tmpMessageEncoding = _stmt.getText(_columnIndexOfMessageEncoding)
              _tmpBarcode = Barcode(_tmpAltText, _tmpFormat, _tmpMessage, _tmpMessageEncoding)
            }
            _tmpObj = PassEntity(_tmpAuthenticationToken, _tmpPassTypeIdentifier, _tmpTeamIdentifier,
                _tmpBarcode, _tmpDescription, _tmpLogoText, _tmpBackgroundColor,
                _tmpForegroundColor, _tmpLabelColor, _tmpFormatVersion, _tmpOrganizationName,
                _tmpSerialNumber, _tmpWebServiceURL, _tmpRelevantDate, _tmpTransitType, _tmp, _tmp_1,
                _tmpBackendId, _tmpBackendHashedUuid, _tmpUuid, _tmpPkPassFileId, _tmpAutoUpdate,
                _tmpVoided, _tmpSharingProhibited, _tmpExpirationDate, _tmpMaxDistance)
            val _tmpKey_6: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpFieldsCollection: MutableList<PassFieldEntity> =
                _collectionFields.getValue(_tmpKey_6)
            val _tmpKey_7: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpLocationsCollection: MutableList<PassLocationEntity> =
                _collectionLocations.getValue(_tmpKey_7)
            val _tmpKey_8: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpImportance: PassLocationImportanceEntity? = _collectionImportance.get(
                _tmpKey_8)
            val _tmpKey_9: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpLocaleFieldsCollection: MutableList<PassLocaleFieldEntity> =
                _collectionLocaleFields.getValue(_tmpKey_9)
            val _tmpKey_10: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpStoreIdentifiersCollection: MutableList<PassAssociatedStoreIdentifier> =
                _collectionStoreIdentifiers.getValue(_tmpKey_10)
            val _tmpKey_11: String = _stmt.getText(_columnIndexOfUuid)
            val _tmpLastUpdate: PassLastUpdateEntity? = _collectionLastUpdate.get(
                _tmpKey_11)
            _item = PassWithFields(_tmpObj, _tmpFieldsCollection, _tmpLocationsCollection,
                _tmpImportance, _tmpLocaleFieldsCollection, _tmpStoreIdentifiersCollection,
                _tmpLastUpdate)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
    })
  }

  /**
   * Inserts one pass-type update marker in its own write transaction, through the adapter built
   * from PassTypeLastUpdateAdapter.
   */
  public override fun insertPassTypeLastUpdate(entity: PassTypeLastUpdateEntity): Completable {
    return RxRoom.createCompletable(__db, false, true, { _connection ->
        __insertAdapterOfPassTypeIdLastUpdateEntity.insert(_connection, entity)
    })
  }

  /**
   * The whole list is inserted in one write transaction, so if any row fails, none of them stay.
   * An empty list inserts nothing and completes.
   */
  public override fun insertAssociatedStores(
    storeIdentifiers: List<PassAssociatedStoreIdentifier>,
  ): Completable {
    return RxRoom.createCompletable(__db, false, true, { _connection ->
        __insertAdapterOfPassAssociatedStoreIdentifier.insert(_connection, storeIdentifiers)
    })
  }

  /**
   * Inserts PassFieldEntity rows, not passes, each bound by the field adapter, all in one
   * transaction.
   */
  public override fun insertPassEntities(passFieldEntityList: List<PassFieldEntity>): Completable {
    return RxRoom.createCompletable(__db, false, true, { _connection ->
        __insertAdapterOfPassFieldEntity.insert(_connection, passFieldEntityList)
    })
  }

  /**
   * Inserts locale field rows as a single transaction. A failing row rolls back the rest of the
   * list too.
   */
  public override fun insertFieldLocales(passFieldEntityList: List<PassLocaleFieldEntity>):
      Completable {
    return RxRoom.createCompletable(__db, false, true, { _connection ->
        __insertAdapterOfPassLocaleFieldEntity.insert(_connection, passFieldEntityList)
    })
  }

  /**
   * Writes location rows in one transaction. The importance of a pass is a separate table that
   * this call does not touch.
   */
  public override fun insertLocations(passLocations: List<PassLocationEntity>): Completable {
    return RxRoom.createCompletable(__db, false, true, { _connection ->
        __insertAdapterOfPassLocationEntity.insert(_connection, passLocations)
    })
  }

  /**
   * Saves only the pass row. Fields, locations and the other relations need their own insert
   * calls, each in its own transaction, so a crash between calls can leave a pass without them.
   */
  public override fun insertPass(pass: PassEntity): Completable {
    return RxRoom.createCompletable(__db, false, true, { _connection ->
        __insertAdapterOfPassEntity.insert(_connection, pass)
    })
  }

  /**
   * Writes one last-update row. Its date is converted by __generalTypeConverters in the adapter's
   * bind.
   */
  public override fun insertLastUpdate(lastUpdate: PassLastUpdateEntity): Completable {
    return RxRoom.createCompletable(__db, false, true, { _connection ->
        __insertAdapterOfPassLastUpdateEntity.insert(_connection, lastUpdate)
    })
  }

  /**
   * For every uuid key in _map, fills the list with the store identifier rows whose passId equals
   * that key, using one IN query per call. Keys with no rows keep the empty list the caller put
   * there.
   */
  private fun __fetchRelationshippass_associated_stores_identifiers_tableAscompCzWelnorexPortmonkaPassesModelPassAssociatedStoreIdentifier(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<PassAssociatedStoreIdentifier>>) {
    // keys is a view of the map. The loop below binds values in its iteration order, and
    // appendPlaceholders has already counted them.
    val _keySet: Set<String> = _map.keys
    // With no keys there is nothing to fetch, so no statement is prepared.
    if (_keySet.isEmpty()) {
      return
    }
    // Too many keys for one query: fetch in chunks.
    if (_map.size > 999) {
      // 999 matches SQLite's traditional default limit on parameters in one statement. The helper
      // calls this method again with sub-maps of at most 999 keys, so 2500 keys run as 999, 999
      // and 502. true marks list values that are filled in place.
      recursiveFetchArrayMap(_map, true, {
          __fetchRelationshippass_associated_stores_identifiers_tableAscompCzWelnorexPortmonkaPassesModelPassAssociatedStoreIdentifier(_connection,
              it)
      })
      return
    }
    // The columns are listed explicitly rather than with *, so the fixed indexes below stay valid
    // whatever the table's column order.
    val _stringBuilder: StringBuilder =
        StringBuilder("SELECT `passId`,`packageUrl`,`iconUrl`,`packageName`,`description` FROM `pass_associated_stores_identifiers_table` WHERE `passId` IN (")
    // appendPlaceholders writes one ? per key, separated by commas, so with 3 keys the SQL ends in
    // IN (?,?,?).
    appendPlaceholders(_stringBuilder, _keySet.size)
    val _sql: String = _stringBuilder.append(")").toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Parameters are numbered from 1, in the same key order the placeholders were counted in.
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex gives -1 when passId is absent from the result. The method then returns at
      // once, and the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "passId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indexes follow the order of the SELECT list above, so the list and these
      // numbers must change together.
      val _columnIndexOfPassId: Int = 0
      val _columnIndexOfPackageUrl: Int = 1
      val _columnIndexOfIconUrl: Int = 2
      val _columnIndexOfPackageName: Int = 3
      val _columnIndexOfDescription: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // get returns the list to append to. A null means the row's passId is not a key, and the
        // row is skipped.
        val _tmpRelation: MutableList<PassAssociatedStoreIdentifier>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: PassAssociatedStoreIdentifier
          val _tmpPassId: String
          _tmpPassId = _stmt.getText(_columnIndexOfPassId)
          val _tmpPackageUrl: String
          _tmpPackageUrl = _stmt.getText(_columnIndexOfPackageUrl)
          val _tmpIconUrl: String
          _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          _item_1 = PassAssociatedStoreIdentifier(_tmpPassId, _tmpPackageUrl, _tmpIconUrl,
              _tmpPackageName, _tmpDescription)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each uuid's list with its locale field rows, in the same way as the store fetch. All
   * four columns are read as non-null text.
   */
  private fun __fetchRelationshippass_field_locale_tableAscompCzWelnorexPortmonkaPassesModelPassLocaleFieldEntity(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<PassLocaleFieldEntity>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true, {
          __fetchRelationshippass_field_locale_tableAscompCzWelnorexPortmonkaPassesModelPassLocaleFieldEntity(_connection,
              it)
      })
      return
    }
    // The keys are the same uuid set the caller registered in its first pass over the pass rows.
    val _stringBuilder: StringBuilder =
        StringBuilder("SELECT `key`,`label`,`locale`,`passId` FROM `pass_field_locale_table` WHERE `passId` IN (")
    appendPlaceholders(_stringBuilder, _keySet.size)
    val _sql: String = _stringBuilder.append(")").toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "passId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Index 3 is passId, the same column getColumnIndex found as the grouping key.
      val _columnIndexOfKey: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfLocale: Int = 2
      val _columnIndexOfPassId: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<PassLocaleFieldEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: PassLocaleFieldEntity
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfKey)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpLocale: String
          _tmpLocale = _stmt.getText(_columnIndexOfLocale)
          val _tmpPassId: String
          _tmpPassId = _stmt.getText(_columnIndexOfPassId)
          // The row is appended to its pass's list. Several locale rows for one field key all
          // stay, one per locale.
          _item_1 = PassLocaleFieldEntity(_tmpKey_1, _tmpLabel, _tmpLocale, _tmpPassId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Rebuilds PassFieldEntity rows and appends each to its pass's list. Along the way it decodes
   * the numeric fieldType, the alignment and number style texts, and the embedded date style that
   * the field adapter wrote.
   */
  private fun __fetchRelationshippass_field_tableAscompCzWelnorexPortmonkaPassesModelPassFieldEntity(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<PassFieldEntity>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true, {
          __fetchRelationshippass_field_tableAscompCzWelnorexPortmonkaPassesModelPassFieldEntity(_connection,
              it)
      })
      return
    }
    // The 12 columns are in the same order the field adapter inserts them, so index n here is
    // parameter n+1 there.
    val _stringBuilder: StringBuilder =
        StringBuilder("SELECT `key`,`label`,`value`,`changeMessage`,`fieldType`,`passId`,`textAlignment`,`currencyCode`,`numberStyle`,`dateStyle`,`timeStyle`,`isRelative` FROM `pass_field_table` WHERE `passId` IN (")
    appendPlaceholders(_stringBuilder, _keySet.size)
    val _sql: String = _stringBuilder.append(")").toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "passId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfKey: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfValue: Int = 2
      val _columnIndexOfChangeMessage: Int = 3
      val _columnIndexOfFieldType: Int = 4
      val _columnIndexOfPassId: Int = 5
      val _columnIndexOfTextAlignment: Int = 6
      val _columnIndexOfCurrencyCode: Int = 7
      val _columnIndexOfNumberStyle: Int = 8
      val _columnIndexOfDateStyle: Int = 9
      val _columnIndexOfTimeStyle: Int = 10
      val _columnIndexOfIsRelative: Int = 11
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<PassFieldEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: PassFieldEntity
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfKey)
          val _tmpLabel: String?
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          }
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          val _tmpChangeMessage: String?
          if (_stmt.isNull(_columnIndexOfChangeMessage)) {
            _tmpChangeMessage = null
          } else {
            _tmpChangeMessage = _stmt.getText(_columnIndexOfChangeMessage)
          }
          // A NULL fieldType skips the enum lookup and leaves the field type null.
          val _tmpFieldType: Int?
          if (_stmt.isNull(_columnIndexOfFieldType)) {
            _tmpFieldType = null
          } else {
            _tmpFieldType = _stmt.getLong(_columnIndexOfFieldType).toInt()
          }
          val _tmp: FieldType?
          if (_tmpFieldType != null) {
            // first scans the enum for the matching id and throws NoSuchElementException when none
            // matches. For example, a stored 3 yields the first FieldType whose id is 3.
            _tmp = FieldType.values().first({ it.id.equals(_tmpFieldType) })
          } else {
            _tmp = null
          }
          val _tmpPassId: String
          _tmpPassId = _stmt.getText(_columnIndexOfPassId)
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTextAlignment)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTextAlignment)
          }
          // The converter receives null for a NULL column and decides the result itself.
          val _tmpTextAlignment: TextAlignment? = __passTypeConverters.toTextAlignment(_tmp_1)
          val _tmpCurrencyCode: String?
          if (_stmt.isNull(_columnIndexOfCurrencyCode)) {
            _tmpCurrencyCode = null
          } else {
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
          }
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfNumberStyle)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfNumberStyle)
          }
          // The number style text is decoded by __passTypeConverters, though it was written with
          // NumberStyleAdapter.toJson.
          val _tmpNumberStyle: NumberStyle? = __passTypeConverters.toNumberStyle(_tmp_2)
          // The composite is null only when all three columns are NULL, which mirrors the adapter
          // writing all three as NULL for a null composite.
          val _tmpDateCompositeStyle: DateCompositeStyle?
          if (_stmt.isNull(_columnIndexOfDateStyle) && _stmt.isNull(_columnIndexOfTimeStyle) &&
              _stmt.isNull(_columnIndexOfIsRelative)) {
            _tmpDateCompositeStyle = null
          } else {
            val _tmp_3: String?
            if (_stmt.isNull(_columnIndexOfDateStyle)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(_columnIndexOfDateStyle)
            }
            // A style column that is NULL reaches the converter as null, and the check below then
            // decides.
            val _tmpDateStyle: DateTimeStyle? = __passTypeConverters.toDateTimeStyle(_tmp_3)
            // error throws IllegalStateException. That ends this fetch and, because nothing here
            // catches it, the caller's whole query run.
            if (_tmpDateStyle == null) {
              error("Expected NON-NULL 'cz.welnorex.portmonka.passes.model.enums.DateTimeStyle', but it was NULL.")
            }
            val _tmp_4: String?
            if (_stmt.isNull(_columnIndexOfTimeStyle)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(_columnIndexOfTimeStyle)
            }
            val _tmpTimeStyle: DateTimeStyle? = __passTypeConverters.toDateTimeStyle(_tmp_4)
            if (_tmpTimeStyle == null) {
              error("Expected NON-NULL 'cz.welnorex.portmonka.passes.model.enums.DateTimeStyle', but it was NULL.")
            }
            val _tmpIsRelative: Boolean
            val _tmp_5: Int
            // SQLite's getLong returns 0 for a NULL column, so a NULL isRelative in a present
            // composite reads as false.
            _tmp_5 = _stmt.getLong(_columnIndexOfIsRelative).toInt()
            _tmpIsRelative = _tmp_5 != 0
            _tmpDateCompositeStyle = DateCompositeStyle(_tmpDateStyle, _tmpTimeStyle, _tmpIsRelative)
          }
          // The arguments follow PassFieldEntity's constructor, with the composite last, matching
          // where its columns sit.
          _item_1 = PassFieldEntity(_tmpKey_1, _tmpLabel, _tmpValue, _tmpChangeMessage, _tmp,
              _tmpPassId, _tmpTextAlignment, _tmpCurrencyCode, _tmpNumberStyle, _tmpDateCompositeStyle)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a single-value map: for each uuid key, the importance row replaces the preset null. The
   * false flag passed to the chunking helper marks values that are set with put rather than
   * appended to a list.
   */
  private fun __fetchRelationshippass_location_importance_tableAscompCzWelnorexPortmonkaPassesModelPassLocationImportanceEntity(_connection: SQLiteConnection, _map: ArrayMap<String, PassLocationImportanceEntity?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // The same 999-key chunking as the list fetches, but for single values.
      recursiveFetchArrayMap(_map, false, {
          __fetchRelationshippass_location_importance_tableAscompCzWelnorexPortmonkaPassesModelPassLocationImportanceEntity(_connection,
              it)
      })
      return
    }
    val _stringBuilder: StringBuilder =
        StringBuilder("SELECT `passId`,`importance` FROM `pass_location_importance_table` WHERE `passId` IN (")
    appendPlaceholders(_stringBuilder, _keySet.size)
    val _sql: String = _stringBuilder.append(")").toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "passId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfPassId: Int = 0
      val _columnIndexOfImportance: Int = 1
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // containsKey is used because every preset value is null, so get could not tell a
        // registered key from an unknown one.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: PassLocationImportanceEntity
          val _tmpPassId: String
          _tmpPassId = _stmt.getText(_columnIndexOfPassId)
          val _tmpImportance: Int
          _tmpImportance = _stmt.getLong(_columnIndexOfImportance).toInt()
          _item_1 = PassLocationImportanceEntity(_tmpPassId, _tmpImportance)
          // A second row for the same passId would overwrite the first, so the last row read wins.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each uuid's list with its location rows. The columns are decoded as in
   * getLocationsByPassId, but without the importance wrapper.
   */
  private fun __fetchRelationshippass_location_tableAscompCzWelnorexPortmonkaPassesModelPassLocationEntity(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<PassLocationEntity>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true, {
          __fetchRelationshippass_location_tableAscompCzWelnorexPortmonkaPassesModelPassLocationEntity(_connection,
              it)
      })
      return
    }
    // The seven columns are in constructor order for PassLocationEntity, and passId is at index 0.
    val _stringBuilder: StringBuilder =
        StringBuilder("SELECT `passId`,`latitude`,`longitude`,`titleText`,`relevantText`,`radius`,`isActive` FROM `pass_location_table` WHERE `passId` IN (")
    appendPlaceholders(_stringBuilder, _keySet.size)
    val _sql: String = _stringBuilder.append(")").toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "passId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfPassId: Int = 0
      val _columnIndexOfLatitude: Int = 1
      val _columnIndexOfLongitude: Int = 2
      val _columnIndexOfTitleText: Int = 3
      val _columnIndexOfRelevantText: Int = 4
      val _columnIndexOfRadius: Int = 5
      val _columnIndexOfIsActive: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<PassLocationEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: PassLocationEntity
          val _tmpPassId: String
          _tmpPassId = _stmt.getText(_columnIndexOfPassId)
          val _tmpLatitude: Double
          // Latitude and longitude are read as Double. These columns are never checked for NULL
          // here, because the entity takes non-null values.
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpTitleText: String
          _tmpTitleText = _stmt.getText(_columnIndexOfTitleText)
          val _tmpRelevantText: String
          _tmpRelevantText = _stmt.getText(_columnIndexOfRelevantText)
          val _tmpRadius: Long?
          if (_stmt.isNull(_columnIndexOfRadius)) {
            _tmpRadius = null
          } else {
            _tmpRadius = _stmt.getLong(_columnIndexOfRadius)
          }
          // isActive keeps three states: NULL gives null, 0 gives false and any other value gives
          // true.
          val _tmpIsActive: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsActive)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          }
          if (_tmp != null) {
            _tmpIsActive = _tmp != 0
          } else {
            _tmpIsActive = null
          }
          _item_1 = PassLocationEntity(_tmpPassId, _tmpLatitude, _tmpLongitude, _tmpTitleText,
              _tmpRelevantText, _tmpRadius, _tmpIsActive)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a single-value map with each pass's last-update row, converting the stored date text
   * back to a ZonedDateTime.
   */
  private fun __fetchRelationshippass_last_updateAscompCzWelnorexPortmonkaPassesModelPassLastUpdateEntity(_connection: SQLiteConnection, _map: ArrayMap<String, PassLastUpdateEntity?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // Chunked with false, like importance, because each key holds at most one entity.
      recursiveFetchArrayMap(_map, false, {
          __fetchRelationshippass_last_updateAscompCzWelnorexPortmonkaPassesModelPassLastUpdateEntity(_connection,
              it)
      })
      return
    }
    val _stringBuilder: StringBuilder =
        StringBuilder("SELECT `passId`,`date` FROM `pass_last_update` WHERE `passId` IN (")
    appendPlaceholders(_stringBuilder, _keySet.size)
    val _sql: String = _stringBuilder.append(")").toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "passId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfPassId: Int = 0
      val _columnIndexOfDate: Int = 1
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // The preset null values require containsKey to recognise registered keys.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: PassLastUpdateEntity
          val _tmpPassId: String
          _tmpPassId = _stmt.getText(_columnIndexOfPassId)
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          // The same converter call as in getLastUpdateByPassId, so both read paths give a pass
          // the same date object for the same stored text.
          val _tmpDate = __generalTypeConverters.toZonedDateTime(_tmp)
          _item_1 = PassLastUpdateEntity(_tmpPassId, _tmpDate)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object
}
