/*
 * Tells Room how to insert or replace the importance value stored for a pass.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.pass.db.PassLocationImportanceEntity

class PassLocationImportanceAdapter(
) : EntityInsertAdapter<PassLocationImportanceEntity>() {
    override fun bind(statement: SQLiteStatement, entity: PassLocationImportanceEntity) {
        statement.bindText(1, entity.passId)
        // bindLong takes a Long, so importance is converted first; for example, 3 is bound as 3L.
        statement.bindLong(2, entity.importance.toLong())
    }

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `pass_location_importance_table` (`passId`,`importance`) VALUES (?,?)"
    }
}
