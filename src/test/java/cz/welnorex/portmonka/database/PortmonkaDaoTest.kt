/*
 * Checks DAO queries on a fresh in-memory PortmonkaDatabase built before each test, so no rows
 * carry over between tests. setUp adds one country and two users; only the user passed to
 * loginNewUser counts as the session user. The card and news tests insert rows for both users and
 * expect only that user's rows back. The helpers at the end build entities whose timestamps all
 * come from the fixed now.
 */
package cz.welnorex.portmonka.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.data.card.BarCodeType
import cz.welnorex.portmonka.data.card.LoyaltyCardEntity
import cz.welnorex.portmonka.data.card.StoreEntity
import cz.welnorex.portmonka.data.general.Converters
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.data.promo.SegmentEntity
import cz.welnorex.portmonka.data.promo.UserPromotionEntity
import cz.welnorex.portmonka.data.seller.SellerEntity
import cz.welnorex.portmonka.data.user.UserEntity
import cz.welnorex.portmonka.net.model.login.GrantType
import cz.welnorex.portmonka.net.model.promotion.VoucherType
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.stopKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZonedDateTime

/** The queries the card, store and promotion jobs read, on the app's own Room database. */
@RunWith(RobolectricTestRunner::class)
class PortmonkaDaoTest {
    private lateinit var db: PortmonkaDatabase
    /**
     * A fixed instant, so every stored timestamp and every day offset is the same on each run.
     */
    private val now = ZonedDateTime.parse("2024-05-01T10:00:00+02:00")
    private var userId = 0L
    private var otherUserId = 0L

    @Before
    fun setUp() {
        // allowMainThreadQueries lets the blocking DAO calls run directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PortmonkaDatabase::class.java)
            .allowMainThreadQueries().build()
        db.getGeneralDao().insertCountries(listOf(CountryEntity(1, "cs")))
        otherUserId = db.getUserDao().insertUser(UserEntity("a2", "r2", GrantType.PASSWORD, "other@x.cz", 1))
        // loginNewUser runs after insertUser, so the second user is the one the session points to.
        userId = db.getUserDao().loginNewUser(UserEntity("a", "r", GrantType.PASSWORD, "me@x.cz", 1))
    }

    @After
    fun tearDown() {
        db.close()
        stopKoin() // App started the app's Koin for this test
    }

    @Test
    fun storesOfASellerOnly() {
        val dao = db.getStoreDao()
        dao.insertSeller(SellerEntity(7))
        dao.insertSeller(SellerEntity(8))
        dao.insertStores(listOf(store(1, 7), store(2, 8), store(3, 7)))
        // Store 2 belongs to seller 8 and is left out; the ids are sorted because the query's row
        // order is not under test.
        assertEquals(listOf(1L, 3L), dao.getStoresBySellerId(7).map { it.id }.sorted())
    }

    @Test
    fun downloadedSegmentsReplaceTheStoredOnes() = runBlocking {
        val dao = db.getPromoSegmentDao()
        dao.insertSegments(arrayListOf(SegmentEntity(1, "a", "i", "Food", 1), SegmentEntity(2, "a", "i", "Drugs", 2)))
        // After the second insert only segment 2, renamed, is left and segment 1 is gone, so this
        // insert replaces the whole stored set rather than merging into it.
        dao.insertSegments(arrayListOf(SegmentEntity(2, "a", "i", "Drugstore", 1)))
        assertEquals(listOf("Drugstore"), dao.getAllSegments().first().map { it.name })
    }

    @Test
    fun cardsOfTheSessionUserOnly() {
        val dao = db.getCardDao()
        dao.insertCards(listOf(card(1, userId, "Beta"), card(2, otherUserId, "Alpha"), card(3, userId, "alpha")))
        // Card 2 belongs to the other user and is left out.
        assertEquals(listOf(1L, 3L), dao.getAllCards().map { it.id }.sorted())
        // "alpha" comes before "Beta", so names are ordered ignoring case; a plain binary order
        // would put "Beta" first, because 'B' sorts below 'a'.
        assertEquals(listOf("alpha", "Beta"), runBlocking { dao.getAllCardsObservable().first() }.map { it.name })
        assertEquals(BarCodeType.EAN_13, dao.getCard(3)!!.codeType)
    }

    @Test
    fun promotionsOfAUserWithTheirSeller() = runBlocking {
        val dao = db.getPromotionDao()
        dao.insertUserPromotions(listOf(userPromotion(10, userId), userPromotion(11, otherUserId)))
        val mine = dao.observeUserPromotions(userId).first()
        // These are the user promotion ids; the inner promotions carry 100 plus that id, here 110.
        assertEquals(listOf(10L), mine.map { it.promotion.id })
        assertEquals(VoucherType.ACTIVABLE, mine.single().promotion.promotion.type)
        // The segment id list is written to a column and read back as a list.
        assertEquals(listOf(4, 5), mine.single().promotion.promotion.segmentIds)
    }

    @Test
    fun newsOfTheSessionUserNewestFirst() {
        val dates = Converters()
        // Each triple is the id, the owner and how many days before now the news was published:
        // news 2 is the newest but belongs to the other user, so the result is news 3 (one day
        // ago) and then news 1 (two days ago).
        for ((id, owner, days) in listOf(Triple(1L, userId, 2L), Triple(2L, otherUserId, 0L), Triple(3L, userId, 1L))) {
            // Written as raw SQL, with dates converted by Converters so they are stored in the
            // same form Room itself writes.
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO news_entity (id, userId, title, notifyLocally, publishedAt, expiresAt) VALUES (?, ?, ?, 0, ?, ?)",
                arrayOf(id, owner, "News $id", dates.fromZonedDateTime(now.minusDays(days)), dates.fromZonedDateTime(now.plusDays(30))),
            )
        }
        assertEquals(listOf(3L, 1L), db.getNewsDao().getAll().map { it.id })
    }

    private fun store(id: Long, sellerId: Long) =
        StoreEntity(id, sellerId, "Store $id", "Praha", "Main 1", 50.0, 14.0, "8-18", "11000", "web", "123", "s@x.cz", now)

    private fun card(id: Long, owner: Long, name: String) = LoyaltyCardEntity(
        id, UUID.randomUUID(), owner, null, name, null, "123", "123", BarCodeType.EAN_13, null, null, null, null,
        now, now, null, null, null, 0, true
    )

    private fun userPromotion(id: Long, owner: Long) = UserPromotionEntity(
        id, owner, "CODE", null, now, now, null, null, null,
        PromotionEntity(
            100 + id, 1, "Promo", null, null, VoucherType.ACTIVABLE, null, null, null, null, null, null, null, null,
            listOf(4, 5), listOf(9L), 7, PromotionEntity.TOP_ORDER_NOT_SET, true, now, now.plusDays(10), now, null, null, null
        ),
        null
    )
}
