/*
 * Room insert adapter storing one card's position for a user, binding userId, cardId and position
 * in that order; INSERT OR REPLACE overwrites a clashing row instead of failing.
 */
package cz.welnorex.portmonka.data.card

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class CustomCardPositionInsertAdapter : EntityInsertAdapter<CustomCardPositionEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `custom_card_position_entity` (`userId`,`cardId`,`position`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: CustomCardPositionEntity) {
        statement.bindLong(1, entity.userId)
        statement.bindLong(2, entity.cardId)
        statement.bindLong(3, entity.position.toLong())
    }
}
