/*
 * Maps a wallet pass to a Room table row keyed by uuid, with the Barcode fields embedded as
 * columns of the same table. From the stored webServiceURL, passTypeIdentifier and serialNumber it
 * builds the pass, device-registration and per-pass registration URLs. description and
 * organizationName are mutable so that applyLocalizations can swap their keys for localized text
 * in place, after the entity has been loaded. Callers can check isWebServiceURLNull before using
 * the URL builders, since each of them interpolates webServiceURL directly.
 */
package app.pass.db

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import cz.welnorex.portmonka.passes.model.Barcode
import cz.welnorex.portmonka.passes.model.enums.PassType
import cz.welnorex.portmonka.passes.model.enums.UserCustomType

/** Represents a wallet pass entity.*/
@Entity(tableName = PassEntity.NAME)
data class PassEntity(
    @ColumnInfo(name = "authenticationToken") val authenticationToken: String?,
    @ColumnInfo(name = "passTypeIdentifier") val passTypeIdentifier: String,
    @ColumnInfo(name = "teamIdentifier") val teamIdentifier: String,
    @Embedded val barcode: Barcode?,
    @ColumnInfo(name = "description") var description: String,
    @ColumnInfo(name = "logoText") val logoText: String?,
    @ColumnInfo(name = "backgroundColor") val backgroundColor: Int?,
    @ColumnInfo(name = "foregroundColor") val foregroundColor: Int?,
    @ColumnInfo(name = "labelColor") val labelColor: Int?,
    @ColumnInfo(name = "formatVersion") val formatVersion: Int,
    @ColumnInfo(name = "organizationName") var organizationName: String,
    @ColumnInfo(name = "serialNumber") val serialNumber: String,
    @ColumnInfo(name = "webServiceURL") val webServiceURL: String?,
    @ColumnInfo(name = "relevantDate") val relevantDate: String?,
    @ColumnInfo(name = "transitType") val transitType: String? = null,
    @ColumnInfo(name = "type") val type: PassType? = null,
    @ColumnInfo(name = "userCustomType") var userCustomType: UserCustomType? = null,
    @ColumnInfo(name = "backendId") var backendId: Int = -1,
    @ColumnInfo(name = "backendHashedUuid") var backendHashedUuid: String = "",
    @ColumnInfo(name = "uuid") @PrimaryKey val uuid: String = "",
    @ColumnInfo(name = "fileId") val pkPassFileId: String = "",
    @ColumnInfo(name = "autoUpdate") val autoUpdate: Boolean = false,
    @ColumnInfo(name = "voided") val voided: Boolean? = false,
    @ColumnInfo(name = "sharingProhibited") val sharingProhibited: Boolean? = false,
    @ColumnInfo(name = "expirationDate") val expirationDate: String? = null,
    @ColumnInfo(name = "maxDistance") val maxDistance: Long? = null
) {
    companion object {
        const val NAME = "pass_table"
    }

    val isWebServiceURLNull: Boolean
        get() = webServiceURL == null

    // [WebService URL] /v1/passes/ [Pass Type Identifier] / [Serial Number]
    val passUrl: String
        get() = "${webServiceURL}/v1/passes/${passTypeIdentifier}/${serialNumber}"

    // Label color, falling back to the foreground color, else 0
    val effectiveColor: Int
        get() = when {
            // Example: labelColor null and foregroundColor 0xFF000000 gives 0xFF000000; with both
            // null the result is 0.
            labelColor != null -> labelColor
            foregroundColor != null -> foregroundColor
            else -> 0
        }

    // Entries are applied in list order. So with description "K", the entries (K to "Ticket") and
    // then (Ticket to "Jizdenka") end with "Jizdenka", because the second entry matches the
    // already replaced text.
    fun applyLocalizations(localizations: List<PassLocaleFieldEntity>) {
        localizations.forEach { field ->
            if (description == field.key) description = field.value
            if (organizationName == field.key) organizationName = field.value
        }
    }

    // With webServiceURL W, pushToken T and passTypeIdentifier P, this yields
    // W/v1/devices/T/registrations/P.
    fun getRegistrationsUrl(pushToken: String) =
        "${webServiceURL}/v1/devices/${pushToken}/registrations/${passTypeIdentifier}"

    // Adds serialNumber to the registrations URL, so serial S gives
    // W/v1/devices/T/registrations/P/S.
    fun getRegistrationPassUrl(pushToken: String) =
        "${getRegistrationsUrl(pushToken)}/$serialNumber"
}
