/*
 * Maps the card and program tables to entities and back with hand-written SQL over Room's
 * SQLiteConnection API. Each public method gets a connection through performBlocking,
 * performSuspending or createFlow and hands it to a companion helper. That helper prepares a
 * statement, binds parameters by 1-based position and reads rows through readCards or
 * readPrograms. Most reads and both hash updates are scoped to the signed-in user by a subquery
 * that picks one session row with LIMIT 1; with no session row that subquery is NULL and nothing
 * matches. Inserts go through two EntityInsertAdapter fields whose bind order must follow their
 * column lists.
 */
package cz.welnorex.portmonka.data.card

import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converters.CampaignTypeConverters
import converters.CardTypeConverters
import cz.welnorex.portmonka.data.general.Converters
import cz.welnorex.portmonka.data.seller.SellerDataEntity
import cz.welnorex.portmonka.data.user.TypeConverters2
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.ZonedDateTime
import kotlin.reflect.KClass

/**
 * Room implementation of [LoyaltyDao] (the database's card DAO). Reads run read-only outside a
 * transaction, writes inside one. The program queries' sort marker,
 * [LoyaltyProgramEntity.TOP_ORDER_NOT_SET], is bound as a parameter.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class LoyaltyDao2(
    private val __db: RoomDatabase,
) : LoyaltyDao() {
    /**
     * The four converter instances live as long as the DAO and are shared by the insert adapters
     * and the row readers.
     */
    private val __generalTypeConverters: Converters = Converters()

    private val __cardTypeConverters: CardTypeConverters = CardTypeConverters()

    private val __campaignTypeConverters: CampaignTypeConverters = CampaignTypeConverters()

    private val __userTypeConverters: TypeConverters2 = TypeConverters2()

    /**
     * Binds one program to the 23 placeholders in the order of the column list; any change to the
     * columns must move the indexes with it.
     */
    private val __insertAdapterOfLoyaltyProgramEntity: EntityInsertAdapter<LoyaltyProgramEntity> =
        object : EntityInsertAdapter<LoyaltyProgramEntity>() {
            // OR REPLACE makes a uniqueness conflict replace the stored row instead of failing the
            // insert.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `loyalty_program_entity` (`id`,`countryId`,`name`,`description`,`uriProgram`,`uriRegistration`,`logo`,`codeType`,`mpDeepLink`,`guaranteed`,`topped`,`topOrder`,`createdAt`,`updatedAt`,`enabledAt`,`enabled`,`sellerId`,`legalTerms`,`isCodeMandatory`,`isNumberMandatory`,`campaign_type`,`campaign_publishedAt`,`campaign_expiresAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Booleans are stored as 1 or 0, which readPrograms reads back by comparing against 0.
            protected override fun bind(statement: SQLiteStatement, entity: LoyaltyProgramEntity) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.countryId)
                statement.bindText(3, entity.name)
                statement.bindText(4, entity.description)
                statement.bindText(5, entity.uriProgram)
                statement.bindText(6, entity.uriRegistration)
                statement.bindText(7, entity.logo)
                // The bar code type is stored as the converter's integer; a null conversion binds
                // NULL.
                bindNullableLong(statement, 8, __cardTypeConverters.fromBarCodeType(entity.codeType)?.toLong())
                statement.bindLong(9, if (entity.mpDeepLink) 1L else 0L)
                statement.bindLong(10, if (entity.guaranteed) 1L else 0L)
                statement.bindLong(11, if (entity.topped) 1L else 0L)
                // topOrder is stored as a plain integer; the sort queries compare it with
                // TOP_ORDER_NOT_SET.
                statement.bindLong(12, entity.topOrder.toLong())
                // Timestamps are stored as the converter's text; a null time binds NULL.
                bindNullableText(statement, 13, __generalTypeConverters.fromZonedDateTime(entity.createdAt))
                bindNullableText(statement, 14, __generalTypeConverters.fromZonedDateTime(entity.updatedAt))
                bindNullableText(statement, 15, __generalTypeConverters.fromZonedDateTime(entity.enabledAt))
                statement.bindLong(16, if (entity.enabled) 1L else 0L)
                statement.bindLong(17, entity.sellerId)
                statement.bindText(18, entity.legalTerms)
                statement.bindLong(19, if (entity.isCodeMandatory) 1L else 0L)
                statement.bindLong(20, if (entity.isNumberMandatory) 1L else 0L)
                // A program without a campaign stores NULL in all three campaign_ columns.
                val _tmpCampaign: ProgramEntityCampaign? = entity.campaign
                // With a campaign, each field goes through its converter separately, so a null
                // result stores NULL in just that column. readPrograms then throws when it finds
                // only some of the three columns set.
                bindNullableText(statement, 21, __campaignTypeConverters.fromCampaignType(_tmpCampaign?.type))
                bindNullableText(statement, 22, __generalTypeConverters.fromZonedDateTime(_tmpCampaign?.publishedAt))
                bindNullableText(statement, 23, __generalTypeConverters.fromZonedDateTime(_tmpCampaign?.expiresAt))
            }
        }

    /**
     * Binds one card to the 20 placeholders in column-list order and replaces a stored row on a
     * uniqueness conflict.
     */
    private val __insertAdapterOfLoyaltyCardEntity: EntityInsertAdapter<LoyaltyCardEntity> =
        object : EntityInsertAdapter<LoyaltyCardEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `loyalty_card_entity` (`id`,`uuid`,`userId`,`loyaltyProgramId`,`name`,`description`,`number`,`code`,`codeType`,`logoFront`,`logoBack`,`logoCover`,`counter`,`createdAt`,`updatedAt`,`color`,`iconColor`,`iconCode`,`usedCount`,`nameEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: LoyaltyCardEntity) {
                statement.bindLong(1, entity.id)
                // The card's uuid is stored as text through the user converters; readCards
                // requires it to convert back to a non-null value.
                bindNullableText(statement, 2, __userTypeConverters.fromCzUuid(entity.uuid))
                statement.bindLong(3, entity.userId)
                bindNullableLong(statement, 4, entity.loyaltyProgramId)
                statement.bindText(5, entity.name)
                bindNullableText(statement, 6, entity.description)
                statement.bindText(7, entity.number)
                statement.bindText(8, entity.code)
                bindNullableLong(statement, 9, __cardTypeConverters.fromBarCodeType(entity.codeType)?.toLong())
                // The three logo paths are nullable text; a null clears that column when the row
                // is replaced.
                bindNullableText(statement, 10, entity.logoFront)
                bindNullableText(statement, 11, entity.logoBack)
                bindNullableText(statement, 12, entity.logoCover)
                // counter is nullable and widened to a Long for binding.
                bindNullableLong(statement, 13, entity.counter?.toLong())
                bindNullableText(statement, 14, __generalTypeConverters.fromZonedDateTime(entity.createdAt))
                bindNullableText(statement, 15, __generalTypeConverters.fromZonedDateTime(entity.updatedAt))
                bindNullableText(statement, 16, entity.color)
                bindNullableText(statement, 17, entity.iconColor)
                bindNullableText(statement, 18, entity.iconCode)
                // usedCount is written as given; incrementUsedCount changes it by one in SQL
                // instead.
                statement.bindLong(19, entity.usedCount.toLong())
                statement.bindLong(20, if (entity.nameEnabled) 1L else 0L)
            }
        }

    /**
     * Null when there is no session row, when the session user's country is not stored, or when
     * its hash column is NULL.
     */
    override fun getProgramsHash(): String? = performBlocking(__db, true, false) { _connection ->
        queryText(_connection, """
        SELECT loyaltyProgramsHash 
        FROM country_entity c
        WHERE c.id = (SELECT u.countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """)
    }

    /**
     * Unlike the programs hash, this takes the session row's userId directly, without joining
     * user_entity. It is null with no session row or a NULL hash.
     */
    override fun getCardsHash(): String? = performBlocking(__db, true, false) { _connection ->
        queryText(_connection, """
        SELECT loyaltyCardsHash
        FROM user_entity u
        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)
    """)
    }

    /**
     * Rows come in no set order; getAllCardsObservable sorts by name instead.
     */
    override fun getAllCards(): List<LoyaltyCardEntity> = performBlocking(__db, true, false) { _connection ->
        runQuery(this, _connection)
    }

    /**
     * The single-card read runs in CardLoadAction, cast to a connection action.
     */
    override fun getCard(cardId: Long): LoyaltyCardEntity? =
        performBlocking(__db, true, false, CardLoadAction(cardId, this) as (SQLiteConnection) -> LoyaltyCardEntity?)

    /**
     * The order follows CURRENT_COUNTRY_PROGRAMS: programs with a set topOrder first, then the
     * rest by name.
     */
    override fun getCountryProgramsSorted(): List<LoyaltyProgramEntity> =
        performBlocking(__db, true, false) { _connection -> getLoyaltyProgramsSorted(this, _connection) }

    /**
     * Looks the id up in any country, not only the session user's.
     */
    override fun getProgram(id: Long): LoyaltyProgramEntity? =
        performBlocking(__db, true, false) { _connection -> findLoyaltyProgramById(id, this, _connection) }

    /**
     * Same lookup as getProgram, but it suspends instead of blocking the calling thread.
     */
    override suspend fun getProgramSuspend(id: Long): LoyaltyProgramEntity? =
        performSuspending(__db, true, false) { _connection -> findLoyaltyProgramById(id, this, _connection) }

    /**
     * Returns a list read once, with the same query and order as getCountryProgramsSorted; no Flow
     * is created.
     */
    override fun getCountryProgramsObservable(): List<LoyaltyProgramEntity> =
        performBlocking(__db, true, false) { _connection -> getLoyaltyProgramsSorted(this, _connection) }

    /**
     * Only the session country's programs enabled strictly before date are returned; those with no
     * enabledAt are left out.
     */
    override fun getCountryProgramsEnabledBefore(date: ZonedDateTime): List<LoyaltyProgramEntity> =
        performBlocking(__db, true, false) { _connection -> getEnabledProgramsBefore(this, date, _connection) }

    /**
     * createFlow runs the query again whenever any of the three listed tables changes, including a
     * session change that switches the user. The lower(name) ordering ignores letter case.
     */
    override fun getAllCardsObservable(): Flow<List<LoyaltyCardEntity>> =
        createFlow(__db, false, arrayOf("loyalty_card_entity", "user_entity", "session_entity")) { _connection ->
            _connection.prepare("""
        SELECT lc.* 
        FROM loyalty_card_entity lc
        WHERE lc.userId = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1) ORDER BY lower(name) ASC
    """).use { _stmt -> readCards(this, _stmt) }
        }

    /**
     * Watches loyalty_card_entity only and emits null while the card is not stored.
     */
    override fun getCardObservable(cardId: Long): Flow<LoyaltyCardEntity?> =
        createFlow(__db, false, arrayOf("loyalty_card_entity")) { _connection ->
            findLoyaltyCardById(cardId, this, _connection)
        }

    /**
     * The adapter inserts every program inside one transaction, so a failure leaves none of the
     * batch written.
     */
    override fun insertPrograms(programs: List<LoyaltyProgramEntity>) {
        performBlocking(__db, false, true) { _connection ->
            insertLoyaltyProgramsInTransaction(this, programs, _connection)
        }
    }

    /**
     * Like insertPrograms, the whole list is written in one transaction.
     */
    override fun insertCards(card: List<LoyaltyCardEntity>) {
        performBlocking(__db, false, true) { _connection ->
            insertLoyaltyCardsInTransaction(this, card, _connection)
        }
    }

    override fun insertCard(card: LoyaltyCardEntity) {
        performBlocking(__db, false, true) { _connection ->
            insertLoyaltyCardInTransaction(this, card, _connection)
        }
    }

    /**
     * Writes the hash of the session user's country; with no session row the subquery is NULL and
     * no row changes.
     */
    override fun updateProgramsHash(contentHash: String?) {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare("""
        UPDATE country_entity
        SET loyaltyProgramsHash = ?
        WHERE country_entity.id = (SELECT countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
        """).use { _stmt ->
                bindNullableText(_stmt, 1, contentHash)
                // step runs the update; an UPDATE yields no row, so its return value is not used.
                _stmt.step()
            }
        }
    }

    /**
     * The increment happens in SQL, so no read of usedCount comes before it; an unknown id changes
     * nothing.
     */
    override fun incrementUsedCount(cardId: Long) {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare("""
        UPDATE loyalty_card_entity
        SET usedCount = usedCount + 1
        WHERE loyalty_card_entity.id = ?
    """).use { _stmt ->
                _stmt.bindLong(1, cardId)
                // The changed-row count is not read, so a call for a missing card is silent.
                _stmt.step()
            }
        }
    }

    /**
     * Writes the session user's cards hash; a null contentHash stores NULL.
     */
    override fun updateCardsHash(contentHash: String?) {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare("""
        UPDATE user_entity
        SET loyaltyCardsHash = ?
        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """).use { _stmt ->
                bindNullableText(_stmt, 1, contentHash)
                _stmt.step()
            }
        }
    }

    /**
     * There is no country or user filter, so every stored program is removed.
     */
    override fun deleteAllPrograms() {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM loyalty_program_entity").use { _stmt -> _stmt.step() }
        }
    }

    /**
     * Builds an IN list with one placeholder per id through deleteByIds.
     */
    override fun deletePrograms(idList: ArrayList<Long>) {
        deleteByIds("DELETE FROM loyalty_program_entity WHERE id IN (", idList)
    }

    override fun updateCard(
        cardId: Long,
        name: String,
        number: String,
        code: String,
        color: String?,
        iconColor: String?,
        iconCode: String?,
        codeType: BarCodeType,
        nameEnabled: Boolean,
    ) {
        // Only these eight columns change; uuid, userId, program, logos, counter, timestamps and
        // usedCount stay as they are.
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare("""
        UPDATE loyalty_card_entity
        SET name = ?, number = ?, code = ?, codeType = ?, color = ?, iconColor = ?, iconCode = ?, nameEnabled = ?
        WHERE loyalty_card_entity.id = ?
    """).use { _stmt ->
                _stmt.bindText(1, name)
                _stmt.bindText(2, number)
                _stmt.bindText(3, code)
                // codeType goes through the same converter as the insert adapter, so reads map it
                // back the same way.
                bindNullableLong(_stmt, 4, __cardTypeConverters.fromBarCodeType(codeType)?.toLong())
                bindNullableText(_stmt, 5, color)
                bindNullableText(_stmt, 6, iconColor)
                bindNullableText(_stmt, 7, iconCode)
                _stmt.bindLong(8, if (nameEnabled) 1L else 0L)
                // The id is bound last, at the WHERE placeholder after the eight SET values.
                _stmt.bindLong(9, cardId)
                _stmt.step()
            }
        }
    }

    /**
     * An id that is not stored deletes nothing and raises no error.
     */
    override fun deleteCard(cardId: Long) {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM loyalty_card_entity WHERE loyalty_card_entity.id = ?").use { _stmt ->
                _stmt.bindLong(1, cardId)
                _stmt.step()
            }
        }
    }

    override fun clearLogoFront(cardId: Long) {
        // Runs StoreEntityFunction, built with cardId and 0, as the connection action;
        // CardRepositoryImpl builds the same class with 1 as a store mapper.
        performBlocking(__db, false, true, StoreEntityFunction(cardId, 0) as (SQLiteConnection) -> Any?)
    }

    override fun clearLogoBack(cardId: Long) {
        // The write is done by ClearLogoBackAction inside the transaction.
        performBlocking(__db, false, true, ClearLogoBackAction(cardId))
    }

    /**
     * Removes the cards of every user, not only the session user's.
     */
    override fun deleteAllCards() {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM loyalty_card_entity").use { _stmt -> _stmt.step() }
        }
    }

    /**
     * Removes exactly the listed card ids, whichever user owns them.
     */
    override fun deleteCards(idList: ArrayList<Long>) {
        deleteByIds("DELETE FROM loyalty_card_entity WHERE id IN (", idList)
    }

    /**
     * For ids [4, 7], the card statement becomes DELETE FROM loyalty_card_entity WHERE id IN
     * (?,?), with 4 bound at index 1 and 7 at index 2.
     */
    private fun deleteByIds(prefix: String, idList: List<Long>) {
        val _stringBuilder: StringBuilder = StringBuilder(prefix)
        appendPlaceholders(_stringBuilder, idList.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex = 1
                // Placeholders are 1-based and are filled in the order of idList.
                for (_item in idList) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // One step runs the delete for every id at once.
                _stmt.step()
            }
        }
    }

    /**
     * Fills [_map] (seller id to seller) from seller_data_entity, for the seller relation of
     * [LoyaltyProgramWithSeller].
     */
    fun loadSellers(_connection: SQLiteConnection, _map: LongSparseArray<SellerDataEntity?>) {
        // An empty map needs no query and stays empty.
        if (_map.isEmpty()) return
        val _stringBuilder: StringBuilder = StringBuilder("SELECT `id`,`name`,`logo`,`color`,`enabled`,`updatedAt`,`createdAt`,`enabledAt` FROM `seller_data_entity` WHERE `id` IN (")
        // One placeholder per requested seller id.
        appendPlaceholders(_stringBuilder, _map.size())
        _stringBuilder.append(")")
        _connection.prepare(_stringBuilder.toString()).use { _stmt ->
            for (i in 0 until _map.size()) {
                // Map positions start at 0 and statement indexes at 1, hence i + 1.
                _stmt.bindLong(i + 1, _map.keyAt(i))
            }
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            // Without an id column, the map keeps its null values.
            if (_itemKeyIndex == -1) return
            // Each row found fills the entry of its id; ids with no stored seller keep null.
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
                // Only ids the caller asked for are filled.
                if (_map.containsKey(_tmpKey)) {
                    // Columns are read by position, in the order of the SELECT list. A NULL
                    // enabled gives null; any other value gives true when it is non-zero.
                    _map.put(_tmpKey, SellerDataEntity(
                        _stmt.getLong(0), _stmt.getText(1), _stmt.getText(2), _stmt.getText(3),
                        if (_stmt.isNull(4)) null else _stmt.getLong(4) != 0L,
                        __generalTypeConverters.toZonedDateTime(if (_stmt.isNull(5)) null else _stmt.getText(5)),
                        __generalTypeConverters.toZonedDateTime(if (_stmt.isNull(6)) null else _stmt.getText(6)),
                        __generalTypeConverters.toZonedDateTime(if (_stmt.isNull(7)) null else _stmt.getText(7)),
                    ))
                }
            }
        }
    }

    companion object {
        /**
         * Programs with a set topOrder have a NULL first key, and SQLite sorts NULL first in
         * ascending order, so they come first, ranked by topOrder. Programs at TOP_ORDER_NOT_SET
         * follow, ranked by name with the default case-sensitive comparison. For example, unset
         * Beta, unset Alpha, topOrder 2 and topOrder 1 come out as 1, 2, Alpha, Beta. Both
         * placeholders take TOP_ORDER_NOT_SET.
         */
        private const val CURRENT_COUNTRY_PROGRAMS = """
        SELECT lp.* 
        FROM loyalty_program_entity lp
        WHERE lp.countryId = (SELECT countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
        ORDER BY
        CASE WHEN lp.topOrder = ? THEN  lp.name END ASC,
        CASE WHEN lp.topOrder != ? THEN  lp.topOrder END ASC
    """

        /**
         * The first placeholder is the cut-off time; the other two and the ordering match
         * CURRENT_COUNTRY_PROGRAMS.
         */
        private const val CURRENT_COUNTRY_PROGRAMS_ENABLED_BEFORE = """
        SELECT lp.* 
        FROM loyalty_program_entity lp
        WHERE lp.countryId = (SELECT countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
        AND lp.enabledAt < ?
        ORDER BY
        CASE WHEN lp.topOrder = ? THEN  lp.name END ASC,
        CASE WHEN lp.topOrder != ? THEN  lp.topOrder END ASC
    """

        /**
         * Reports no required converter classes.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * The session user's cards, in the order SQLite yields them.
         */
        @JvmStatic
        fun runQuery(dao: LoyaltyDao2, connection: SQLiteConnection): List<LoyaltyCardEntity> =
            connection.prepare("""
        SELECT lc.* 
        FROM loyalty_card_entity lc
        WHERE lc.userId = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """).use { _stmt -> readCards(dao, _stmt) }

        /**
         * Reads every matching row and keeps the first, or returns null when there is none.
         */
        @JvmStatic
        fun findLoyaltyCardById(cardId: Long, dao: LoyaltyDao2, connection: SQLiteConnection): LoyaltyCardEntity? =
            connection.prepare("""
        SELECT *
        FROM loyalty_card_entity lc
        WHERE lc.id = ?
    """).use { _stmt ->
                _stmt.bindLong(1, cardId)
                // readCards still requires uuid and codeType to be non-null, so a bad row throws
                // rather than returning null.
                readCards(dao, _stmt).firstOrNull()
            }

        /**
         * Throws IllegalStateException when no card has this id.
         */
        @JvmStatic
        fun findLoyaltyCardByIdOrThrow(cardId: Long, dao: LoyaltyDao2, connection: SQLiteConnection): LoyaltyCardEntity =
            findLoyaltyCardById(cardId, dao, connection)
                ?: throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <cz.welnorex.portmonka.data.card.LoyaltyCardEntity>.")

        /**
         * LIMIT 1 returns at most one row; the result is null when the id is not stored.
         */
        @JvmStatic
        fun findLoyaltyProgramById(id: Long, dao: LoyaltyDao2, connection: SQLiteConnection): LoyaltyProgramEntity? =
            connection.prepare("""
        SELECT *
        FROM loyalty_program_entity lp
        WHERE lp.id = ? LIMIT 1""").use { _stmt ->
                _stmt.bindLong(1, id)
                readPrograms(dao, _stmt).firstOrNull()
            }

        /**
         * The program with the seller its sellerId names; null when the program is not stored.
         */
        @JvmStatic
        fun findLoyaltyProgramWithSeller(programId: Long, dao: LoyaltyDao2, connection: SQLiteConnection): LoyaltyProgramWithSeller? {
            // A missing program gives null, but a stored program whose seller is missing throws
            // IllegalStateException. The repository's findProgramWithSeller returns null in that
            // case instead.
            val _program = findLoyaltyProgramById(programId, dao, connection) ?: return null
            val _sellers = LongSparseArray<SellerDataEntity?>()
            // The seller id is the map's only key, so loadSellers queries just that one seller.
            _sellers.put(_program.sellerId, null)
            dao.loadSellers(connection, _sellers)
            // Null here means loadSellers found no seller row for that id.
            val _seller = _sellers.get(_program.sellerId)
                ?: throw IllegalStateException("Relationship item 'seller' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'sellerId' and entityColumn named 'id'.")
            return LoyaltyProgramWithSeller(_program, _seller)
        }

        /**
         * Both placeholders take the marker, one for each CASE branch of the ORDER BY.
         */
        @JvmStatic
        fun getLoyaltyProgramsSorted(dao: LoyaltyDao2, connection: SQLiteConnection): List<LoyaltyProgramEntity> =
            connection.prepare(CURRENT_COUNTRY_PROGRAMS).use { _stmt ->
                _stmt.bindLong(1, LoyaltyProgramEntity.TOP_ORDER_NOT_SET.toLong())
                _stmt.bindLong(2, LoyaltyProgramEntity.TOP_ORDER_NOT_SET.toLong())
                readPrograms(dao, _stmt)
            }

        @JvmStatic
        fun getEnabledProgramsBefore(dao: LoyaltyDao2, date: ZonedDateTime, connection: SQLiteConnection): List<LoyaltyProgramEntity> =
            connection.prepare(CURRENT_COUNTRY_PROGRAMS_ENABLED_BEFORE).use { _stmt ->
                bindNullableText(_stmt, 1, dao.__generalTypeConverters.fromZonedDateTime(date))
                _stmt.bindLong(2, LoyaltyProgramEntity.TOP_ORDER_NOT_SET.toLong())
                // The marker fills the second and third placeholders, after the cut-off in the
                // first.
                _stmt.bindLong(3, LoyaltyProgramEntity.TOP_ORDER_NOT_SET.toLong())
                readPrograms(dao, _stmt)
            }

        @JvmStatic
        fun insertLoyaltyCardInTransaction(dao: LoyaltyDao2, card: LoyaltyCardEntity, connection: SQLiteConnection) {
            // Must be called on a connection inside the caller's transaction; the adapter binds
            // and steps the statement.
            dao.__insertAdapterOfLoyaltyCardEntity.insert(connection, card)
        }

        @JvmStatic
        fun insertLoyaltyCardsInTransaction(dao: LoyaltyDao2, cards: List<*>, connection: SQLiteConnection) {
            // The unchecked cast relies on the caller passing only LoyaltyCardEntity items.
            dao.__insertAdapterOfLoyaltyCardEntity.insert(connection, cards as List<LoyaltyCardEntity>)
        }

        @JvmStatic
        fun insertLoyaltyProgramsInTransaction(dao: LoyaltyDao2, programs: List<*>, connection: SQLiteConnection) {
            // The list must hold only LoyaltyProgramEntity items.
            dao.__insertAdapterOfLoyaltyProgramEntity.insert(connection, programs as List<LoyaltyProgramEntity>)
        }

        /**
         * Returns the first column of the first row, or null when there is no row or the value is
         * NULL.
         */
        private fun queryText(connection: SQLiteConnection, sql: String): String? =
            connection.prepare(sql).use { _stmt ->
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
            }

        /**
         * SQLiteStatement binds NULL only through bindNull, so nullable values branch here.
         */
        private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
            if (value == null) statement.bindNull(index) else statement.bindText(index, value)
        }

        private fun bindNullableLong(statement: SQLiteStatement, index: Int, value: Long?) {
            if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
        }

        /**
         * Column indexes are looked up by name once, before the loop, so the column order of the
         * SELECT does not matter; a missing column throws.
         */
        private fun readCards(dao: LoyaltyDao2, _stmt: SQLiteStatement): List<LoyaltyCardEntity> {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
            val _cursorIndexOfLoyaltyProgramId: Int = getColumnIndexOrThrow(_stmt, "loyaltyProgramId")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
            val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
            val _cursorIndexOfCodeType: Int = getColumnIndexOrThrow(_stmt, "codeType")
            val _cursorIndexOfLogoFront: Int = getColumnIndexOrThrow(_stmt, "logoFront")
            val _cursorIndexOfLogoBack: Int = getColumnIndexOrThrow(_stmt, "logoBack")
            val _cursorIndexOfLogoCover: Int = getColumnIndexOrThrow(_stmt, "logoCover")
            val _cursorIndexOfCounter: Int = getColumnIndexOrThrow(_stmt, "counter")
            val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _cursorIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
            val _cursorIndexOfIconColor: Int = getColumnIndexOrThrow(_stmt, "iconColor")
            val _cursorIndexOfIconCode: Int = getColumnIndexOrThrow(_stmt, "iconCode")
            val _cursorIndexOfUsedCount: Int = getColumnIndexOrThrow(_stmt, "usedCount")
            val _cursorIndexOfNameEnabled: Int = getColumnIndexOrThrow(_stmt, "nameEnabled")
            val _result: MutableList<LoyaltyCardEntity> = mutableListOf()
            while (_stmt.step()) {
                // uuid and codeType must convert to non-null values, or error throws
                // IllegalStateException. The other nullable columns go through textOrNull or an
                // isNull check.
                _result.add(LoyaltyCardEntity(
                    id = _stmt.getLong(_cursorIndexOfId),
                    uuid = dao.__userTypeConverters.toCzUuid(_stmt.getText(_cursorIndexOfUuid))
                        ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
                    userId = _stmt.getLong(_cursorIndexOfUserId),
                    loyaltyProgramId = if (_stmt.isNull(_cursorIndexOfLoyaltyProgramId)) null else _stmt.getLong(_cursorIndexOfLoyaltyProgramId),
                    name = _stmt.getText(_cursorIndexOfName),
                    description = textOrNull(_stmt, _cursorIndexOfDescription),
                    number = _stmt.getText(_cursorIndexOfNumber),
                    code = _stmt.getText(_cursorIndexOfCode),
                    codeType = dao.__cardTypeConverters.toBarCodeType(_stmt.getLong(_cursorIndexOfCodeType).toInt())
                        ?: error("Expected NON-NULL 'cz.welnorex.portmonka.data.card.BarCodeType', but it was NULL."),
                    logoFront = textOrNull(_stmt, _cursorIndexOfLogoFront),
                    logoBack = textOrNull(_stmt, _cursorIndexOfLogoBack),
                    logoCover = textOrNull(_stmt, _cursorIndexOfLogoCover),
                    counter = if (_stmt.isNull(_cursorIndexOfCounter)) null else _stmt.getLong(_cursorIndexOfCounter).toInt(),
                    createdAt = dao.__generalTypeConverters.toZonedDateTime(textOrNull(_stmt, _cursorIndexOfCreatedAt)),
                    updatedAt = dao.__generalTypeConverters.toZonedDateTime(textOrNull(_stmt, _cursorIndexOfUpdatedAt)),
                    color = textOrNull(_stmt, _cursorIndexOfColor),
                    iconColor = textOrNull(_stmt, _cursorIndexOfIconColor),
                    iconCode = textOrNull(_stmt, _cursorIndexOfIconCode),
                    usedCount = _stmt.getLong(_cursorIndexOfUsedCount).toInt(),
                    nameEnabled = _stmt.getLong(_cursorIndexOfNameEnabled) != 0L,
                ))
            }
            return _result
        }

        /**
         * Follows the same pattern as readCards: indexes by name first, then one entity per row.
         */
        private fun readPrograms(dao: LoyaltyDao2, _stmt: SQLiteStatement): List<LoyaltyProgramEntity> {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _cursorIndexOfUriProgram: Int = getColumnIndexOrThrow(_stmt, "uriProgram")
            val _cursorIndexOfUriRegistration: Int = getColumnIndexOrThrow(_stmt, "uriRegistration")
            val _cursorIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
            val _cursorIndexOfCodeType: Int = getColumnIndexOrThrow(_stmt, "codeType")
            val _cursorIndexOfMpDeepLink: Int = getColumnIndexOrThrow(_stmt, "mpDeepLink")
            val _cursorIndexOfGuaranteed: Int = getColumnIndexOrThrow(_stmt, "guaranteed")
            val _cursorIndexOfTopped: Int = getColumnIndexOrThrow(_stmt, "topped")
            val _cursorIndexOfTopOrder: Int = getColumnIndexOrThrow(_stmt, "topOrder")
            val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _cursorIndexOfEnabledAt: Int = getColumnIndexOrThrow(_stmt, "enabledAt")
            val _cursorIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
            val _cursorIndexOfSellerId: Int = getColumnIndexOrThrow(_stmt, "sellerId")
            val _cursorIndexOfLegalTerms: Int = getColumnIndexOrThrow(_stmt, "legalTerms")
            val _cursorIndexOfIsCodeMandatory: Int = getColumnIndexOrThrow(_stmt, "isCodeMandatory")
            val _cursorIndexOfIsNumberMandatory: Int = getColumnIndexOrThrow(_stmt, "isNumberMandatory")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "campaign_type")
            val _cursorIndexOfPublishedAt: Int = getColumnIndexOrThrow(_stmt, "campaign_publishedAt")
            val _cursorIndexOfExpiresAt: Int = getColumnIndexOrThrow(_stmt, "campaign_expiresAt")
            val _result: MutableList<LoyaltyProgramEntity> = mutableListOf()
            // step moves to the next row and returns false once the rows run out.
            while (_stmt.step()) {
                // The embedded campaign is null only when all three of its columns are NULL.
                val _tmpCampaign: ProgramEntityCampaign? =
                    if (_stmt.isNull(_cursorIndexOfType) && _stmt.isNull(_cursorIndexOfPublishedAt) && _stmt.isNull(_cursorIndexOfExpiresAt)) {
                        null
                    } else {
                        // Once any of the three columns is set, all three must convert to non-null
                        // values, or error throws IllegalStateException.
                        ProgramEntityCampaign(
                            type = dao.__campaignTypeConverters.toCampaignType(textOrNull(_stmt, _cursorIndexOfType))
                                ?: error("Expected NON-NULL 'cz.welnorex.portmonka.data.card.CampaignType', but it was NULL."),
                            publishedAt = dao.__generalTypeConverters.toZonedDateTime(textOrNull(_stmt, _cursorIndexOfPublishedAt))
                                ?: error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL."),
                            expiresAt = dao.__generalTypeConverters.toZonedDateTime(textOrNull(_stmt, _cursorIndexOfExpiresAt))
                                ?: error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL."),
                        )
                    }
                // createdAt and updatedAt are required and throw when they convert to null;
                // enabledAt may be null.
                _result.add(LoyaltyProgramEntity(
                    id = _stmt.getLong(_cursorIndexOfId),
                    countryId = _stmt.getLong(_cursorIndexOfCountryId),
                    name = _stmt.getText(_cursorIndexOfName),
                    description = _stmt.getText(_cursorIndexOfDescription),
                    uriProgram = _stmt.getText(_cursorIndexOfUriProgram),
                    uriRegistration = _stmt.getText(_cursorIndexOfUriRegistration),
                    logo = _stmt.getText(_cursorIndexOfLogo),
                    codeType = dao.__cardTypeConverters.toBarCodeType(_stmt.getLong(_cursorIndexOfCodeType).toInt())
                        ?: error("Expected NON-NULL 'cz.welnorex.portmonka.data.card.BarCodeType', but it was NULL."),
                    mpDeepLink = _stmt.getLong(_cursorIndexOfMpDeepLink) != 0L,
                    guaranteed = _stmt.getLong(_cursorIndexOfGuaranteed) != 0L,
                    topped = _stmt.getLong(_cursorIndexOfTopped) != 0L,
                    topOrder = _stmt.getLong(_cursorIndexOfTopOrder).toInt(),
                    createdAt = dao.__generalTypeConverters.toZonedDateTime(textOrNull(_stmt, _cursorIndexOfCreatedAt))
                        ?: error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL."),
                    updatedAt = dao.__generalTypeConverters.toZonedDateTime(textOrNull(_stmt, _cursorIndexOfUpdatedAt))
                        ?: error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL."),
                    enabledAt = dao.__generalTypeConverters.toZonedDateTime(textOrNull(_stmt, _cursorIndexOfEnabledAt)),
                    enabled = _stmt.getLong(_cursorIndexOfEnabled) != 0L,
                    sellerId = _stmt.getLong(_cursorIndexOfSellerId),
                    legalTerms = _stmt.getText(_cursorIndexOfLegalTerms),
                    isCodeMandatory = _stmt.getLong(_cursorIndexOfIsCodeMandatory) != 0L,
                    isNumberMandatory = _stmt.getLong(_cursorIndexOfIsNumberMandatory) != 0L,
                    campaign = _tmpCampaign,
                ))
            }
            return _result
        }

        /**
         * Returns null for a NULL column, so getText is never called on it.
         */
        private fun textOrNull(_stmt: SQLiteStatement, index: Int): String? =
            if (_stmt.isNull(index)) null else _stmt.getText(index)
    }
}
