/*
 * Room implementation of StoreDao. The two insert adapters bind each entity field into an INSERT
 * OR REPLACE statement. All three queries share queryStores, which runs a read-only statement and
 * builds Store objects from columns found by name. Writes run inside a transaction, and reads run
 * without one. Nullable fields go through the companion's bindText, bindInt, text and int helpers,
 * which map Kotlin null to SQL NULL and back.
 */
package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import cz.welnorex.portmonka.data.general.Converters
import entity.Store
import entity.StoreCategory
import kotlin.reflect.KClass

/**
 * UNCHECKED_CAST covers the categories cast in bind, and LocalVariableName covers the underscore
 * names.
 */
@Suppress(names = arrayOf("UNCHECKED_CAST", "LocalVariableName"))
class StoreDao_Impl(
    private val __db: RoomDatabase,
) : StoreDao {
    /**
     * Turns a store's categories list into one text column and back.
     */
    private val __converters: Converters = Converters()

    private val __insertAdapterOfStore: EntityInsertAdapter<Store> = object : EntityInsertAdapter<Store>() {
        // REPLACE: a store whose retailerId already exists overwrites that row instead of failing.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `Store` (`categories`,`confirmPeriod`,`description`,`discount`,`isTop10`,`logo`,`retailerId`,`status`,`title`,`urlRetailer`,`visits`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholders are 1-based and follow the column order of the query above.
        protected override fun bind(statement: SQLiteStatement, entity: Store) {
            bindText(statement, 1, __converters.fromIntList(entity.categories as List<Int>?))
            bindText(statement, 2, entity.confirmPeriod)
            bindText(statement, 3, entity.description)
            bindText(statement, 4, entity.discount)
            bindInt(statement, 5, entity.isTop10)
            bindText(statement, 6, entity.logo)
            // retailerId is non-null, so it is bound directly.
            statement.bindLong(7, entity.retailerId.toLong())
            bindText(statement, 8, entity.status)
            bindText(statement, 9, entity.title)
            bindText(statement, 10, entity.urlRetailer)
            bindInt(statement, 11, entity.visits)
        }
    }

    private val __insertAdapterOfStoreCategory: EntityInsertAdapter<StoreCategory> = object : EntityInsertAdapter<StoreCategory>() {
        // A category with an existing categoryId overwrites that row.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `StoreCategory` (`categoryId`,`description`,`name`,`orderNumber`,`orderNumber2`,`parentId`,`url`) VALUES (?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: StoreCategory) {
            statement.bindLong(1, entity.categoryId.toLong())
            bindText(statement, 2, entity.description)
            bindText(statement, 3, entity.name)
            bindInt(statement, 4, entity.orderNumber)
            bindInt(statement, 5, entity.orderNumber2)
            bindInt(statement, 6, entity.parentId)
            bindText(statement, 7, entity.url)
        }
    }

    /**
     * The arguments mean not read-only and in a transaction, so the whole list is written in one
     * transaction.
     */
    override suspend fun insertStores(stores: List<Store>) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfStore.insert(_connection, stores)
    }

    override suspend fun insertCategories(categories: List<StoreCategory>) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfStoreCategory.insert(_connection, categories)
    }

    override suspend fun getTopStores(): List<Store> = queryStores("SELECT * FROM Store WHERE isTop10 = 1 ORDER BY title", null)

    /**
     * Together with getTopStores, this puts every stored store into exactly one of the two lists,
     * rows with a NULL flag included.
     */
    override suspend fun getOtherStores(): List<Store> = queryStores("SELECT * FROM Store WHERE isTop10 IS NOT 1 ORDER BY title", null)

    /**
     * The text is bound, not spliced into the SQL, but % and _ inside it still act as LIKE
     * wildcards. Example: "mall" matches the title "Big mall shop".
     */
    override suspend fun searchStores(text: String): List<Store> =
        queryStores("SELECT * FROM Store WHERE title LIKE '%' || ? || '%' ORDER BY title", text)

    /**
     * argument is null for the two list queries; only searchStores binds one, at index 1.
     */
    private suspend fun queryStores(_sql: String, argument: String?): List<Store> = performSuspending(__db, true, false) { _connection ->
        _connection.prepare(_sql).use { _stmt ->
            if (argument != null) _stmt.bindText(1, argument)
            // Indices are found by name once per query, and a missing column throws.
            val _columns = STORE_COLUMNS.map { getColumnIndexOrThrow(_stmt, it) }
            val _result = ArrayList<Store>()
            while (_stmt.step()) {
                _result.add(
                    Store(
                        categories = __converters.toIntList(text(_stmt, _columns[0])),
                        confirmPeriod = text(_stmt, _columns[1]),
                        description = text(_stmt, _columns[2]),
                        discount = text(_stmt, _columns[3]),
                        isTop10 = int(_stmt, _columns[4]),
                        logo = text(_stmt, _columns[5]),
                        retailerId = _stmt.getLong(_columns[6]).toInt(),
                        status = text(_stmt, _columns[7]),
                        title = text(_stmt, _columns[8]),
                        urlRetailer = text(_stmt, _columns[9]),
                        visits = int(_stmt, _columns[10]),
                    )
                )
            }
            // Empty list when no row matches.
            _result
        }
    }

    companion object {
        /**
         * Its order decides the _columns indices used when each Store is built.
         */
        private val STORE_COLUMNS = listOf(
            "categories", "confirmPeriod", "description", "discount", "isTop10", "logo",
            "retailerId", "status", "title", "urlRetailer", "visits",
        )

        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun bindText(statement: SQLiteStatement, index: Int, value: String?) {
            if (value == null) statement.bindNull(index) else statement.bindText(index, value)
        }

        private fun bindInt(statement: SQLiteStatement, index: Int, value: Int?) {
            if (value == null) statement.bindNull(index) else statement.bindLong(index, value.toLong())
        }

        /**
         * Checks isNull first, so a SQL NULL comes back as Kotlin null.
         */
        private fun text(_stmt: SQLiteStatement, index: Int): String? = if (_stmt.isNull(index)) null else _stmt.getText(index)

        private fun int(_stmt: SQLiteStatement, index: Int): Int? = if (_stmt.isNull(index)) null else _stmt.getLong(index).toInt()
    }
}
