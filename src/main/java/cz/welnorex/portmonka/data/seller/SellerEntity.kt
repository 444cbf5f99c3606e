/*
 * Room entity for table seller_entity, keyed by seller id, with an optional mutable content hash
 * that starts as null.
 */
package cz.welnorex.portmonka.data.seller

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = SellerEntity.TABLE_NAME)
public class SellerEntity(
  @PrimaryKey
  public val id: Long,
) {
  public var storeContentHash: String? = null

  public companion object {
    public const val TABLE_NAME: String = "seller_entity"
  }
}
