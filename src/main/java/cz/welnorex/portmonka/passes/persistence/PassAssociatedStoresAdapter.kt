/*
 * Tells Room how to insert associated-store rows: createQuery supplies the SQL, and bind fills its
 * five placeholders from one entity in the same column order.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.pass.db.PassAssociatedStoreIdentifier

class PassAssociatedStoresAdapter(
) : EntityInsertAdapter<PassAssociatedStoreIdentifier>() {
    override fun bind(statement: SQLiteStatement, entity: PassAssociatedStoreIdentifier) {
        statement.bindText(1, entity.passId)
        statement.bindText(2, entity.packageUrl)
        statement.bindText(3, entity.iconUrl)
        statement.bindText(4, entity.packageName)
        statement.bindText(5, entity.description)
    }

    override fun createQuery(): String {
        // OR REPLACE deletes a row that clashes on a unique key and writes the new one, so the
        // insert does not fail.
        return "INSERT OR REPLACE INTO `pass_associated_stores_identifiers_table` (`passId`,`packageUrl`,`iconUrl`,`packageName`,`description`) VALUES (?,?,?,?,?)"
    }
}
