/*
 * Tells Room how to queue a pass type for updating by inserting its passTypeId.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.pass.db.PassUpdateEntity

class PassUpdateAdapter(
) : EntityInsertAdapter<PassUpdateEntity>() {
    override fun bind(statement: SQLiteStatement, entity: PassUpdateEntity) {
        statement.bindText(1, entity.passTypeId)
    }

    override fun createQuery(): String {
        // OR IGNORE skips a row that clashes on a key, so the insert does not fail.
        return "INSERT OR IGNORE INTO `pass_update` (`passTypeId`) VALUES (?)"
    }
}
