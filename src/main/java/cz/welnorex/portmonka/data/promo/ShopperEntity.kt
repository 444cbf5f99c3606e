package cz.welnorex.portmonka.data.promo

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity corresponding to a single [Shopper]
 */
@Keep
@Entity
data class ShopperEntity(
    @ColumnInfo(name = "email") val email: String,
    @ColumnInfo(name = "name") val name: String? = null,
    @ColumnInfo(name = "surname") val surname: String? = null,
    @ColumnInfo(name = "city") val city: String? = null,
    @ColumnInfo(name = "address") val address: String? = null,
    @ColumnInfo(name = "zip") val zip: String? = null,
    @ColumnInfo(name = "phone") val phone: String? = null
) {

    /**
     * Root id (primary key) of [ShopperEntity]
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Empty companion allows extension functions on ShopperEntity. Only email is required, and
     * every other column defaults to null when omitted.
     */
    companion object

}
