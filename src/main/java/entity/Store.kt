package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cash-back partner store as VratnePenizeDatabase keeps it (StoresResponseItem.convertToDatabaseItem);
 * isTop10 == 1 marks the top ten.
 */
@Entity
data class Store(
    val categories: List<Int?>?,
    val confirmPeriod: String?,
    val description: String?,
    val discount: String?,
    val isTop10: Int?,
    val logo: String?,
    @PrimaryKey val retailerId: Int,
    val status: String?,
    val title: String?,
    val urlRetailer: String?,
    val visits: Int?
)
