/*
 * Builds a database file in its version 10 shape, then opens it through the app's createDatabase
 * so Room upgrades it, and reads the old rows back. The shape comes from creating the current
 * tables with the generated open delegate, then dropping a table and the newer columns, adding
 * back the older ones and inserting a few rows. user_version is set to 10 as the last statement,
 * and the connection is closed before the app opens the file. The reads then check that the rows
 * survived and that the added columns have their defaults.
 */
package cz.welnorex.portmonka.database

import android.content.Context
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.data.createDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.stopKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.emptyParametersHolder
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner

/**
 * A version 10 database file reaches version 13 through the app's own migrations (10 to 11 in
 * DataModule, then the two auto migrations), keeping its rows.
 */
@RunWith(RobolectricTestRunner::class)
class PortmonkaMigrationTest {
    /** App, the manifest's application, starts the app's Koin for each test. */
    @After
    fun stopApp() = stopKoin()


    /**
     * scopeRegistry is marked as internal Koin API, so using it needs this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun version10FileOpensAtVersion13WithItsRows() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The file is placed where the app's database name points, and mkdirs creates the
        // databases folder, which may not exist yet in a fresh test context.
        val path = context.getDatabasePath(PortmonkaDatabase.DATABASE_NAME).apply { parentFile!!.mkdirs() }.path
        // A bare driver connection, so none of Room's own checks or migrations run while the old
        // shape is built.
        AndroidSQLiteDriver().open(path).apply {
            // The version 13 tables, taken back to their version 10 shape.
            PortmonkaDatabaseOpenDelegate(PortmonkaDatabase_Impl()).createAllTables(this)
            // The schema changes come before the inserts, so each insert names only columns the
            // old shape has.
            listOf(
                "DROP TABLE room_master_table", "DROP TABLE seller_data_entity",
                "ALTER TABLE user_profile_entity DROP COLUMN userApiId",
                "ALTER TABLE loyalty_card_entity DROP COLUMN nameEnabled",
                "ALTER TABLE loyalty_card_entity DROP COLUMN iconColor",
                "ALTER TABLE loyalty_card_entity DROP COLUMN iconCode",
                "ALTER TABLE promotion_entity DROP COLUMN terms", "ALTER TABLE promotion_entity DROP COLUMN imageMain",
                "ALTER TABLE promotion_entity ADD COLUMN seller_sellerSellerId INTEGER",
                "ALTER TABLE promotion_entity ADD COLUMN seller_sellerName TEXT",
                "ALTER TABLE promotion_entity ADD COLUMN seller_sellerLogo TEXT",
                "ALTER TABLE user_promotion_entity DROP COLUMN promotion_terms",
                "ALTER TABLE user_promotion_entity DROP COLUMN promotion_imageMain",
                "ALTER TABLE user_promotion_entity ADD COLUMN promotion_seller_sellerSellerId INTEGER",
                "ALTER TABLE user_promotion_entity ADD COLUMN promotion_seller_sellerName TEXT",
                "ALTER TABLE user_promotion_entity ADD COLUMN promotion_seller_sellerLogo TEXT",
                "INSERT INTO country_entity (id, countryCode) VALUES (1, 'cs')",
                "INSERT INTO user_entity (accessToken, refreshToken, grantType, countryId, id, isLoggedIn, isFullBrightnessSet, " +
                    "isFirstLaunch, areNotificationsOn, isNewsLetterOn, cardSortType) VALUES ('a', 'r', 0, 1, 5, 1, 1, 0, 0, 0, 0)",
                "INSERT INTO session_entity (userId, id) VALUES (5, 1)",
                "INSERT INTO loyalty_card_entity (id, uuid, userId, name, number, code, codeType, usedCount) " +
                    "VALUES (9, '0f8fad5b-d9cb-469f-a165-70867728950e', 5, 'Card', '123', '123', 3, 2)",
                "INSERT INTO promotion_entity (id, countryId, type, sellerId, topOrder, publishedAt, expiresAt, updatedAt, " +
                    "seller_sellerName) VALUES (3, 1, 0, 7, -1, '2024-05-01T10:00:00+02:00', '2024-06-01T10:00:00+02:00', " +
                    "'2024-05-01T10:00:00+02:00', 'Seller')",
                "PRAGMA user_version = 10",
            ).forEach { execSQL(it) }
            // Closed before createDatabase, so the file is not held by two connections at once.
            close()
        }

        // A Koin application that is never started globally; it only supplies a root scope with
        // the Android context for createDatabase.
        val koin = koinApplication { androidContext(context) }.koin
        val db = createDatabase(koin.scopeRegistry.rootScope, emptyParametersHolder())
        // The app's builder keeps queries off the main thread.
        try {
            runBlocking(Dispatchers.IO) {
            // single also asserts that exactly one card survived.
            val card = db.getCardDao().getAllCards().single()
            assertEquals(9L, card.id)
            // The inserted card had no nameEnabled column, so true here comes from the upgrade.
            assertTrue(card.nameEnabled)
            assertNull(card.iconCode)
            assertEquals(listOf(3L), db.getPromotionDao().getPromotionsByCountry(1).map { it.id })
            // No row was ever put in user_profile_entity, so the profile query returns null.
            assertNull(db.getUserDao().getUserProfile())
            }
        } finally {
            // Closed in finally, so a failed assertion does not leave the file open.
            db.close()
        }
    }
}
