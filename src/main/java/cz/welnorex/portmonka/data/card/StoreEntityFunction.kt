/*
 * Uses id in two ways, chosen by kind. Kind 0 clears logoFront on the loyalty card with that id
 * and returns Unit. Every other kind turns the Store passed to invoke into a StoreEntity built
 * with id.
 */
package cz.welnorex.portmonka.data.card

import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.net.model.card.Store

internal class StoreEntityFunction(
    val id: Long,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val _connection = p1 as SQLiteConnection
                val _sql = "\n    UPDATE loyalty_card_entity\n    SET logoFront = NULL\n    WHERE id = ?\n    "
                val _stmt = _connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, id)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            1 -> {
                val store = p1 as Store
                // One instance gives every Store it receives the same id, so mapping a list of
                // stores for one id needs a single function object.
                return StoreEntity(store, id)
            }

            else -> {
                val store = p1 as Store
                return StoreEntity(store, id)
            }
        }
    }
}
