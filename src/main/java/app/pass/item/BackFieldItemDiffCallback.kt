/*
 * DiffUtil callback that treats two rows with the same passId as the same item, including when
 * both ids are null, then compares every property through data class equality.
 */
package app.pass.item

import androidx.recyclerview.widget.DiffUtil

object BackFieldItemDiffCallback : DiffUtil.ItemCallback<BackFieldItem>() {
    override fun areItemsTheSame(oldItem: BackFieldItem, newItem: BackFieldItem): Boolean =
        oldItem.passId == newItem.passId

    override fun areContentsTheSame(oldItem: BackFieldItem, newItem: BackFieldItem): Boolean =
        oldItem == newItem
}
