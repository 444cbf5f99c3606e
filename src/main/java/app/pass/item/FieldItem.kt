/*
 * Formats a pass field's raw string for display and uses the first path that fits. Currency
 * formatting applies when the value is numeric and a currency code is set, then number styles,
 * then date formatting when a date style is present, and otherwise the raw string. Formatting runs
 * at construction through longerTextCharCount and again on every formatValue call.
 */
package app.pass.item

import timeformat.DateFormatter

import app.pass.support.DateTimeStyleMapper

import android.text.format.DateUtils

import com.ibm.icu.text.DateFormat
import com.ibm.icu.text.NumberFormat as IcuNumberFormat
import com.ibm.icu.text.RuleBasedNumberFormat
import com.ibm.icu.util.ULocale

import cz.welnorex.portmonka.passes.model.enums.NumberStyle
import cz.welnorex.portmonka.passes.model.enums.TextAlignment

import java.text.FieldPosition
import java.text.NumberFormat
import java.util.Currency
import java.util.Date
import java.util.Locale

import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

class FieldItem(
    val label: String,
    val value: String,
    val labelTextColor: Int,
    val valueTextColor: Int,
    var textAlignment: TextAlignment = TextAlignment.NATURAL,
    private val currencyCode: String? = null,
    private val numberStyle: NumberStyle? = null,
    private val dateCompositeStyle: DateCompositeStyle? = null
) {
    /**
     * This is computed once in the constructor, so a date that fails to parse throws from
     * construction; label "Gate" with formatted "B12" gives 4.
     */
    val longerTextCharCount =
        label.length.coerceAtLeast(formatValue().length)

    // Returns the formatted value string for display.
    fun formatValue(): String {
        // A value that is not numeric skips both number branches, even when a currency code or
        // number style is set.
        val numericValue = value.toDoubleOrNull()
        if (numericValue != null && currencyCode != null) {
            // Uses the default-locale currency format, so "12.5" with code EUR shows as a euro
            // amount; an unknown code throws from Currency.getInstance.
            val format = NumberFormat.getCurrencyInstance()
            format.setCurrency(Currency.getInstance(currencyCode))
            return format.format(numericValue)
        }
        // This is reached only without a currency code, so currency takes precedence over
        // numberStyle.
        if (numericValue != null && numberStyle != null) {
            return when (numberStyle) {
                NumberStyle.DECIMAL -> IcuNumberFormat.getInstance(ULocale.getDefault(ULocale.Category.FORMAT), IcuNumberFormat.NUMBERSTYLE).format(numericValue)
                // Percent style multiplies by 100, so 0.25 shows as 25%.
                NumberStyle.PERCENT -> IcuNumberFormat.getInstance(ULocale.getDefault(ULocale.Category.FORMAT), IcuNumberFormat.PERCENTSTYLE).format(numericValue)
                NumberStyle.SCIENTIFIC -> IcuNumberFormat.getInstance(ULocale.getDefault(ULocale.Category.FORMAT), IcuNumberFormat.SCIENTIFICSTYLE).format(numericValue)
                // Spells the number out in words for the default locale, so 3 becomes three in
                // English.
                NumberStyle.SPELL_OUT -> RuleBasedNumberFormat(
                    ULocale.forLocale(Locale.getDefault()), RuleBasedNumberFormat.SPELLOUT
                ).format(numericValue)
            }
        }

        if (dateCompositeStyle != null) {
            // The value must match DateFormatter.PARSE_FORMAT, or the parse throws.
            val timestamp = ZonedDateTime.parse(value, DateFormatter.PARSE_FORMAT)
            val instant = Instant.ofEpochSecond(timestamp.toEpochSecond(), timestamp.nano.toLong())
            // toEpochMilli overflows only for instants beyond the millisecond range, and that
            // ArithmeticException is rethrown as IllegalArgumentException.
            val date = try {
                Date(instant.toEpochMilli())
            } catch (e: ArithmeticException) {
                throw IllegalArgumentException(e)
            }
            val formatted: String? = if (dateCompositeStyle.isRelative) {
                // Relative text is measured against the current time, so the same field reads
                // differently as time passes.
                DateUtils.getRelativeTimeSpanString(date.time).toString()
            } else {
                // Both enum styles are mapped to ICU style codes before the formatter is built for
                // the default format locale.
                val dateStyle = DateTimeStyleMapper.toStyleCode(dateCompositeStyle.dateStyle)
                val timeStyle = DateTimeStyleMapper.toStyleCode(dateCompositeStyle.timeStyle)
                val dateFormat = DateFormat.getDateTimeInstance(
                    dateStyle, timeStyle, ULocale.getDefault(
                        ULocale.Category.FORMAT
                    )
                )
                val buffer = StringBuffer(64)
                val position = FieldPosition(0)
                // Formats through the calendar held by the date format
                dateFormat.calendar.timeInMillis = date.time
                dateFormat.format(dateFormat.calendar, buffer, position).toString()
            }
            return formatted ?: ""
        }

        // No number or date formatting applied, so the value is shown unchanged.
        return value
    }

    /**
     * Compares all eight properties, including the private formatting inputs, so fields with equal
     * text but different styles are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FieldItem) return false
        if (label != other.label) return false
        if (value != other.value) return false
        if (labelTextColor != other.labelTextColor) return false
        if (valueTextColor != other.valueTextColor) return false
        if (textAlignment != other.textAlignment) return false
        if (currencyCode != other.currencyCode) return false
        if (numberStyle != other.numberStyle) return false
        if (dateCompositeStyle != other.dateCompositeStyle) return false

        return true
    }

    /**
     * Hashes the same fields as equals, using multiplier 31, and each null formatting input
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + labelTextColor
        result = 31 * result + valueTextColor
        result = 31 * result + textAlignment.hashCode()
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + (numberStyle?.hashCode() ?: 0)
        result = 31 * result + (dateCompositeStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FieldItem(label=$label, value=$value, labelTextColor=$labelTextColor, valueTextColor=$valueTextColor, textAlignment=$textAlignment, currencyCode=$currencyCode, numberStyle=$numberStyle, dateCompositeStyle=$dateCompositeStyle)"
    }
}
