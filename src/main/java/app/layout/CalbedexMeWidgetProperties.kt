/*
 * Holds three nullable story dimensions with value equality: two instances are equal when all
 * three match, nulls included.
 */
package app.layout

class CalbedexMeWidgetProperties(
    val storyWidth: Int?,
    val storyHeight: Int?,
    val storyRadius: Int?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalbedexMeWidgetProperties) return false
        if (storyWidth != other.storyWidth) return false
        if (storyHeight != other.storyHeight) return false
        if (storyRadius != other.storyRadius) return false
        return true
    }

    /**
     * Combines the values with the 31 multiplier, counting null as 0: (1, 2, 3) gives 1, then 33,
     * then 1026, and both all-null and all-zero give 0 while staying unequal.
     */
    override fun hashCode(): Int {
        var hc = (storyWidth?.hashCode() ?: 0)
        hc = 31 * hc + (storyHeight?.hashCode() ?: 0)
        hc = 31 * hc + (storyRadius?.hashCode() ?: 0)
        return hc
    }

    override fun toString(): String {
        return "CalbedexMeWidgetProperties(storyWidth=$storyWidth, storyHeight=$storyHeight, storyRadius=$storyRadius)"
    }
}
