/*
 * Room entity for table seller_data_entity, keyed by the seller id, with value-style equality over
 * all eight fields. fromApi turns an ApiSeller into this entity. It fills a missing logo or color
 * with an empty string and passes the nullable enabled flag and the timestamps through unchanged.
 */
package cz.welnorex.portmonka.data.seller

import androidx.room.Entity
import androidx.room.PrimaryKey

import cz.welnorex.portmonka.net.model.promotion.ApiSeller

import org.threeten.bp.ZonedDateTime

@Entity(tableName = SellerDataEntity.TABLE_NAME)
public class SellerDataEntity(
  @PrimaryKey
  public val id: Long,
  public val name: String,
  public val logo: String,
  public val color: String,
  public val enabled: Boolean?,
  public val updatedAt: ZonedDateTime?,
  public val createdAt: ZonedDateTime?,
  public val enabledAt: ZonedDateTime?,
) {
  /**
   * Two entities are equal only when every field matches; ZonedDateTime fields compare with their
   * own equals, which includes the zone.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SellerDataEntity) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (logo != other.logo) return false
    if (color != other.color) return false
    if (enabled != other.enabled) return false
    if (updatedAt != other.updatedAt) return false
    if (createdAt != other.createdAt) return false
    if (enabledAt != other.enabledAt) return false
    return true
  }

  /**
   * Fields are folded in the same order as equals, each step multiplying by 31, with null fields
   * counting as 0, so equal entities hash alike.
   */
  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + logo.hashCode()
    result = 31 * result + color.hashCode()
    result = 31 * result + (enabled?.hashCode() ?: 0)
    result = 31 * result + (updatedAt?.hashCode() ?: 0)
    result = 31 * result + (createdAt?.hashCode() ?: 0)
    result = 31 * result + (enabledAt?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "SellerDataEntity(id=$id, name=$name, logo=$logo, color=$color, enabled=$enabled, updatedAt=$updatedAt, createdAt=$createdAt, enabledAt=$enabledAt)"

  public companion object {
    public const val TABLE_NAME: String = "seller_data_entity"

    /**
     * A null seller gives null; an ApiSeller whose logo is null yields logo = "".
     */
    public fun fromApi(seller: ApiSeller?): SellerDataEntity? = seller?.let {
        SellerDataEntity(
            id = it.id,
            name = it.name,
            logo = it.logo ?: "",
            color = it.color ?: "",
            enabled = it.enabled,
            updatedAt = it.updatedAt,
            createdAt = it.createdAt,
            enabledAt = it.enabledAt
        )
    }
  }
}
