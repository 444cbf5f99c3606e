/*
 * Opens the cash-back Room database under its file name, stores four partner stores, then stores
 * one of them again. It checks the top and other lists, a case-insensitive search and the stored
 * categories.
 */
package cz.welnorex.portmonka.vratnepenize

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.vratnepenize.database.VratnePenizeDatabase
import cz.welnorex.portmonka.vratnepenize.net.model.StoresResponseItem
import kotlinx.coroutines.runBlocking
import org.koin.core.context.stopKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cash-back database opens from its file and answers the store list's queries. */
@RunWith(RobolectricTestRunner::class)
class StoreDaoTest {
    /** App, the manifest's application, starts the app's Koin for each test. */
    @After
    fun stopApp() = stopKoin()

    /**
     * Every store gets categories [1, 2] and the same "5 %" value; only id, title and top position
     * vary.
     */
    private fun item(id: Int?, title: String, top: Int?) =
        StoresResponseItem(listOf(1, 2), null, null, "5 %", top, null, id, null, title, "http://shop/$title", 0)

    @Test
    fun storedStoresSplitIntoTopTenAndOthers() = runBlocking {
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), VratnePenizeDatabase::class.java,
            VratnePenizeDatabase.DATABASE_NAME).build()
        val dao = db.storeDao()
        dao.insertStores(listOf(item(1, "Zeta", 1), item(2, "alfa", null), item(3, "Beta", 1), item(4, "Gama", 0))
            .map { it.convertToDatabaseItem() })
        // Id 2 again: the stored row is replaced, not duplicated, so only the title "Alfa" appears
        // below and "alfa" is gone.
        dao.insertStores(listOf(item(2, "Alfa", 0).convertToDatabaseItem()))
        // Stores with top 1 form the top list, sorted by title (Beta before Zeta). Tops 0 and null
        // fall into the other list, which holds Alfa and Gama.
        assertEquals(listOf("Beta", "Zeta"), dao.getTopStores().map { it.title })
        assertEquals(listOf("Alfa", "Gama"), dao.getOtherStores().map { it.title })
        // "bET" matches "Beta" regardless of case, and only retailer 3 is returned.
        assertEquals(listOf(3), dao.searchStores("bET").map { it.retailerId })
        // The categories list comes back from the database as [1, 2].
        assertEquals(listOf(1, 2), dao.getTopStores().first().categories)
        db.close()
    }
}
