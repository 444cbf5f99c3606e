/*
 * Turns stored pass rows into display items. toPassModel settles the background and foreground
 * colors, groups fields by type, caps each group at a limit from the pass type and copies
 * locations. It then builds a PassItem and computes its header sizes with the Context. The
 * companion helpers convert single fields, taking label and value colors from the pass or else
 * from the contrast of the resolved background.
 */
package cz.welnorex.portmonka.passes.persistence

import app.pass.support.contrastingColor
import android.content.Context
import android.graphics.Color
import androidx.databinding.ObservableArrayList
import cz.welnorex.portmonka.passes.model.enums.FieldType
import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState
import cz.welnorex.portmonka.passes.model.enums.TextAlignment
import cz.welnorex.portmonka.passes.model.enums.UserCustomType
import app.pass.db.PassEntity
import app.pass.db.PassFieldEntity
import app.pass.db.PassWithFields
import app.pass.item.FieldItem
import app.pass.item.LocationItem
import app.pass.item.PassItem

class PassModelMapper(private val context: Context) {

    companion object {

        @JvmStatic
        fun toFieldModel(passFieldEntity: PassFieldEntity, passEntity: PassEntity, backgroundColor: Int): FieldItem {
            val label = passFieldEntity.label ?: ""
            val labelColor = passEntity.labelColor ?: contrastingColor(backgroundColor)
            val foregroundColor = passEntity.foregroundColor ?: contrastingColor(backgroundColor)
            val textAlignment = passFieldEntity.textAlignment ?: TextAlignment.NATURAL
            return FieldItem(label, passFieldEntity.value, labelColor, foregroundColor, textAlignment, passFieldEntity.currencyCode, passFieldEntity.numberStyle, passFieldEntity.dateCompositeStyle)
        }

        @JvmStatic
        fun fieldsOfType(passEntity: PassEntity, list: List<PassFieldEntity>, fieldType: FieldType, backgroundColor: Int): List<FieldItem> {
            val matchingFields = ArrayList<PassFieldEntity>()
            for (field in list) {
                if (field.fieldType == fieldType) {
                    matchingFields.add(field)
                }
            }
            val fieldItems = ArrayList<FieldItem>(matchingFields.size)
            for (field in matchingFields) {
                fieldItems.add(toFieldModel(field, passEntity, backgroundColor))
            }
            return fieldItems.toList()
        }
    }

    fun toPassModel(passWithFields: PassWithFields, visibilityState: PassVisibilityState, locale: String): PassItem? {
        val passEntity = passWithFields.passEntity
        // A pass without a type yields null, because the type supplies the field limits and the
        // viewType.
        val type = passWithFields.passEntity.type ?: return null
        val backgroundColor = passEntity.backgroundColor
        val foregroundColor = passEntity.foregroundColor
        val background: Int
        val foreground: Int
        // A missing color is derived as the contrast of the one that is set
        if (backgroundColor == null && foregroundColor == null) {
            background = Color.WHITE
            foreground = Color.BLACK
        } else if (backgroundColor == null && foregroundColor != null) {
            background = contrastingColor(foregroundColor)
            foreground = foregroundColor
        } else if (foregroundColor == null && backgroundColor != null) {
            background = backgroundColor
            foreground = contrastingColor(backgroundColor)
        } else {
            // The !! cannot fail, since the earlier branches took every case where either color is
            // null.
            background = backgroundColor!!
            foreground = foregroundColor!!
        }
        val passId = passEntity.uuid
        val pkPassFileId = passEntity.pkPassFileId
        val logoText = passEntity.logoText
        val userCustomType = passEntity.userCustomType ?: UserCustomType.OTHERS
        // Header fields are filtered as in fieldsOfType but not capped by the type, and they go
        // into an ObservableArrayList so bound views are notified of changes.
        val headerFields = ArrayList<PassFieldEntity>()
        for (field in passWithFields.fields) {
            if (field.fieldType == FieldType.HEADER) {
                headerFields.add(field)
            }
        }
        val headerItems = ArrayList<FieldItem>(headerFields.size)
        for (field in headerFields) {
            // The resolved background is passed in, so derived field colors contrast with what is
            // actually drawn.
            headerItems.add(toFieldModel(field, passEntity, background))
        }
        val observableArrayList = ObservableArrayList<FieldItem>()
        observableArrayList.addAll(headerItems)
        // take keeps the first fields up to the limit: five primary fields with a primarySizeLimit
        // of 1 keep only the first, and a limit at or above the count keeps all of them.
        val primaryFields = fieldsOfType(passEntity, passWithFields.fields, FieldType.PRIMARY, background).take(type.primarySizeLimit)
        val auxiliaryFields = fieldsOfType(passEntity, passWithFields.fields, FieldType.AUXILIARY, background).take(type.auxiliarySizeLimit)
        val secondaryFields = fieldsOfType(passEntity, passWithFields.fields, FieldType.SECONDARY, background).take(type.secondarySizeLimit)
        val barcode = passEntity.barcode
        // A pass counts as updatable only when its web service URL is set.
        val isUpdatable = !passEntity.isWebServiceURLNull
        val isVoided = passEntity.voided
        val expirationDate = passEntity.expirationDate
        val locations = ArrayList<LocationItem>(passWithFields.locations.size)
        // Each location item repeats the pass uuid and organization name beside its own
        // coordinates, message and radius; a pass with no locations gets an empty list.
        for (passLocationEntity in passWithFields.locations) {
            val uuid = passEntity.uuid
            val organizationName = passEntity.organizationName
            locations.add(LocationItem(uuid, passLocationEntity.latitude, passLocationEntity.longitude, organizationName, passLocationEntity.messageText, passLocationEntity.radiusInMeters))
        }
        val passItem = PassItem(
            passId,
            pkPassFileId,
            locale,
            logoText,
            userCustomType,
            observableArrayList,
            primaryFields = primaryFields,
            auxiliaryFields = auxiliaryFields,
            secondaryFields = secondaryFields,
            barcode = barcode,
            viewType = type,
            backgroundColor = background,
            foregroundColor = foreground,
            isUpdatable = isUpdatable,
            visibilityState = visibilityState,
            voided = isVoided,
            expirationDate = expirationDate,
            locations = locations,
        )
        // Header sizes need the Context, so they are computed after construction and before the
        // item is returned.
        passItem.computeHeaderSizes(context)
        return passItem
    }
}
