/*
 * Room table with one row per stored login, keyed by a generated id and tied to a CountryEntity
 * row whose deletion removes this row by cascade. Only the tokens can change among the constructor
 * values; every other field starts at a default and is updated in place.
 */
package cz.welnorex.portmonka.data.user

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.net.model.login.GrantType

/**
 * Entity holding the user's login tokens, data hashes and settings.
 */
@Entity(tableName = "user_entity",
        foreignKeys = [ForeignKey(
                entity = CountryEntity::class,
                parentColumns = ["id"],
                childColumns = ["countryId"],
                onDelete = ForeignKey.CASCADE)])
@Keep
class UserEntity(var accessToken: String,
                 var refreshToken: String,
                 val grantType: GrantType,
                 val loginIdentifier: String?,
                 val countryId: Long) {

    /**
     * While 0 the row is not yet inserted; Room assigns the real key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var isLoggedIn: Boolean = true

    var areNotificationsOn: Boolean = false
    var isNewsLetterOn: Boolean = false

    /**
     * Each hash stays null until a value has been stored.
     */
    var userPromoHash: String? = null
    var profileInfoHash: String? = null
    var loyaltyCardsHash: String? = null
    var passHash: String? = null

    var newsHash: String? = null
    var promoHash: String? = null

    var isFullBrightnessSet: Boolean = true
    var isFirstLaunch: Boolean = true

    /**
     * Applies until another SortType is saved.
     */
    var cardSortType: SortType = SortType.ALPHABETICALLY

    companion object {

        const val TABLE_NAME = "user_entity"
    }
}
