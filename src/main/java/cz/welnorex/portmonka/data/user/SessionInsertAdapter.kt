/*
 * Builds the upsert for session rows: each SessionEntity's userId and id fill the two
 * placeholders, and a clashing key replaces the existing row.
 */
package cz.welnorex.portmonka.data.user

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class SessionInsertAdapter : EntityInsertAdapter<SessionEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `session_entity` (`userId`,`id`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: SessionEntity) {
    statement.bindLong(1, entity.userId)
    statement.bindLong(2, entity.id)
  }
}
