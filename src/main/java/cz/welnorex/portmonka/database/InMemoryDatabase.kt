/*
 * Declares a Room database of eight event tables at schema version 1, with no exported schema, and
 * a single DAO accessor that serves all of them.
 */
package cz.welnorex.portmonka.database

import androidx.room.Database
import androidx.room.RoomDatabase
import events.AccountDataTransferEntity
import events.ActivatedPromoAddedEntity
import events.PromoCardAddedEvent
import events.PurchasedPromoAdded
import events.RefreshPromotionsEvent
import events.RefreshProfileEvent
import events.RevokedPromoEvent
import events.UnauthorizedEvent
import events.UnauthorizedEventDao

@Database(
        entities = [PromoCardAddedEvent::class, RefreshPromotionsEvent::class, 
                   RefreshProfileEvent::class, UnauthorizedEvent::class, ActivatedPromoAddedEntity::class, PurchasedPromoAdded::class,
                    RevokedPromoEvent::class, AccountDataTransferEntity::class],
        exportSchema = false,
        version = 1
)

abstract class InMemoryDatabase : RoomDatabase() {
    /**
     * Room fills in this accessor in the generated subclass, so callers get the DAO here rather
     * than constructing it.
     */
    abstract fun getEventDao(): UnauthorizedEventDao
}
