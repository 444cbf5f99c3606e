package cz.welnorex.portmonka.data.promo

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity corresponding to a single [Price]
 */
@Keep
@Entity
data class PriceEntity(
    @ColumnInfo(name = "amount") val amount: Double,
    @ColumnInfo(name = "currency_code") val currencyCode: String,
    @ColumnInfo(name = "currency_sign") val currencySign: String) {

    /**
     * Root id (primary key) of [PriceEntity]
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Empty companion lets other files declare extension functions called as PriceEntity.name()
     * without needing an instance.
     */
    companion object

}
