/*
 * Describes a pass file's JSON through Moshi and turns it into a stored PassEntity. The decoded
 * RawPass is read two ways. toPassModel flattens the scalar metadata into an entity and picks a
 * PassType. getPrimaryFieldsList returns the field group of the pass style present. Both check the
 * style keys in the same order, so the chosen type and the returned fields come from the same
 * group.
 */
package cz.welnorex.portmonka.passes.model.file

import app.pass.support.parseRgbColor
import cz.welnorex.portmonka.passes.model.Barcode
import cz.welnorex.portmonka.passes.model.FieldsList
import cz.welnorex.portmonka.passes.model.Location
import cz.welnorex.portmonka.passes.model.UserInfo
import cz.welnorex.portmonka.passes.model.enums.PassType
import cz.welnorex.portmonka.passes.model.enums.UserCustomType
import app.pass.db.PassEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RawPass(
    @Json(name = "description") var description: String,
    @Json(name = "formatVersion") var formatVersion: Int,
    @Json(name = "logoText") var logoText: String?,
    @Json(name = "organizationName") var organizationName: String,
    @Json(name = "passTypeIdentifier") var passTypeIdentifier: String,
    @Json(name = "serialNumber") var serialNumber: String,
    @Json(name = "teamIdentifier") var teamIdentifier: String,
    @Json(name = "barcode") var barcode: Barcode?,
    @Json(name = "barcodes") var barcodes: List<Barcode>?,
    @Json(name = "backgroundColor") var backgroundColor: String?,
    @Json(name = "foregroundColor") var foregroundColor: String?,
    @Json(name = "labelColor") var labelColor: String?,
    @Json(name = "authenticationToken") var authenticationToken: String?,
    @Json(name = "webServiceURL") var webServiceURL: String?,
    @Json(name = "relevantDate") var relevantDate: String?,
    @Json(name = "boardingPass") var boardingPass: FieldsList? = null,
    @Json(name = "coupon") var coupon: FieldsList? = null,
    @Json(name = "eventTicket") var eventTicket: FieldsList? = null,
    @Json(name = "generic") var generic: FieldsList? = null,
    @Json(name = "storeCard") var storeCard: FieldsList? = null,
    @Json(name = "voided") var voided: Boolean = false,
    @Json(name = "sharingProhibited") var sharingProhibited: Boolean = false,
    @Json(name = "expirationDate") var expirationDate: String? = null,
    @Json(name = "locations") var locations: List<Location>? = null,
    @Json(name = "maxDistance") var maxDistance: Long? = null,
    @Json(name = "userInfo") val userInfo: UserInfo? = null
) {
    // uuid and fileId come from the caller, and fileId is stored as pkPassFileId. useStrip matters
    // only for event tickets. The style field lists, locations and userInfo are not passed into
    // the entity.
    fun toPassModel(uuid: String, fileId: String, useStrip: Boolean): PassEntity {

        val authenticationToken: String? = authenticationToken
        val passTypeIdentifier: String = passTypeIdentifier
        val teamIdentifier: String = teamIdentifier

        // Older passes carry a single barcode, newer ones a list
        val barcode: Barcode? = this.barcode ?: barcodes?.firstOrNull()

        val description: String = description
        // A null color string stays null without calling parseRgbColor, and a present string
        // becomes whatever Int? parseRgbColor returns.
        val backgroundColor: Int? = backgroundColor?.let { it.parseRgbColor() }
        val foregroundColor: Int? = foregroundColor?.let { it.parseRgbColor() }
        val labelColor: Int? = labelColor?.let { it.parseRgbColor() }
        val formatVersion: Int = formatVersion
        val organizationName: String = organizationName
        val serialNumber: String = serialNumber
        val webServiceURL: String? = webServiceURL
        val relevantDate: String? = relevantDate

        // Only boarding passes supply a transit type, so for any other style this is null.
        val transitType = boardingPass?.transitType

        // The first non-null style in this order wins. For example, JSON holding both coupon and
        // storeCard becomes COUPON.
        val passType: PassType = when {
            boardingPass != null -> {
                PassType.BOARDING
            }

            coupon != null -> {
                PassType.COUPON
            }

            eventTicket != null -> {
                // An event ticket with useStrip true becomes EVENT_WITH_STRIP, otherwise
                // EVENT_WITH_BACKGROUND_IMAGE.
                if (useStrip) PassType.EVENT_WITH_STRIP else PassType.EVENT_WITH_BACKGROUND_IMAGE
            }

            generic != null -> {
                PassType.GENERIC
            }

            storeCard != null -> {
                PassType.STORECARD
            }

            else -> {
                // A pass with no style key at all is still given a type, GENERIC.
                PassType.GENERIC
            }
        }

        // Every new entity starts in the OTHERS custom category, whatever the pass contains.
        val userCustomType = UserCustomType.OTHERS

        return PassEntity(
            authenticationToken = authenticationToken,
            barcode = barcode,
            description = description,
            type = passType,
            userCustomType = userCustomType,
            transitType = transitType,
            uuid = uuid,
            passTypeIdentifier = passTypeIdentifier,
            teamIdentifier = teamIdentifier,
            backgroundColor = backgroundColor,
            foregroundColor = foregroundColor,
            labelColor = labelColor,
            formatVersion = formatVersion,
            organizationName = organizationName,
            serialNumber = serialNumber,
            webServiceURL = webServiceURL,
            relevantDate = relevantDate,
            pkPassFileId = fileId,
            logoText = logoText,
            voided = voided,
            sharingProhibited = sharingProhibited,
            expirationDate = expirationDate,
            maxDistance = maxDistance
        )
    }

    // Fields of whichever pass style is present
    fun getPrimaryFieldsList(): FieldsList? {
        // The branch order matches the PassType choice in toPassModel, so the fields returned
        // belong to the type stored.
        return when {
            boardingPass != null -> {
                boardingPass
            }

            coupon != null -> {
                coupon
            }

            eventTicket != null -> {
                eventTicket
            }

            generic != null -> {
                generic
            }

            storeCard != null -> {
                storeCard
            }

            else -> {
                // Reached only when every style is null, so generic is null here and the method
                // returns null.
                generic
            }
        }
    }
}
