/*
 * Tells Room how to insert localized field text, replacing any row that clashes on a key.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.pass.db.PassLocaleFieldEntity

class PassFieldLocaleAdapter(
) : EntityInsertAdapter<PassLocaleFieldEntity>() {
    override fun bind(statement: SQLiteStatement, entity: PassLocaleFieldEntity) {
        statement.bindText(1, entity.key)
        // The entity's value is written into the label column, and the bind order must match the
        // column list in createQuery.
        statement.bindText(2, entity.value)
        statement.bindText(3, entity.locale)
        statement.bindText(4, entity.passId)
    }

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `pass_field_locale_table` (`key`,`label`,`locale`,`passId`) VALUES (?,?,?,?)"
    }
}
