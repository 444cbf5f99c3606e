/*
 * Implements SellerStoreDao on a Room database: each public method runs its SQL through
 * performBlocking, which blocks the caller until the work on a connection is done, using a write
 * transaction for every change and a read-only connection without a transaction for every query.
 * Row-level work sits in static companion helpers that receive the DAO instance, so they can reach
 * its private insert and update adapters and its Converters, which turn createdAt into text and
 * back. Sellers carry a storeContentHash that can be read and rewritten on its own, while stores
 * are linked to a seller through sellerId.
 */
package cz.welnorex.portmonka.data.card

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import cz.welnorex.portmonka.data.general.Converters
import cz.welnorex.portmonka.data.seller.SellerEntity
import kotlin.reflect.KClass

@Suppress(names = arrayOf("UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "LocalVariableName", "USELESS_CAST", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER"))
class SellerStoreDaoImpl(
    private val __db: RoomDatabase,
) : SellerStoreDao() {
    /**
     * One instance serves the store insert adapter and both store readers, converting createdAt to
     * text on write and back on read.
     */
    private val typeConverters: Converters = Converters()

    /**
     * Seller inserts use INSERT OR REPLACE, so a seller clashing on a key replaces the stored row,
     * hash included.
     */
    private val __insertAdapterOfSellerEntity: EntityInsertAdapter<SellerEntity> = SellerInsertAdapter()

    /**
     * Writes all 13 store columns in the order listed in the SQL; INSERT OR REPLACE means a
     * clashing store row is overwritten rather than rejected.
     */
    private val __insertAdapterOfStoreEntity: EntityInsertAdapter<StoreEntity> = object :
        EntityInsertAdapter<StoreEntity>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `store_entity` (`id`,`sellerId`,`name`,`city`,`address`,`lat`,`lon`,`openingHours`,`zip`,`web`,`phone`,`email`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: StoreEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.sellerId)
            statement.bindText(3, entity.name)
            statement.bindText(4, entity.city)
            statement.bindText(5, entity.address)
            statement.bindDouble(6, entity.lat)
            statement.bindDouble(7, entity.lon)
            statement.bindText(8, entity.openingHours)
            statement.bindText(9, entity.zip)
            statement.bindText(10, entity.web)
            statement.bindText(11, entity.phone)
            statement.bindText(12, entity.email)
            // createdAt is stored as the converter's text; a null from the converter is bound as
            // SQL NULL.
            val _tmp: String? = with(receiver = typeConverters) { fromZonedDateTime(entity.createdAt) }
            if (_tmp == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmp)
            }
        }
    }

    /**
     * Updates match sellers by id only; a seller whose id has no row changes nothing.
     */
    private val __updateAdapterOfSellerEntity: EntityDeleteOrUpdateAdapter<SellerEntity> = SellerUpdateAdapter()

    override fun insertSeller(
        seller: SellerEntity,
    ) {
        // Runs in a write transaction, so the insert commits as one unit and the call returns only
        // when it is done.
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = { insertSellerRow(this@SellerStoreDaoImpl, seller, it) },
        )
    }

    @Suppress(names = arrayOf("DEPRECATION", "REDUNDANT_PROJECTION"))
    override fun insertStores(
        stores: List<StoreEntity>,
    ) {
        // All stores in the list are written inside one transaction, so an exception part way
        // rolls back every row of this call.
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = { insertStoreRows(this@SellerStoreDaoImpl, stores, it) },
        )
    }

    /**
     * Overwrites an existing seller in a write transaction; being an UPDATE, it never adds a row.
     */
    override fun updateSeller(seller: SellerEntity) {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = { updateSellerRow(this@SellerStoreDaoImpl, seller, it) },
        )
    }

    /**
     * Read-only and outside a transaction; returns every store whose sellerId matches, or an empty
     * list when none does.
     */
    override fun getStoresBySellerId(
        sellerId: Long,
    ): List<StoreEntity> = performBlocking(
        db = __db,
        isReadOnly = true,
        inTransaction = false,
    ) { _connection ->
        queryStoresBySeller(sellerId, this@SellerStoreDaoImpl, _connection)
    }

    /**
     * The hash is read by StoreContentHashQuery on a read-only connection without a transaction.
     */
    override fun getStoreContentHash(sellerId: Long): String? = performBlocking(
        db = __db,
        isReadOnly = true,
        inTransaction = false,
        block = StoreContentHashQuery(sellerId),
    ) as String?

    override fun updateStoreContentHash(
        sellerId: Long,
        contentHash: String,
    ): Unit = performBlocking(
        db = __db,
        isReadOnly = false,
        inTransaction = true,
        block = SellerContentHashUpdate(contentHash, sellerId),
    )

    /**
     * Empties seller_entity in one statement; store rows are left untouched.
     */
    override fun deleteAllSellers() {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = { it.prepare("DELETE FROM seller_entity").use { _stmt -> _stmt.step() } },
        )
    }

    /**
     * Empties store_entity only; sellers and their stored hashes stay.
     */
    override fun deleteAllStores() {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = { it.prepare("DELETE FROM store_entity").use { _stmt -> _stmt.step() } },
        )
    }

    override fun deleteStoresByIds(ids: ArrayList<Long>) {
        // One placeholder per id: for ids [4, 9, 12] the SQL becomes DELETE FROM store_entity
        // WHERE id in (?,?,?).
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM store_entity WHERE id in (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Binding uses _index + 1 because SQLite parameter positions start at 1; ids with no
        // matching row are skipped without error.
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = { _connection ->
                _connection.prepare(_sql).use { _stmt ->
                    ids.forEachIndexed { _index, _item -> _stmt.bindLong(_index + 1, _item) }
                    _stmt.step()
                }
            },
        )
    }

    @Suppress(names = arrayOf("KotlinRedundantDiagnosticSuppress"))
    override fun clearAll() {
        // Wraps the inherited clearAll in one write transaction so its changes commit together or
        // not at all; the call goes through clearAllInTransaction and then superClearAll.
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = { clearAllInTransaction(this@SellerStoreDaoImpl, it) },
        )
    }

    // Runs the inherited clearAll inside the transaction opened by clearAll above.
    private fun superClearAll() {
        super.clearAll()
    }

    /**
     * Null when no seller has this id; the row is mapped by SellerByIdQuery.
     */
    override fun getSellerById(
        sellerId: Long,
    ): SellerEntity? = performBlocking(
        db = __db,
        isReadOnly = true,
        inTransaction = false,
        block = SellerByIdQuery(sellerId),
    )

    /**
     * Unlike getSellerById this never returns null: findStoreRow throws IllegalStateException when
     * the id has no row or its createdAt converts to null.
     */
    override fun getStoreById(id: Long): StoreEntity = performBlocking(
        db = __db,
        isReadOnly = true,
        inTransaction = false,
        block = { findStoreRow(id, this@SellerStoreDaoImpl, it) },
    ) as StoreEntity

    /**
     * Helpers here take the DAO as a parameter so they can use its private adapters and converters
     * while running on a connection handed in by performBlocking.
     */
    companion object {
        /**
         * Returns no classes; the Converters this DAO needs are created by the class itself.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        @JvmStatic
        fun updateSellerRow(
            dao: SellerStoreDaoImpl,
            seller: SellerEntity,
            connection: SQLiteConnection,
        ) {
            // handle runs the adapter's UPDATE for this one seller on the caller's connection and
            // transaction.
            dao.__updateAdapterOfSellerEntity.handle(connection, seller)
        }

        @JvmStatic
        fun findStoreRow(
            storeId: Long,
            dao: SellerStoreDaoImpl,
            connection: SQLiteConnection,
        ): StoreEntity {
            val _sql: String = "SELECT * FROM store_entity s WHERE s.id = ?"
            connection.prepare(sql = _sql).use { _stmt ->
                _stmt.bindLong(index = 1, value = storeId)
                // Indices are resolved by name because the query is SELECT *, so table column
                // order does not matter; a missing column throws.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfSellerId: Int = getColumnIndexOrThrow(_stmt, "sellerId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
                val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
                val _columnIndexOfOpeningHours: Int = getColumnIndexOrThrow(_stmt, "openingHours")
                val _columnIndexOfZip: Int = getColumnIndexOrThrow(_stmt, "zip")
                val _columnIndexOfWeb: Int = getColumnIndexOrThrow(_stmt, "web")
                val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _result: StoreEntity
                // Only the first returned row is mapped; an empty result throws below instead of
                // returning null.
                if (_stmt.step()) {
                    _result = StoreEntity(
                        id = _stmt.getLong(index = _columnIndexOfId),
                        sellerId = _stmt.getLong(index = _columnIndexOfSellerId),
                        name = _stmt.getText(index = _columnIndexOfName),
                        city = _stmt.getText(index = _columnIndexOfCity),
                        address = _stmt.getText(index = _columnIndexOfAddress),
                        lat = _stmt.getDouble(index = _columnIndexOfLat),
                        lon = _stmt.getDouble(index = _columnIndexOfLon),
                        openingHours = _stmt.getText(index = _columnIndexOfOpeningHours),
                        zip = _stmt.getText(index = _columnIndexOfZip),
                        web = _stmt.getText(index = _columnIndexOfWeb),
                        phone = _stmt.getText(index = _columnIndexOfPhone),
                        email = _stmt.getText(index = _columnIndexOfEmail),
                        createdAt = with(receiver = dao.typeConverters) {
                            // A NULL createdAt is handed to the converter as null; whenever the
                            // converter yields null the elvis throws, since createdAt cannot be
                            // null.
                            toZonedDateTime((if (_stmt.isNull(index = _columnIndexOfCreatedAt)) null else _stmt.getText(index = _columnIndexOfCreatedAt)))
                        } ?: throw IllegalStateException("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL."),
                    )
                } else {
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <cz.welnorex.portmonka.`data`.card.StoreEntity>.")
                }
                return _result
            }
        }

        @JvmStatic
        fun insertStoreRows(
            dao: SellerStoreDaoImpl,
            stores: List<StoreEntity>,
            connection: SQLiteConnection,
        ) {
            // Inserts every store in the list on the given connection inside the caller's
            // transaction; kind 0 of SwitchingConnectionAction also reaches this helper.
            dao.__insertAdapterOfStoreEntity.insert(connection, stores)
        }

        @JvmStatic
        fun insertSellerRow(
            dao: SellerStoreDaoImpl,
            seller: SellerEntity,
            connection: SQLiteConnection,
        ) {
            // Inserts the single seller on the caller's connection and transaction.
            dao.__insertAdapterOfSellerEntity.insert(connection, seller)
        }

        @JvmStatic
        fun queryStoresBySeller(
            sellerId: Long,
            dao: SellerStoreDaoImpl,
            connection: SQLiteConnection,
        ): ArrayList<StoreEntity> {
            val _sql: String = """
        SELECT *
        FROM store_entity s
        WHERE s.sellerId = ?
    """
            connection.prepare(sql = _sql).use { _stmt ->
                _stmt.bindLong(index = 1, value = sellerId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfSellerId: Int = getColumnIndexOrThrow(_stmt, "sellerId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
                val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
                val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
                val _columnIndexOfOpeningHours: Int = getColumnIndexOrThrow(_stmt, "openingHours")
                val _columnIndexOfZip: Int = getColumnIndexOrThrow(_stmt, "zip")
                val _columnIndexOfWeb: Int = getColumnIndexOrThrow(_stmt, "web")
                val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                // Collects every matching row in query order; stays empty when the seller has no
                // stores.
                val _result: ArrayList<StoreEntity> = arrayListOf()
                while (_stmt.step()) {
                    val _item: StoreEntity = StoreEntity(
                        id = _stmt.getLong(index = _columnIndexOfId),
                        sellerId = _stmt.getLong(index = _columnIndexOfSellerId),
                        name = _stmt.getText(index = _columnIndexOfName),
                        city = _stmt.getText(index = _columnIndexOfCity),
                        address = _stmt.getText(index = _columnIndexOfAddress),
                        lat = _stmt.getDouble(index = _columnIndexOfLat),
                        lon = _stmt.getDouble(index = _columnIndexOfLon),
                        openingHours = _stmt.getText(index = _columnIndexOfOpeningHours),
                        zip = _stmt.getText(index = _columnIndexOfZip),
                        web = _stmt.getText(index = _columnIndexOfWeb),
                        phone = _stmt.getText(index = _columnIndexOfPhone),
                        email = _stmt.getText(index = _columnIndexOfEmail),
                        createdAt = with(receiver = dao.typeConverters) {
                            // Same createdAt rule as findStoreRow: one store whose date converts
                            // to null aborts the whole list with an exception.
                            toZonedDateTime((if (_stmt.isNull(index = _columnIndexOfCreatedAt)) null else _stmt.getText(index = _columnIndexOfCreatedAt)))
                        } ?: throw IllegalStateException("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL."),
                    )
                    _result.add(_item)
                }
                return _result
            }
        }

        @JvmStatic
        fun clearAllInTransaction(
            dao: SellerStoreDaoImpl,
            connection: SQLiteConnection,
        ) {
            // The connection parameter is unused; the base-class work is reached through the DAO
            // instance.
            dao.superClearAll()
        }
    }
}
