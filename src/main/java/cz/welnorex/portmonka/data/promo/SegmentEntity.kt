package cz.welnorex.portmonka.data.promo

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import cz.welnorex.portmonka.net.model.promotion.Segment

/**
 * Entity representing a single category of promotions
 *
 * @param id Root id (primary key)
 * @property order ordering priority of category
 */
@Keep
@Entity(tableName = SegmentEntity.TABLE_NAME)
data class SegmentEntity(
        @ColumnInfo(name = "id") @PrimaryKey val id: Int,
        @ColumnInfo(name = "activeIconUrl") val activeIconUrl: String,
        @ColumnInfo(name = "inactiveIconUrl") val inactiveIconUrl: String,
        @ColumnInfo(name = "name") val name: String,
        @ColumnInfo(name = "order") val order: Int
) {
    /**
     * "order" is an SQL keyword, so any hand-written query must quote this column, for example as
     * `order`.
     */
    companion object {
        /**
         * A segment without both icon addresses cannot be shown and is skipped.
         */
        fun fromRemote(segment: Segment): SegmentEntity? {
            val icons = segment.icons.android
            return SegmentEntity(segment.id, icons.active ?: return null, icons.inactive ?: return null, segment.name, segment.order)
        }

        const val TABLE_NAME = "promo_segment_entity"
    }
}
