/*
 * Fills a list-style widget with action types, each row showing a localized label and an icon
 * tinted from the item's color resource. Rows are inflated once and reused, with their child views
 * cached in a holder kept in the row's tag.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import cz.welnorex.portmonka.passes.ItemLayout
import cz.welnorex.portmonka.passes.ViewIds
import cz.welnorex.portmonka.passes.model.enums.ActionType

class ActionTypeAdapter(context: Context, items: List<ActionType>) :
	ArrayAdapter<ActionType>(context, ItemLayout.item_action_chooser, ViewIds.textView, items) {

	private val inflater: LayoutInflater = LayoutInflater.from(context)


	final override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

		val view: View
		val holder: ActionTypeViewHolder

		// Only a newly inflated row gets a holder; the else branch casts the tag, so every
		// recycled row must have been made by this method.
		if (convertView == null) {

			view = inflater.inflate(ItemLayout.item_action_chooser, null)

			holder = ActionTypeViewHolder(view)
			view.tag = holder
		}
		else {
			view = convertView
			holder = convertView.tag as ActionTypeViewHolder
		}

		// If the item is null, a reused row keeps its previous label and icon.
		getItem(position)?.let { item ->

			holder.textView.text = context.getString(item.stringRes)

			holder.iconView.run {
				isSelected = true
				setImageResource(item.iconRes)
				setColorFilter(ContextCompat.getColor(context, item.iconColorRes))
			}
		}

		return view
	}


	class ActionTypeViewHolder(view: View) {

		val textView: TextView = view.requireViewById(ViewIds.textView)
		val iconView: AppCompatImageView = view.requireViewById(ViewIds.imageIcon)
	}
}
