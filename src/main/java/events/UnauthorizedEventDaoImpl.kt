/*
 * Implements UnauthorizedEventDao over a RoomDatabase by preparing SQLite statements on
 * connections that Room supplies. The constructor builds one insert adapter per event entity in
 * the package. Each adapter issues INSERT OR REPLACE and binds the entity's fields by position.
 * The DAO methods read and write only unauthorized_event_entity. Reads go through createFlow,
 * which reruns the query whenever Room reports that table changed, so an insert or delete here
 * sends observers the new first row or null. Writes go through performBlocking, which runs them in
 * a write transaction and blocks the caller until they finish.
 */
package events

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
internal class UnauthorizedEventDaoImpl(
    __db: RoomDatabase,
) : UnauthorizedEventDao() {
    private val __db: RoomDatabase
    /**
     * One insert adapter per entity: createQuery names the table and columns, and bind fills the ?
     * placeholders in that same order, with SQLite parameter indexes starting at 1.
     */
    private val __insertAdapterOfPromoCardAddedEvent: EntityInsertAdapter<PromoCardAddedEvent>
    private val __insertAdapterOfRefreshPromotionsEvent: EntityInsertAdapter<RefreshPromotionsEvent>
    private val __insertAdapterOfRefreshProfileEvent: EntityInsertAdapter<RefreshProfileEvent>
    private val __insertAdapterOfUnauthorizedEvent: EntityInsertAdapter<UnauthorizedEvent>
    private val __insertAdapterOfActivatedPromoAddedEvent:
            EntityInsertAdapter<ActivatedPromoAddedEntity>
    private val __insertAdapterOfPurchasedPromoAddedEvent: EntityInsertAdapter<PurchasedPromoAdded>
    private val __insertAdapterOfAccountDataTransferEvent:
            EntityInsertAdapter<AccountDataTransferEntity>
    private val __insertAdapterOfRevokedPromoEvent: EntityInsertAdapter<RevokedPromoEvent>
    init {
        this.__db = __db
        this.__insertAdapterOfPromoCardAddedEvent = object :
            EntityInsertAdapter<PromoCardAddedEvent>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `promo_card_added_event_entity` (`id`) VALUES (?)"

            protected override fun bind(statement: SQLiteStatement, entity: PromoCardAddedEvent) {
                statement.bindLong(1, entity.id)
            }
        }
        this.__insertAdapterOfRefreshPromotionsEvent = object :
            EntityInsertAdapter<RefreshPromotionsEvent>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `refresh_promotions_event_entity` (`id`) VALUES (?)"

            protected override fun bind(statement: SQLiteStatement, entity: RefreshPromotionsEvent) {
                statement.bindLong(1, entity.id)
            }
        }
        this.__insertAdapterOfRefreshProfileEvent = object :
            EntityInsertAdapter<RefreshProfileEvent>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `refresh_profile_event_entity` (`id`) VALUES (?)"

            protected override fun bind(statement: SQLiteStatement, entity: RefreshProfileEvent) {
                statement.bindLong(1, entity.id)
            }
        }
        this.__insertAdapterOfUnauthorizedEvent = object :
            EntityInsertAdapter<UnauthorizedEvent>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `unauthorized_event_entity` (`id`) VALUES (?)"

            protected override fun bind(statement: SQLiteStatement, entity: UnauthorizedEvent) {
                statement.bindLong(1, entity.id)
            }
        }
        this.__insertAdapterOfActivatedPromoAddedEvent = object :
            EntityInsertAdapter<ActivatedPromoAddedEntity>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `activated_promo_added` (`id`) VALUES (?)"

            protected override fun bind(statement: SQLiteStatement, entity: ActivatedPromoAddedEntity) {
                statement.bindLong(1, entity.id)
            }
        }
        this.__insertAdapterOfPurchasedPromoAddedEvent = object :
            EntityInsertAdapter<PurchasedPromoAdded>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `purchased_promo_added` (`deepLink`,`id`) VALUES (?,?)"

            // deepLink is bound at index 1 and id at index 2, matching the column list order in
            // the query above; changing one order without the other would put values in the wrong
            // columns.
            protected override fun bind(statement: SQLiteStatement, entity: PurchasedPromoAdded) {
                statement.bindText(1, entity.deepLink)
                statement.bindLong(2, entity.id)
            }
        }
        this.__insertAdapterOfAccountDataTransferEvent = object :
            EntityInsertAdapter<AccountDataTransferEntity>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `account_data_transfer` (`id`) VALUES (?)"

            protected override fun bind(statement: SQLiteStatement,
                    entity: AccountDataTransferEntity) {
                statement.bindLong(1, entity.id)
            }
        }
        this.__insertAdapterOfRevokedPromoEvent = object : EntityInsertAdapter<RevokedPromoEvent>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `revoked_promo_event` (`id`) VALUES (?)"

            protected override fun bind(statement: SQLiteStatement, entity: RevokedPromoEvent) {
                statement.bindLong(1, entity.id)
            }
        }
    }

    /**
     * Each time Room invalidates unauthorized_event_entity, this emits a fresh result: an
     * UnauthorizedEvent rebuilt from the first row stepped, or null when step() finds no row
     * because the table is empty.
     */
    public override fun observeUnauthorizedEvent(): Flow<UnauthorizedEvent?> {
        val _sql: String = "SELECT * FROM unauthorized_event_entity LIMIT 1"
        // The false argument means the read runs outside a transaction; the table name array is
        // what Room watches to decide when to re-query.
        return createFlow(__db, false, arrayOf("unauthorized_event_entity")) {
            _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                if (_stmt.step()) {
                    val _result: UnauthorizedEvent = UnauthorizedEvent()
                    val _tmpId: Long
                    // Looking the column up by name throws if id is absent from the result,
                    // instead of silently reading some other index.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    _result.id = _tmpId
                    _result
                } else {
                    null
                }
            } finally {
                // Closing in finally releases the statement even when reading a column throws.
                _stmt.close()
            }
        }
    }

    public override fun insertUnauthorizedEvent(event: UnauthorizedEvent): Unit {
        // The arguments are isReadOnly = false and inTransaction = true, so the insert runs as a
        // write transaction. Because id defaults to 1, a second insert of a default event replaces
        // the existing row rather than adding another.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfUnauthorizedEvent.insert(_connection, event)
        }
    }

    public override fun deleteEvents() {
        // Removes every row, after which Room's invalidation makes observeUnauthorizedEvent emit
        // null; use closes the statement after the single step that executes the DELETE.
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM unauthorized_event_entity").use { _stmt -> _stmt.step() }
        }
    }

    companion object {
        /**
         * No type converters are needed because the bound columns here are only Long and String.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
