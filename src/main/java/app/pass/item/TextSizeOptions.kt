/*
 * Carries one header field's share of the total text, its widest measured text and the positions
 * of all header fields, and compares by value.
 */
package app.pass.item

class TextSizeOptions(val ratio: Float, val maxTextWidth: Float, val headerFieldTypes: List<HeaderPosition>) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TextSizeOptions) return false

		// compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps equals
		// consistent with Float.hashCode.
		if (ratio.compareTo(other.ratio) != 0) return false
		if (maxTextWidth.compareTo(other.maxTextWidth) != 0) return false
		if (headerFieldTypes != other.headerFieldTypes) return false

		return true
	}

	override fun hashCode(): Int {
		var result = ratio.hashCode()
		result = 31 * result + maxTextWidth.hashCode()
		result = 31 * result + headerFieldTypes.hashCode()
		return result
	}

	override fun toString(): String = "TextSizeOptions(ratio=$ratio, maxTextWidth=$maxTextWidth, headerFieldTypes=$headerFieldTypes)"
}
