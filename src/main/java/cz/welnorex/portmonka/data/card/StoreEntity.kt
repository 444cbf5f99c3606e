/*
 * Room table of stores, each row tied to a seller by sellerId. Rows are built from a network Store
 * plus the owning seller's id. The class serves both diffing against fresh Store data and text
 * search. Two items count as identical when their createdAt timestamps match.
 */
package cz.welnorex.portmonka.data.card

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import cz.welnorex.portmonka.data.seller.SellerEntity
import cz.welnorex.portmonka.net.model.card.Store
import diff.DiffItem
import org.threeten.bp.ZonedDateTime
import query.FullTextQuery
import searchable.Searchable

/**
 * Deleting a seller also deletes its stores, and the sellerId index makes lookups by seller and
 * these cascades cheaper.
 */
@Entity(
    tableName = "store_entity",
    indices = [Index("sellerId")],
    foreignKeys = [ForeignKey(
        entity = SellerEntity::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("sellerId"),
        onDelete = ForeignKey.CASCADE
    )]
)
@Keep
data class StoreEntity(
    @PrimaryKey(autoGenerate = false) override val id: Long,
    val sellerId: Long,
    val name: String,
    val city: String,
    val address: String,
    val lat: Double,
    val lon: Double,
    val openingHours: String,
    val zip: String,
    val web: String,
    val phone: String,
    val email: String,
    val createdAt: ZonedDateTime
) :
    DiffItem<Store>, Searchable {

    // The older store search finds a store by its name, city or address.
    override fun matches(query: FullTextQuery) = listOf(name, city, address).any { it.contains(query.text, ignoreCase = true) }

    // Only createdAt is compared, so a Store whose other fields differ but whose createdAt matches
    // counts as identical.
    override fun isIdentical(other: Store): Boolean {
        return createdAt == other.createdAt
    }

    companion object {
        const val TABLE_NAME = "store_entity"
    }

    // The Store's long field is mapped to lon, and sellerId is supplied by the caller.
    constructor(store: Store, sellerId: Long) : this(
        store.id,
        sellerId,
        store.name,
        store.city,
        store.address,
        store.lat,
        store.long,
        store.openingHours,
        store.zip,
        store.web,
        store.phone,
        store.email,
        store.createdAt
    )
}
