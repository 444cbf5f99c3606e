package cz.welnorex.portmonka.data

import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.card.LoyaltyDao
import cz.welnorex.portmonka.data.general.Synchronised
import cz.welnorex.portmonka.database.PortmonkaDatabase
import cz.welnorex.portmonka.promos.PromosKoin
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * The card sync of the cards tab against the backend stand-in, through the repositories the data
 * modules build: a card created on the backend reaches a device that has none stored.
 */
@RunWith(RobolectricTestRunner::class)
class CardSyncTest {

    @After
    fun tearDown() {
        get<PortmonkaDatabase>(PortmonkaDatabase::class.java).close()
        stopKoin()
    }

    @Test
    fun syncBringsTheBackendsCardsWithTheirProgram() = runBlocking(Dispatchers.IO) {
        PromosKoin.start() // the data modules against the reset stand-in, the demo user logged in
        val cards = get<CardDao>(CardDao::class.java)
        assertTrue(cards.syncCards() is Synchronised)
        assertTrue(cards.createLoyaltyCard(CreateLoyaltyCardRequest("Klub", "8591234567890", "8591234567890", "ean13", true, loyaltyProgramId = 11)).isSuccess())
        get<LoyaltyDao>(LoyaltyDao::class.java).run { deleteAllCards(); updateCardsHash(null) }

        assertTrue(cards.syncCards() is Synchronised)
        val stored = cards.observeAllCards().first().single()
        assertEquals("8591234567890", stored.loyaltyCard.number)
        assertEquals("Zelený košík", stored.loyaltyProgram!!.seller.name)
    }
}
