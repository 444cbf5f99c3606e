/*
 * Builds an in-memory Room pass database, inserts three passes in two custom categories and one
 * field for the first pass, then checks the category query. The query must return only that
 * category's passes, each with its own fields. The pass helper fixes every constructor argument
 * the test does not vary, so rows differ only in uuid, description and category.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.pass.db.PassEntity
import app.pass.db.PassFieldEntity
import cz.welnorex.portmonka.passes.model.enums.FieldType
import cz.welnorex.portmonka.passes.model.enums.PassType
import cz.welnorex.portmonka.passes.model.enums.UserCustomType
import org.koin.core.context.stopKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The passes list's query: the passes of one category with their fields, on the app's pass database. */
@RunWith(RobolectricTestRunner::class)
class PassDaoTest {
    /** App, the manifest's application, starts the app's Koin for each test. */
    @After
    fun stopApp() = stopKoin()


    @Test
    fun passesOfOneCategoryWithTheirFields() {
        // The in-memory database starts empty for each test and is dropped on close. Main-thread
        // queries are allowed because every Rx call here is awaited on the test's own thread.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PassDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.passDao()
        // blockingAwait finishes each insert before the next step, so the query below sees all
        // three rows.
        dao.insertPass(pass("a", "Concert", UserCustomType.TICKETS)).blockingAwait()
        dao.insertPass(pass("b", "Flight", UserCustomType.FLIGHTS)).blockingAwait()
        dao.insertPass(pass("c", "Cinema", UserCustomType.TICKETS)).blockingAwait()
        // The field carries the uuid "a" among its arguments, which links it to the Concert pass.
        // The other passes get no fields.
        dao.insertPassEntities(listOf(PassFieldEntity("seat", "Seat", "12", null, FieldType.PRIMARY, "a", null, null, null, null)))
            .blockingAwait()

        val tickets = dao.getPassesByCustomType(UserCustomType.TICKETS).blockingFirst()
        // Concert was inserted before Cinema, yet Cinema is expected first, so the order is by
        // description, not by insertion. The FLIGHTS pass is left out.
        assertEquals(listOf("Cinema", "Concert"), tickets.map { it.passEntity.description })
        assertEquals(listOf("12"), tickets.single { it.passEntity.uuid == "a" }.fields.map { it.value })
        db.close()
    }

    private fun pass(uuid: String, description: String, type: UserCustomType) = PassEntity(
        null, "pass.cz.example", "TEAM", null, description, null, null, null, null, 1, "Org", "S-$uuid", null, null,
        type = PassType.GENERIC, userCustomType = type, uuid = uuid
    )
}
