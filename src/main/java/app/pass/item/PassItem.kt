/*
 * Holds the display model of one pass and works out layout data for its header row.
 * computeHeaderSizes measures each header field's label and value with paints built from the
 * context's fonts and dimensions, then stores one TextSizeOptions per field index.
 * getTextSizeOptions reads that map, so it returns null until computeHeaderSizes has run.
 * isExpired combines the voided flag with the expiration string, and equality covers every
 * constructor value but not the computed sizes.
 */
package app.pass.item

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableArrayList
import cz.welnorex.portmonka.passes.FontResources
import cz.welnorex.portmonka.passes.ResourceDimens
import cz.welnorex.portmonka.passes.model.Barcode
import cz.welnorex.portmonka.passes.model.enums.PassType
import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState
import cz.welnorex.portmonka.passes.model.enums.UserCustomType
import timeformat.DateFormatter
import org.threeten.bp.ZonedDateTime

/**
 * headerField defaults to the first header field, or to an empty black-on-black placeholder when
 * there are no header fields.
 */
class PassItem(
	val id: String,
	val fileDirectoryId: String,
	private val locale: String,
	val logoText: String?,
	val userCustomType: UserCustomType,
	private val headerFields: ObservableArrayList<FieldItem>,
	val headerField: FieldItem = headerFields.firstOrNull() ?: FieldItem("", "", Color.BLACK, Color.BLACK),
	private val primaryFields: List<FieldItem>,
	val auxiliaryFields: List<FieldItem>,
	val secondaryFields: List<FieldItem>,
	val barcode: Barcode?,
	val viewType: PassType,
	val backgroundColor: Int,
	private val foregroundColor: Int,
	private val isUpdatable: Boolean,
	val visibilityState: PassVisibilityState,
	private val voided: Boolean?,
	private val expirationDate: String?,
	private val locations: List<LocationItem>
) {

	/**
	 * Summed once at construction, so fields added to the observable list later do not change the
	 * ratios; for example, counts of 4, 6 and 10 give a total of 20.
	 */
	private val headerFieldsTotalChars =
		headerFields.asSequence().map { it.longerTextCharCount }.sum()

	// Keyed by the header field's index
	private var headerSizesMap: Map<Int, TextSizeOptions> = emptyMap()

	/**
	 * Must run before getTextSizeOptions and replaces the whole map on each call; it supports at
	 * most three header fields and throws IllegalArgumentException on a fourth.
	 */
	fun computeHeaderSizes(context: Context) {
		// The label paint renders the regular font in bold at the text_11 dimension with its own
		// letter spacing.
		val labelTextSize =
			TextPaint().apply {
				typeface = Typeface.create(
					ResourcesCompat.getFont(
						context,
						FontResources.source_sans3_regular
					), Typeface.BOLD
				)
				letterSpacing = ResourcesCompat.getFloat(context.resources, ResourceDimens.pass_header_label_letter_spacing)
				textSize = context.resources.getDimension(ResourceDimens.text_11)
			}
		// The value paint uses the regular font without bold at text_15, so labels and values are
		// measured with different metrics.
		val valueTextSize =
			TextPaint().apply {
				typeface = ResourcesCompat.getFont(context, FontResources.source_sans3_regular)
				letterSpacing = ResourcesCompat.getFloat(context.resources, ResourceDimens.pass_header_value_letter_spacing)
				textSize = context.resources.getDimension(ResourceDimens.text_15)
			}
		// The same position list goes into every TextSizeOptions entry; indexes 0, 1 and 2 become
		// FIRST, MIDDLE and LAST.
		val positions =
			headerFields.mapIndexed { index, _ ->
				when (index) {
					0 -> HeaderPosition.FIRST
					1 -> HeaderPosition.MIDDLE
					2 -> HeaderPosition.LAST
					else -> throw IllegalArgumentException("No item for supplied index of value $index")
				}
			}
		// The ratio is the field's share of all characters, so counts of 4, 6 and 10 give 0.2, 0.3
		// and 0.5, and a total of 0 makes the float division yield NaN; maxTextWidth is the wider,
		// in pixels, of the uppercased label and the formatted value.
		val maxWidthsMap =
			headerFields.mapIndexed { index, field ->
				index to TextSizeOptions(
					ratio = field.longerTextCharCount / headerFieldsTotalChars.toFloat(),
					maxTextWidth = maxOf(
						labelTextSize.measureText(field.label.uppercase()),
						valueTextSize.measureText(field.formatValue())
					),
					headerFieldTypes = positions
				)
			}.toMap()
		headerSizesMap = maxWidthsMap
	}

	/**
	 * Returns a blank black-on-black placeholder instead of null when the list is empty or the
	 * index is out of range.
	 */
	fun getPrimaryField(index: Int): FieldItem = primaryFields.takeIf { it.isNotEmpty() }?.elementAtOrNull(index)
		?: FieldItem("", "", Color.BLACK, Color.BLACK)

	/**
	 * Returns null when there are fewer header fields than the position's index requires.
	 */
	fun getHeaderFieldAt(type: HeaderPosition): FieldItem? = headerFields.elementAtOrNull(type.index)

	fun getTextSizeOptions(type: HeaderPosition): TextSizeOptions? = headerSizesMap[type.index]

	/**
	 * A voided pass counts as expired whatever its date, and a null voided flag is treated as not
	 * voided.
	 */
	fun isExpired(): Boolean {
		if (voided == true) return true
		if (expirationDate != null) {
			// Throws a parse exception if the string does not match
			// DateFormatter.expirationFormat; the pass is expired only once the current time is
			// strictly after that instant.
			return ZonedDateTime.parse(expirationDate, DateFormatter.expirationFormat).isBefore(ZonedDateTime.now())
		}
		return false
	}

	/**
	 * Compares every constructor value, headerField included, but leaves out headerSizesMap and
	 * headerFieldsTotalChars because they are derived.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PassItem) return false

		if (id != other.id) return false
		if (fileDirectoryId != other.fileDirectoryId) return false
		if (locale != other.locale) return false
		if (logoText != other.logoText) return false
		if (userCustomType != other.userCustomType) return false
		if (headerFields != other.headerFields) return false
		if (headerField != other.headerField) return false
		if (primaryFields != other.primaryFields) return false
		if (auxiliaryFields != other.auxiliaryFields) return false
		if (secondaryFields != other.secondaryFields) return false
		if (barcode != other.barcode) return false
		if (viewType != other.viewType) return false
		if (backgroundColor != other.backgroundColor) return false
		if (foregroundColor != other.foregroundColor) return false
		if (isUpdatable != other.isUpdatable) return false
		if (visibilityState != other.visibilityState) return false
		if (voided != other.voided) return false
		if (expirationDate != other.expirationDate) return false
		if (locations != other.locations) return false

		return true
	}

	/**
	 * Mixes the same values as equals, in the same order, with the usual multiplier of 31; null
	 * values add 0.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + fileDirectoryId.hashCode()
		result = 31 * result + locale.hashCode()
		result = 31 * result + (logoText?.hashCode() ?: 0)
		result = 31 * result + userCustomType.hashCode()
		result = 31 * result + headerFields.hashCode()
		result = 31 * result + headerField.hashCode()
		result = 31 * result + primaryFields.hashCode()
		result = 31 * result + auxiliaryFields.hashCode()
		result = 31 * result + secondaryFields.hashCode()
		result = 31 * result + (barcode?.hashCode() ?: 0)
		result = 31 * result + viewType.hashCode()
		result = 31 * result + backgroundColor
		result = 31 * result + foregroundColor
		result = 31 * result + isUpdatable.hashCode()
		result = 31 * result + visibilityState.hashCode()
		result = 31 * result + (voided?.hashCode() ?: 0)
		result = 31 * result + (expirationDate?.hashCode() ?: 0)
		result = 31 * result + locations.hashCode()
		return result
	}

	override fun toString(): String = "PassItem(id=$id, fileDirectoryId=$fileDirectoryId, locale=$locale, logoText=$logoText, userCustomType=$userCustomType, headerFields=$headerFields, headerField=$headerField, primaryFields=$primaryFields, auxiliaryFields=$auxiliaryFields, secondaryFields=$secondaryFields, barcode=$barcode, viewType=$viewType, backgroundColor=$backgroundColor, foregroundColor=$foregroundColor, isUpdatable=$isUpdatable, visibilityState=$visibilityState, voided=$voided, expirationDate=$expirationDate, locations=$locations)"
}
