/*
 * Row data for one back field of a pass, where equality covers all seven properties.
 */
package app.pass.item

data class BackFieldItem(
    private val key: String,
    val label: String?,
    val value: String,
    private val labelColor: Int?,
    private val textColor: Int?,
    val passId: String?,
    private val secondItem: Boolean
)
