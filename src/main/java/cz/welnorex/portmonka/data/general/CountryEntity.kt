/*
 * Stores a supported country as a Room row keyed by a fixed id (CZ_COUNTRY_ID 1, SK_COUNTRY_ID 2),
 * with two nullable hash columns.
 */
package cz.welnorex.portmonka.data.general

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import cz.welnorex.portmonka.net.model.profile.Country

@Entity(tableName = CountryEntity.TABLE_NAME)
@Keep
class CountryEntity(
    @PrimaryKey(autoGenerate = true) var id: Long,
    val countryCode: String
) {
    companion object {
        const val TABLE_NAME = "country_entity"
        const val CZ_COUNTRY_ID = 1L
        const val SK_COUNTRY_ID = 2L

        internal val COUNTRY_IDS = listOf(CZ_COUNTRY_ID, SK_COUNTRY_ID)

        const val CZ_CODE = "cs"
        const val SK_CODE = "sk"
    }

    val isSk: Boolean
        get() = id == SK_COUNTRY_ID

    val isCZ: Boolean
        get() = id == CZ_COUNTRY_ID

    var loyaltyProgramsHash: String? = null
    var leafletCampaignHash: String? = null

    /**
     * Derived from id alone, not from countryCode: id 1 gives Country.CS, id 2 gives Country.SK,
     * and any other id, such as 3, gives Country.UNKNOWN.
     */
    val country: Country
        get() = when {
            isCZ -> Country.CS
            isSk -> Country.SK
            else -> Country.UNKNOWN
        }
}
