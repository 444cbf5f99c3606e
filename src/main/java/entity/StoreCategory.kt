package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A category of the cash-back partner stores (StoreCategoryResponse.convertToDatabaseItem).
 */
@Entity
data class StoreCategory(
    @PrimaryKey val categoryId: Int,
    val description: String?,
    val name: String?,
    val orderNumber: Int?,
    val orderNumber2: Int?,
    val parentId: Int?,
    val url: String?
)
