/*
 * Room entity for a payment type, with an id, shortcut and name. It is embedded in PaymentEntity
 * under the "type_" prefix.
 */
package cz.welnorex.portmonka.data.promo

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class PaymentTypeEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "shortcut")
    val shortcut: String,
    @ColumnInfo(name = "name")
    val name: String
) {
    companion object
}
