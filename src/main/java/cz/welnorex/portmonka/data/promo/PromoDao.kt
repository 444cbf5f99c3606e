/*
 * Stores and queries promotions, user promotions, seen-promotion markers and the session user's
 * two content hashes over Room's SQLite connections. One-shot calls run through performBlocking:
 * plain reads are read-only and run without a transaction, and changes run writable inside a
 * transaction. Observers use createFlow, which runs the query again when any listed table changes.
 * Rows are written by bindPromotion and bindOrder in the order of PROMOTION_COLUMNS and
 * ORDER_COLUMNS and read back by column name, so those lists, the generated SQL and the bind
 * offsets must change together. Sellers are attached after the main query by loadRelations, and
 * the session user is the first session_entity row.
 */
package cz.welnorex.portmonka.data.promo

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import cz.welnorex.portmonka.data.card.CardLoadAction
import cz.welnorex.portmonka.data.card.CardPromoAction
import cz.welnorex.portmonka.data.general.Converters
import cz.welnorex.portmonka.data.seller.SellerDataEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room implementation of [PromotionDao]. Promotions are stored flat in promotion_entity and again,
 * with the "promotion_" prefix, inside each user promotion; a user promotion's order (with its
 * price, shopper, payment and payment type) is embedded with the "order_" prefix. The country
 * query's sort marker, [PromotionEntity.TOP_ORDER_NOT_SET], is bound as a parameter.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class PromoDao(
    private val __db: RoomDatabase,
) : PromotionDao() {
    /**
     * Converts ZonedDateTime values and segment id lists to and from their stored text, both when
     * binding and when reading rows.
     */
    private val __generalTypeConverters: Converters = Converters()

    /**
     * Converts voucher type, promo code resource, order state and the stores list between model
     * values and their stored form.
     */
    private val __promoTypeConverters: PromoConverters = PromoConverters()

    /**
     * Writes one promotion_entity row with all 27 columns; with INSERT OR REPLACE, a row that
     * clashes on a key is replaced instead of failing the insert.
     */
    private val __insertAdapterOfPromotionEntity: EntityInsertAdapter<PromotionEntity> =
        object : EntityInsertAdapter<PromotionEntity>() {
            // Built from PROMOTION_COLUMNS, with one backquoted name and one placeholder per
            // column, so parameter 1 is id and parameter 27 is price_currencySign.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `promotion_entity` (" + promotionColumns("") + ") VALUES (" + placeholders(PROMOTION_COLUMNS.size) + ")"

            protected override fun bind(statement: SQLiteStatement, entity: PromotionEntity) {
                // The promotion's columns open the parameter list here, so binding starts at 1.
                bindPromotion(statement, 1, entity)
            }
        }

    /**
     * Writes a whole user promotion as one row: its 9 own columns, then the embedded order, then
     * the embedded promotion, which makes 9 + 31 + 27 = 67 parameters.
     */
    private val __insertAdapterOfUserPromotionEntity: EntityInsertAdapter<UserPromotionEntity> =
        object : EntityInsertAdapter<UserPromotionEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `user_promotion_entity` (`id`,`userId`,`code`,`description`,`createdAt`,`updatedAt`,`resolvedAt`,`expiresAt`,`codeType`," +
                    ORDER_COLUMNS.joinToString(",") { "`order_$it`" } + "," + promotionColumns("promotion_") +
                    ") VALUES (" + placeholders(9 + ORDER_COLUMNS.size + PROMOTION_COLUMNS.size) + ")"

            protected override fun bind(statement: SQLiteStatement, entity: UserPromotionEntity) {
                // Positions 1 to 9 follow the first nine names in the column list, and a null text
                // or date binds NULL.
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.userId)
                bindText(statement, 3, entity.code)
                bindText(statement, 4, entity.description)
                bindText(statement, 5, __generalTypeConverters.fromZonedDateTime(entity.createdAt))
                bindText(statement, 6, __generalTypeConverters.fromZonedDateTime(entity.updatedAt))
                bindText(statement, 7, __generalTypeConverters.fromZonedDateTime(entity.resolvedAt))
                bindText(statement, 8, __generalTypeConverters.fromZonedDateTime(entity.expiresAt))
                bindText(statement, 9, entity.codeType)
                // The order fills parameters 10 to 40 (31 columns), so the promotion starts at 10
                // + 31 = 41 and ends at 67.
                bindOrder(statement, 10, entity.order)
                bindPromotion(statement, 10 + ORDER_COLUMNS.size, entity.promotion)
            }
        }

    /**
     * Deletes by both id and countryId, so a promotion with the same id stored under another
     * country is kept.
     */
    private val __deleteAdapterOfPromotionEntity: EntityDeleteOrUpdateAdapter<PromotionEntity> =
        object : EntityDeleteOrUpdateAdapter<PromotionEntity>() {
            protected override fun createQuery(): String =
                "DELETE FROM `promotion_entity` WHERE `id` = ? AND `countryId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: PromotionEntity) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.countryId)
            }
        }

    private val __deleteAdapterOfUserPromotionEntity: EntityDeleteOrUpdateAdapter<UserPromotionEntity> =
        object : EntityDeleteOrUpdateAdapter<UserPromotionEntity>() {
            // Only the id is matched; the embedded order and promotion columns play no part in the
            // delete.
            protected override fun createQuery(): String = "DELETE FROM `user_promotion_entity` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: UserPromotionEntity) {
                statement.bindLong(1, entity.id)
            }
        }

    /**
     * Passes the CardLoadAction object as the connection block and runs it read-only outside a
     * transaction; its list is returned as the result.
     */
    override fun getPromotionsByCountry(countryId: Long): List<PromotionEntity> =
        performBlocking(__db, true, false, CardLoadAction(countryId, this) as (SQLiteConnection) -> List<PromotionEntity>)

    /**
     * Emits the country's promotions again whenever seller_data_entity or promotion_entity
     * changes, each paired with its seller, or with null when no seller row has that id.
     */
    override fun observePromotionsByCountry(countryId: Long): Flow<List<PromotionSellerEntity>> =
        createFlow(__db, true, arrayOf("seller_data_entity", "promotion_entity")) { _connection ->
            val _promotions = queryPromotionsByCountry(countryId, this, _connection)
            // Each sellerId is put as a key with a null value, so repeated ids collapse: sellers
            // 5, 5 and 9 give keys {5, 9}, and loadRelations binds two ids.
            val _sellers = LongSparseArray<SellerDataEntity?>()
            _promotions.forEach { _sellers.put(it.sellerId, null) }
            loadRelations(_connection, _sellers)
            _promotions.map { PromotionSellerEntity(it, _sellers.get(it.sellerId)) }
        }

    /**
     * Passes the CardPromoAction object as the connection block, read-only and outside a
     * transaction, and returns what it yields.
     */
    override fun getPromotionForUser(promoId: Long): PromotionEntity? =
        performBlocking(__db, true, false, CardPromoAction(this, 1, promoId) as (SQLiteConnection) -> PromotionEntity?)

    /**
     * Runs PromotionDao's own getPromotionWithSeen inside one writable transaction; the connection
     * handed in is not used here.
     */
    override fun getPromotionWithSeen(promotionId: Long): PromotionEntity? =
        performBlocking(__db, false, true) { _ -> super.getPromotionWithSeen(promotionId) }

    /**
     * Runs PromotionDao's requirePromotion the same way, inside one writable transaction.
     */
    override fun requirePromotion(promotionId: Long): PromotionEntity =
        performBlocking(__db, false, true) { _ -> super.requirePromotion(promotionId) }

    /**
     * Also watches user_entity and session_entity because findPromoWithId's join on the session
     * user's country depends on them, so a change of user or country runs the lookup again.
     */
    override fun observePromotionForUser(promoId: Long?): Flow<PromotionSellerEntity?> =
        createFlow(__db, true, arrayOf("seller_data_entity", "promotion_entity", "user_entity", "session_entity")) { _connection ->
            val _promotion = if (promoId == null) null else findPromoById(promoId, _connection, this)
            // A seller lookup happens only for a found promotion, with a single key.
            _promotion?.let {
                val _sellers = LongSparseArray<SellerDataEntity?>()
                _sellers.put(it.sellerId, null)
                loadRelations(_connection, _sellers)
                PromotionSellerEntity(it, _sellers.get(it.sellerId))
            }
        }

    /**
     * Reads promoHash of the user named by the first session_entity row; with no session row or a
     * NULL hash the result is null.
     */
    override fun getPromoHash(): String? = performBlocking(__db, true, false) { _connection ->
        queryText(_connection, """
        SELECT promoHash
        FROM user_entity u
        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)
    """)
    }

    /**
     * Same lookup as getPromoHash, but for userPromoHash.
     */
    override fun getUserPromoHash(): String? = performBlocking(__db, true, false) { _connection ->
        queryText(_connection, """
        SELECT userPromoHash
        FROM user_entity u
        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)
    """)
    }

    /**
     * Passes the PromoFetchTransaction object as a read-only connection block and returns its
     * Boolean.
     */
    override fun isPromotionSeen(promotionId: Long): Boolean =
        performBlocking(__db, true, false, PromoFetchTransaction(promotionId, this) as (SQLiteConnection) -> Boolean)

    /**
     * Passes the PromoSaveTransaction object as the connection block inside a writable
     * transaction; its result is discarded.
     */
    override fun markPromotionAsSeen(promotionId: Long) {
        performBlocking(__db, false, true, PromoSaveTransaction(promotionId, this) as (SQLiteConnection) -> Any?)
    }

    /**
     * The whole list is written in one transaction, each promotion with INSERT OR REPLACE.
     */
    override fun insertPromotions(promotions: List<PromotionEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfPromotionEntity.insert(_connection, promotions)
        }
    }

    /**
     * Sets promoHash for the session user; a null contentHash stores NULL, and with no session row
     * the subquery yields NULL, so no row is updated.
     */
    override fun updatePromoHash(contentHash: String?) {
        updateHash("""
        UPDATE user_entity
        SET promoHash = ?
        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)
    """, contentHash)
    }

    /**
     * Works like updatePromoHash, but for userPromoHash.
     */
    override fun updateUserPromoHash(contentHash: String?) {
        updateHash("""
        UPDATE user_entity
        SET userPromoHash = ?
        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)
    """, contentHash)
    }

    /**
     * Binds the hash as parameter 1 and steps the UPDATE once inside a writable transaction.
     */
    private fun updateHash(sql: String, contentHash: String?) {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare(sql).use { _stmt ->
                bindText(_stmt, 1, contentHash)
                _stmt.step()
            }
        }
    }

    /**
     * Goes through the companion's insertUserPromotion, which uses the same insert adapter as
     * insertUserPromotions.
     */
    override fun insertUserPromotion(userPromotion: UserPromotionEntity) {
        performBlocking(__db, false, true) { _connection ->
            insertUserPromotion(this, userPromotion, _connection)
        }
    }

    /**
     * Writes the whole list in one transaction; a row that clashes on a key is replaced.
     */
    override fun insertUserPromotions(userPromotions: List<UserPromotionEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfUserPromotionEntity.insert(_connection, userPromotions)
        }
    }

    /**
     * Each user promotion is deleted by its id alone, in one transaction for the list.
     */
    override fun deleteUserPromotions(userPromotions: List<UserPromotionEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __deleteAdapterOfUserPromotionEntity.handleMultiple(_connection, userPromotions)
        }
    }

    /**
     * Runs PromotionDao's clearPromotions inside one writable transaction.
     */
    override fun clearPromotions() {
        performBlocking(__db, false, true) { _ -> super.clearPromotions() }
    }

    /**
     * Clears promotion_entity only; user promotions keep their own embedded copies of promotion
     * columns.
     */
    override fun deleteAllPromotions() = execute("DELETE FROM promotion_entity")

    /**
     * Clears user promotions only, and leaves promotion_entity and seen markers in place.
     */
    override fun deleteAllUserPromotions() = execute("DELETE FROM user_promotion_entity")

    /**
     * Runs PromotionDao's removePromotionsAndSeen inside one writable transaction.
     */
    override fun removePromotionsAndSeen(promotions: List<PromotionEntity>) {
        performBlocking(__db, false, true) { _ -> super.removePromotionsAndSeen(promotions) }
    }

    /**
     * Deletes each listed promotion by its id and countryId pair, all in one transaction.
     */
    override fun deletePromotions(promotions: List<PromotionEntity>) {
        performBlocking(__db, false, true) { _connection ->
            __deleteAdapterOfPromotionEntity.handleMultiple(_connection, promotions)
        }
    }

    /**
     * Removes seen markers for these promotion ids across every user and country, with one
     * placeholder per id: ids [4, 7] give IN (?,?).
     */
    override fun deleteSeenPromos(ids: ArrayList<Long>) {
        val _stringBuilder: StringBuilder = StringBuilder("DELETE FROM user_seen_promo_entity WHERE promoId IN (")
        appendPlaceholders(_stringBuilder, ids.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The SQL is fixed before the transaction starts, and ids are bound from parameter 1 in
        // list order.
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                ids.forEachIndexed { _index, _item -> _stmt.bindLong(_index + 1, _item) }
                _stmt.step()
            }
        }
    }

    /**
     * Removes the seen markers of every user and every country.
     */
    override fun deleteAllSeenPromos() = execute("DELETE FROM user_seen_promo_entity")

    /**
     * Shared by the bulk deletes: prepares a statement with no parameters and steps it once inside
     * a writable transaction.
     */
    private fun execute(sql: String) {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare(sql).use { _stmt -> _stmt.step() }
        }
    }

    /**
     * Emits the user's promotions with their sellers whenever seller_data_entity or
     * user_promotion_entity changes; the seller is chosen by the embedded promotion's sellerId.
     */
    override fun observeUserPromotions(userId: Long): Flow<List<UserPromotionSellerEntity>> =
        createFlow(__db, true, arrayOf("seller_data_entity", "user_promotion_entity")) { _connection ->
            _connection.prepare("SELECT * FROM user_promotion_entity WHERE userId = ?").use { _stmt ->
                _stmt.bindLong(1, userId)
                withSellers(_connection, readUserPromotions(this, _stmt))
            }
        }

    /**
     * A null id binds NULL, and because id = NULL is never true in SQL, the result is then null.
     */
    override fun getUserPromotionById(userPromotionId: Long?): UserPromotionEntity? =
        performBlocking(__db, true, false) { _connection -> queryUserPromotion(USER_PROMOTION_BY_ID, userPromotionId, _connection) }

    /**
     * Matches promotion_id, the embedded promotion's id column; if several rows share it, the
     * first row returned is used.
     */
    override fun getUserPromotionByPromotionId(promotionId: Long?): UserPromotionEntity? =
        performBlocking(__db, true, false) { _connection -> queryUserPromotion(USER_PROMOTION_BY_PROMO_ID, promotionId, _connection) }

    /**
     * Emits null when nothing matches; otherwise withSellers returns one item per input, so
     * first() is that same user promotion paired with its seller.
     */
    override fun observeUserPromotionByPromotionId(promotionId: Long?): Flow<UserPromotionSellerEntity?> =
        createFlow(__db, true, arrayOf("seller_data_entity", "user_promotion_entity")) { _connection ->
            queryUserPromotion(USER_PROMOTION_BY_PROMO_ID, promotionId, _connection)?.let { withSellers(_connection, listOf(it)).first() }
        }

    /**
     * Works like observeUserPromotionByPromotionId, but looks up by the user promotion's own id.
     */
    override fun observeUserPromotionById(userPromotionId: Long?): Flow<UserPromotionSellerEntity?> =
        createFlow(__db, true, arrayOf("seller_data_entity", "user_promotion_entity")) { _connection ->
            queryUserPromotion(USER_PROMOTION_BY_ID, userPromotionId, _connection)?.let { withSellers(_connection, listOf(it)).first() }
        }

    /**
     * Runs PromotionDao's findPromotion inside one writable transaction.
     */
    override fun findPromotion(promotionId: Long): PromotionEntity? =
        performBlocking(__db, false, true) { _ -> super.findPromotion(promotionId) }

    /**
     * Binds the single parameter of USER_PROMOTION_BY_ID or USER_PROMOTION_BY_PROMO_ID, reads
     * every matching row and keeps the first, or null when there is none.
     */
    private fun queryUserPromotion(sql: String, id: Long?, _connection: SQLiteConnection): UserPromotionEntity? =
        _connection.prepare(sql).use { _stmt ->
            if (id == null) _stmt.bindNull(1) else _stmt.bindLong(1, id)
            readUserPromotions(this, _stmt).firstOrNull()
        }

    /**
     * Looks up each distinct seller once and pairs every user promotion with its seller in input
     * order; a seller with no row stays null.
     */
    private fun withSellers(_connection: SQLiteConnection, promotions: List<UserPromotionEntity>): List<UserPromotionSellerEntity> {
        val _sellers = LongSparseArray<SellerDataEntity?>()
        promotions.forEach { _sellers.put(it.promotion.sellerId, null) }
        loadRelations(_connection, _sellers)
        return promotions.map { UserPromotionSellerEntity(it, _sellers.get(it.promotion.sellerId)) }
    }

    /**
     * Fills [_map] (seller id to seller) from seller_data_entity, for the seller relations of
     * [PromotionSellerEntity] and [UserPromotionSellerEntity]; ids with no seller stay null.
     */
    fun loadRelations(_connection: SQLiteConnection, _map: LongSparseArray<SellerDataEntity?>) {
        // With no keys there is nothing to look up, so no empty IN list is ever built.
        if (_map.isEmpty()) return
        val _stringBuilder: StringBuilder = StringBuilder("SELECT `id`,`name`,`logo`,`color`,`enabled`,`updatedAt`,`createdAt`,`enabledAt` FROM `seller_data_entity` WHERE `id` IN (")
        // One placeholder per distinct key, bound in key order: keys {5, 9} give IN (?,?) with 5
        // at 1 and 9 at 2.
        appendPlaceholders(_stringBuilder, _map.size())
        _stringBuilder.append(")")
        _connection.prepare(_stringBuilder.toString()).use { _stmt ->
            for (i in 0 until _map.size()) {
                _stmt.bindLong(i + 1, _map.keyAt(i))
            }
            // A result without an id column returns early and leaves every value null.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) return
            while (_stmt.step()) {
                // Rows are matched by id, and only ids already in the map get a value; the fields
                // are read by fixed positions 0 to 7 that follow the SELECT list.
                val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    // enabled is stored as 0, 1 or NULL: NULL reads as null and any non-zero value
                    // reads as true.
                    _map.put(_tmpKey, SellerDataEntity(
                        _stmt.getLong(0), _stmt.getText(1), _stmt.getText(2), _stmt.getText(3),
                        if (_stmt.isNull(4)) null else _stmt.getLong(4) != 0L,
                        __generalTypeConverters.toZonedDateTime(text(_stmt, 5)),
                        __generalTypeConverters.toZonedDateTime(text(_stmt, 6)),
                        __generalTypeConverters.toZonedDateTime(text(_stmt, 7)),
                    ))
                }
            }
        }
    }

    /**
     * Binds the 27 promotion columns from offset in PROMOTION_COLUMNS order; offset is 1 for
     * promotion_entity and 41 inside a user promotion.
     */
    private fun bindPromotion(statement: SQLiteStatement, offset: Int, entity: PromotionEntity) {
        statement.bindLong(offset, entity.id)
        statement.bindLong(offset + 1, entity.countryId)
        bindText(statement, offset + 2, entity.title)
        bindText(statement, offset + 3, entity.description)
        bindText(statement, offset + 4, entity.terms)
        // type and promoCodeResource are stored as integers from the converters, and a null
        // conversion binds NULL.
        bindLong(statement, offset + 5, __promoTypeConverters.fromVoucherType(entity.type)?.toLong())
        bindLong(statement, offset + 6, __promoTypeConverters.fromPromoCodeResource(entity.promoCodeResource)?.toLong())
        bindText(statement, offset + 7, entity.image)
        bindText(statement, offset + 8, entity.imageMain)
        bindLong(statement, offset + 9, entity.userLimit?.toLong())
        bindLong(statement, offset + 10, entity.timeLimit)
        bindText(statement, offset + 11, entity.promoCode)
        bindText(statement, offset + 12, entity.actionUri)
        bindText(statement, offset + 13, entity.actionTitle)
        // segmentIds and stores are stored as the converters' text form.
        bindText(statement, offset + 14, __generalTypeConverters.fromIntList(entity.segmentIds))
        bindText(statement, offset + 15, __promoTypeConverters.fromLongList(entity.stores))
        statement.bindLong(offset + 16, entity.sellerId)
        // topOrder is always bound, including the TOP_ORDER_NOT_SET marker that
        // queryPromotionsByCountry sorts on.
        statement.bindLong(offset + 17, entity.topOrder.toLong())
        // Flags are stored as 1 or 0, and a null flag as NULL.
        bindLong(statement, offset + 18, entity.enabled?.let { if (it) 1L else 0L })
        bindText(statement, offset + 19, __generalTypeConverters.fromZonedDateTime(entity.publishedAt))
        bindText(statement, offset + 20, __generalTypeConverters.fromZonedDateTime(entity.expiresAt))
        bindText(statement, offset + 21, __generalTypeConverters.fromZonedDateTime(entity.updatedAt))
        bindLong(statement, offset + 22, entity.activationCode?.let { if (it) 1L else 0L })
        bindText(statement, offset + 23, entity.promoCodeType)
        val _tmpDbPrice: Price2? = entity.dbPrice
        // A null price binds NULL into all three price columns, which readPromotion reads back as
        // a null price.
        if (_tmpDbPrice == null) {
            statement.bindNull(offset + 24)
            statement.bindNull(offset + 25)
            statement.bindNull(offset + 26)
        } else {
            statement.bindDouble(offset + 24, _tmpDbPrice.amount)
            statement.bindText(offset + 25, _tmpDbPrice.currency)
            statement.bindText(offset + 26, _tmpDbPrice.currencySign)
        }
    }

    /**
     * Binds the 31 order columns from [offset]; a null order, a null payment or a null payment
     * type binds NULL into all of its columns.
     */
    private fun bindOrder(statement: SQLiteStatement, offset: Int, order: OrderEntity?) {
        // With no order, all 31 columns get NULL, and readOrder reads that back as a null order.
        if (order == null) {
            for (i in ORDER_COLUMNS.indices) statement.bindNull(offset + i)
            return
        }
        // Positions 0 to 19 hold the order itself, its price (8 to 11) and its shopper (12 to 19),
        // matching ORDER_COLUMNS.
        statement.bindLong(offset, order.id)
        bindText(statement, offset + 1, __promoTypeConverters.fromOrderState(order.state))
        statement.bindText(offset + 2, order.subject)
        bindText(statement, offset + 3, order.vat)
        bindText(statement, offset + 4, __generalTypeConverters.fromZonedDateTime(order.createdAt))
        bindText(statement, offset + 5, __generalTypeConverters.fromZonedDateTime(order.updatedAt))
        bindText(statement, offset + 6, __generalTypeConverters.fromZonedDateTime(order.payedAt))
        bindLong(statement, offset + 7, order.orderId)
        statement.bindDouble(offset + 8, order.price.amount)
        statement.bindText(offset + 9, order.price.currencyCode)
        statement.bindText(offset + 10, order.price.currencySign)
        statement.bindLong(offset + 11, order.price.id)
        statement.bindText(offset + 12, order.shopper.email)
        bindText(statement, offset + 13, order.shopper.name)
        bindText(statement, offset + 14, order.shopper.surname)
        bindText(statement, offset + 15, order.shopper.city)
        bindText(statement, offset + 16, order.shopper.address)
        bindText(statement, offset + 17, order.shopper.zip)
        bindText(statement, offset + 18, order.shopper.phone)
        statement.bindLong(offset + 19, order.shopper.id)
        val _payment: PaymentEntity? = order.payment
        // Without a payment, positions 20 to 30 (payment and payment type) are all NULL.
        if (_payment == null) {
            for (i in 20 until ORDER_COLUMNS.size) statement.bindNull(offset + i)
            return
        }
        statement.bindLong(offset + 20, _payment.id)
        statement.bindText(offset + 21, _payment.state)
        bindText(statement, offset + 22, _payment.transactionId)
        bindLong(statement, offset + 23, _payment.paymentTypeId?.toLong())
        bindText(statement, offset + 24, __generalTypeConverters.fromZonedDateTime(_payment.createdAt))
        bindText(statement, offset + 25, __generalTypeConverters.fromZonedDateTime(_payment.updatedAt))
        bindText(statement, offset + 26, _payment.initiatedAt)
        bindText(statement, offset + 27, _payment.expiresAt)
        // A null payment type binds NULL into positions 28 to 30 through the nullable bind
        // helpers, while the payment's own columns keep their values.
        val _type: PaymentTypeEntity? = _payment.paymentType
        bindLong(statement, offset + 28, _type?.id?.toLong())
        bindText(statement, offset + 29, _type?.shortcut)
        bindText(statement, offset + 30, _type?.name)
    }

    /**
     * Reads one promotion from the current row by prefix plus column name, so the same code reads
     * promotion_entity rows (prefix "") and a user promotion's embedded promotion ("promotion_");
     * a missing column throws.
     */
    private fun readPromotion(_stmt: SQLiteStatement, prefix: String): PromotionEntity {
        // c turns a name into a column index for this prefix: with "promotion_", c("id") finds
        // promotion_id.
        val c = { name: String -> getColumnIndexOrThrow(_stmt, prefix + name) }
        val _priceAmount = c("price_amount")
        val _priceCurrency = c("price_currency")
        val _priceCurrencySign = c("price_currencySign")
        // The price is null only when all three price columns are NULL; if any of them is set, a
        // Price2 is built.
        val _tmpDbPrice: Price2? =
            if (_stmt.isNull(_priceAmount) && _stmt.isNull(_priceCurrency) && _stmt.isNull(_priceCurrencySign)) {
                null
            } else {
                Price2(_stmt.getDouble(_priceAmount), _stmt.getText(_priceCurrency), _stmt.getText(_priceCurrencySign))
            }
        // A null from the voucher type converter stops the read with an IllegalStateException, and
        // publishedAt, expiresAt and updatedAt are required the same way through requireDate.
        return PromotionEntity(
            id = _stmt.getLong(c("id")),
            countryId = _stmt.getLong(c("countryId")),
            title = text(_stmt, c("title")),
            description = text(_stmt, c("description")),
            terms = text(_stmt, c("terms")),
            type = __promoTypeConverters.toVoucherType(_stmt.getLong(c("type")).toInt())
                ?: error("Expected NON-NULL 'cz.welnorex.portmonka.net.model.promotion.VoucherType', but it was NULL."),
            promoCodeResource = __promoTypeConverters.toPromoCodeResource(long(_stmt, c("promoCodeResource"))?.toInt()),
            image = text(_stmt, c("image")),
            imageMain = text(_stmt, c("imageMain")),
            userLimit = long(_stmt, c("userLimit"))?.toInt(),
            timeLimit = long(_stmt, c("timeLimit")),
            promoCode = text(_stmt, c("promoCode")),
            actionUri = text(_stmt, c("actionUri")),
            actionTitle = text(_stmt, c("actionTitle")),
            segmentIds = __generalTypeConverters.toIntList(text(_stmt, c("segmentIds"))),
            stores = __promoTypeConverters.toLongList(text(_stmt, c("stores"))),
            sellerId = _stmt.getLong(c("sellerId")),
            topOrder = _stmt.getLong(c("topOrder")).toInt(),
            enabled = long(_stmt, c("enabled"))?.let { it != 0L },
            publishedAt = requireDate(_stmt, c("publishedAt")),
            expiresAt = requireDate(_stmt, c("expiresAt")),
            updatedAt = requireDate(_stmt, c("updatedAt")),
            dbPrice = _tmpDbPrice,
            activationCode = long(_stmt, c("activationCode"))?.let { it != 0L },
            promoCodeType = text(_stmt, c("promoCodeType")),
        )
    }

    /**
     * The embedded order is null only when every order_ column is NULL, as Room reads it.
     */
    private fun readOrder(_stmt: SQLiteStatement): OrderEntity? {
        // c[i] is the index of ORDER_COLUMNS[i] with the order_ prefix, so the numeric positions
        // below follow that list.
        val c = ORDER_COLUMNS.map { getColumnIndexOrThrow(_stmt, "order_$it") }
        if (c.all { _stmt.isNull(it) }) return null
        // The payment is null when positions 20 to 30 are all NULL, which is how bindOrder writes
        // a missing payment.
        val _payment: PaymentEntity? = if ((20 until c.size).all { _stmt.isNull(c[it]) }) {
            null
        } else {
            // The payment type is null only when positions 28 to 30 are all NULL, and in that case
            // the payment keeps its own fields.
            val _type: PaymentTypeEntity? = if ((28 until c.size).all { _stmt.isNull(c[it]) }) {
                null
            } else {
                PaymentTypeEntity(_stmt.getLong(c[28]).toInt(), _stmt.getText(c[29]), _stmt.getText(c[30]))
            }
            PaymentEntity(
                id = _stmt.getLong(c[20]),
                state = _stmt.getText(c[21]),
                transactionId = text(_stmt, c[22]),
                paymentTypeId = long(_stmt, c[23])?.toInt(),
                paymentType = _type,
                createdAt = requireDate(_stmt, c[24]),
                updatedAt = requireDate(_stmt, c[25]),
                initiatedAt = text(_stmt, c[26]),
                expiresAt = text(_stmt, c[27]),
            )
        }
        // The price and shopper ids are assigned after construction because they are not passed to
        // the constructors here.
        val _price = PriceEntity(_stmt.getDouble(c[8]), _stmt.getText(c[9]), _stmt.getText(c[10]))
        _price.id = _stmt.getLong(c[11])
        val _shopper = ShopperEntity(_stmt.getText(c[12]), text(_stmt, c[13]), text(_stmt, c[14]), text(_stmt, c[15]),
            text(_stmt, c[16]), text(_stmt, c[17]), text(_stmt, c[18]))
        _shopper.id = _stmt.getLong(c[19])
        // state must convert to a non-null value and createdAt and updatedAt must be present, or
        // the read fails with an IllegalStateException; payedAt and orderId may be null.
        return OrderEntity(
            id = _stmt.getLong(c[0]),
            state = __promoTypeConverters.toOrderState(text(_stmt, c[1]))
                ?: error("Expected NON-NULL 'cz.welnorex.portmonka.net.model.promotion.OrderState', but it was NULL."),
            subject = _stmt.getText(c[2]),
            vat = text(_stmt, c[3]),
            price = _price,
            shopper = _shopper,
            payment = _payment,
            createdAt = requireDate(_stmt, c[4]),
            updatedAt = requireDate(_stmt, c[5]),
            payedAt = __generalTypeConverters.toZonedDateTime(text(_stmt, c[6])),
            orderId = long(_stmt, c[7]),
        )
    }

    /**
     * Fails when the column is NULL or when the converter returns null for its text.
     */
    private fun requireDate(_stmt: SQLiteStatement, index: Int) =
        __generalTypeConverters.toZonedDateTime(text(_stmt, index))
            ?: error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")

    companion object {
        /** Columns of promotion_entity, in insert order; the user promotion repeats them prefixed. */
        private val PROMOTION_COLUMNS = listOf(
            "id", "countryId", "title", "description", "terms", "type", "promoCodeResource", "image", "imageMain",
            "userLimit", "timeLimit", "promoCode", "actionUri", "actionTitle", "segmentIds", "stores", "sellerId",
            "topOrder", "enabled", "publishedAt", "expiresAt", "updatedAt", "activationCode", "promoCodeType",
            "price_amount", "price_currency", "price_currencySign",
        )

        /** Columns of an embedded order (without the "order_" prefix), in bind order. */
        private val ORDER_COLUMNS = listOf(
            "id", "state", "subject", "vat", "created_at", "updated_at", "payed_at", "order_id",
            "price_amount", "price_currency_code", "price_currency_sign", "price_id",
            "shopper_email", "shopper_name", "shopper_surname", "shopper_city", "shopper_address", "shopper_zip",
            "shopper_phone", "shopper_id",
            "payment_id", "payment_state", "payment_transaction_id", "payment_payment_type_id", "payment_created_at",
            "payment_updated_at", "payment_initiated_at", "payment_expires_at",
            "payment_type_id", "payment_type_shortcut", "payment_type_name",
        )

        // promotion_id is the embedded promotion's id column, formed by the promotion_ prefix on
        // id.
        private const val USER_PROMOTION_BY_PROMO_ID = """SELECT * FROM user_promotion_entity up WHERE promotion_id = ?"""

        private const val USER_PROMOTION_BY_ID = """SELECT * FROM user_promotion_entity up WHERE id = ?"""

        // Returns an empty list; both converter instances are created directly as fields of the
        // DAO.
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * The country's promotions: ranked ones by topOrder first, then the rest by title.
         */
        @JvmStatic
        fun findPromoWithSegments(countryId: Long, connection: SQLiteConnection, dao: PromoDao): List<PromotionEntity> =
            queryPromotionsByCountry(countryId, dao, connection)

        /**
         * The promotion with this id in the session user's country, or null.
         */
        @JvmStatic
        fun findPromoById(promoId: Long, connection: SQLiteConnection, dao: PromoDao): PromotionEntity? =
            connection.prepare("""SELECT p.*
        FROM promotion_entity p
        INNER JOIN 
            (SELECT * FROM user_entity u 
                INNER JOIN session_entity s on u.id = s.userId LIMIT 1) user
        WHERE p.id = ? AND p.countryId = user.countryId""").use { _stmt ->
                _stmt.bindLong(1, promoId)
                // Only the first result row is read, and no row gives null.
                if (_stmt.step()) dao.readPromotion(_stmt, "") else null
            }

        /**
         * Whether the session user has seen the promotion in the user's current country.
         */
        @JvmStatic
        fun fetchPromo(promotionId: Long, connection: SQLiteConnection, dao: PromoDao): Boolean =
            connection.prepare("""
        SELECT EXISTS(SELECT * FROM user_seen_promo_entity promoSeen 
        INNER JOIN (SELECT * FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1) user
        WHERE promoSeen.countryId = user.countryId AND promoSeen.userId = user.userId AND promoSeen.promoId = ?)
    """).use { _stmt ->
                _stmt.bindLong(1, promotionId)
                // EXISTS yields 0 or 1, and no result row also counts as not seen; the marker's
                // userId is compared with the userId column that the session row contributes to
                // the joined subquery.
                _stmt.step() && _stmt.getLong(0) != 0L
            }

        /**
         * Marks the promotion seen for the session user in the user's current country.
         */
        @JvmStatic
        fun savePromo(promotionId: Long, connection: SQLiteConnection, dao: PromoDao): Boolean =
            connection.prepare("""
        INSERT OR REPLACE INTO user_seen_promo_entity (userId, promoId, countryId)
        SELECT u.id, ?, u.countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1
    """).use { _stmt ->
                _stmt.bindLong(1, promotionId)
                // INSERT ... SELECT takes userId and countryId from the session user, so nothing
                // is inserted when there is no session row; OR REPLACE replaces a row that clashes
                // on a key instead of failing.
                _stmt.step()
            }

        // Inserts one user promotion through the DAO's adapter; the caller supplies the connection
        // and any transaction around it.
        @JvmStatic
        fun insertUserPromotion(dao: PromoDao, userPromotion: UserPromotionEntity, connection: SQLiteConnection) {
            dao.__insertAdapterOfUserPromotionEntity.insert(connection, userPromotion)
        }

        private fun queryPromotionsByCountry(countryId: Long, dao: PromoDao, connection: SQLiteConnection): List<PromotionEntity> =
            connection.prepare("""
        SELECT *
        FROM promotion_entity p
        WHERE p.countryId = ?
        ORDER BY
        CASE WHEN p.topOrder = ? THEN  lower(p.title) END ASC,
        CASE WHEN p.topOrder != ? THEN  p.topOrder END ASC
    """).use { _stmt ->
                _stmt.bindLong(1, countryId)
                // The marker is bound twice because each CASE has its own parameter. SQLite sorts
                // NULL first in ascending order, so ranked rows (with a NULL title key) come first
                // by topOrder, and unranked rows follow by lower-cased title: topOrder 2, 1, unset
                // "b" and unset "A" come out as 1, 2, "A", "b".
                _stmt.bindLong(2, PromotionEntity.TOP_ORDER_NOT_SET.toLong())
                _stmt.bindLong(3, PromotionEntity.TOP_ORDER_NOT_SET.toLong())
                val _result = mutableListOf<PromotionEntity>()
                while (_stmt.step()) _result.add(dao.readPromotion(_stmt, ""))
                _result
            }

        // Reads every remaining row of a user_promotion_entity SELECT *: its own columns by name,
        // then the order_ and promotion_ columns of the same row. createdAt is required and the
        // other dates may be null.
        private fun readUserPromotions(dao: PromoDao, _stmt: SQLiteStatement): List<UserPromotionEntity> {
            val _result = mutableListOf<UserPromotionEntity>()
            while (_stmt.step()) {
                _result.add(UserPromotionEntity(
                    id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
                    userId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "userId")),
                    code = text(_stmt, getColumnIndexOrThrow(_stmt, "code")),
                    description = text(_stmt, getColumnIndexOrThrow(_stmt, "description")),
                    createdAt = dao.requireDate(_stmt, getColumnIndexOrThrow(_stmt, "createdAt")),
                    updatedAt = dao.__generalTypeConverters.toZonedDateTime(text(_stmt, getColumnIndexOrThrow(_stmt, "updatedAt"))),
                    resolvedAt = dao.__generalTypeConverters.toZonedDateTime(text(_stmt, getColumnIndexOrThrow(_stmt, "resolvedAt"))),
                    expiresAt = dao.__generalTypeConverters.toZonedDateTime(text(_stmt, getColumnIndexOrThrow(_stmt, "expiresAt"))),
                    order = dao.readOrder(_stmt),
                    promotion = dao.readPromotion(_stmt, "promotion_"),
                    codeType = text(_stmt, getColumnIndexOrThrow(_stmt, "codeType")),
                ))
            }
            return _result
        }

        // promotionColumns("promotion_") gives `promotion_id`,`promotion_countryId` and so on,
        // backquoted and in PROMOTION_COLUMNS order.
        private fun promotionColumns(prefix: String) = PROMOTION_COLUMNS.joinToString(",") { "`$prefix$it`" }

        // placeholders(3) is "?,?,?", and the count must equal the number of columns listed beside
        // it.
        private fun placeholders(count: Int) = List(count) { "?" }.joinToString(",")

        // Returns the first column of the first row as text; no row or a NULL value gives null.
        private fun queryText(connection: SQLiteConnection, sql: String): String? =
            connection.prepare(sql).use { _stmt ->
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
            }

        // Nullable readers: a NULL column gives null instead of a call to the plain getter.
        private fun text(_stmt: SQLiteStatement, index: Int): String? =
            if (_stmt.isNull(index)) null else _stmt.getText(index)

        private fun long(_stmt: SQLiteStatement, index: Int): Long? =
            if (_stmt.isNull(index)) null else _stmt.getLong(index)

        // Nullable binders: null binds SQL NULL, which the read helpers turn back into null.
        private fun bindText(statement: SQLiteStatement, index: Int, value: String?) {
            if (value == null) statement.bindNull(index) else statement.bindText(index, value)
        }

        private fun bindLong(statement: SQLiteStatement, index: Int, value: Long?) {
            if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
        }
    }
}
