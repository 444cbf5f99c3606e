/*
 * Writes SyncWithAnonymousEntity rows with insert-or-replace. userId is bound as is, and the
 * pulled flag is stored as the integer 1 for true or 0 for false, since SQLite has no boolean
 * type.
 */
package cz.welnorex.portmonka.data.user

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class SyncWithAnonymousInsertAdapter : EntityInsertAdapter<SyncWithAnonymousEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `sync_anonymous_entity` (`userId`,`pulled`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: SyncWithAnonymousEntity) {
    statement.bindLong(1, entity.userId)
    val _tmp: Int = if (entity.pulled) 1 else 0
    statement.bindLong(2, _tmp.toLong())
  }
}
