/*
 * Deletes one user_entity row matched only by the entity's id; every other field of the passed
 * UserEntity is ignored.
 */
package cz.welnorex.portmonka.data.user

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

public class UserDeleteAdapter : EntityDeleteOrUpdateAdapter<UserEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `user_entity` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: UserEntity) {
    statement.bindLong(1, entity.id)
  }
}
