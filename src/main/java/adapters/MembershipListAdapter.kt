/*
 * Shows the older membership list as plain text rows: section titles do nothing when tapped, while
 * a card row reports its item to the listener on click.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cards.Card
import cards.CardItem
import cards.TitleItem
import listeners.CardListener

/**
 * The rows of the older membership list: a section title, or a programme that tells the listener
 * when it is clicked.
 */
class MembershipListAdapter(private val listener: CardListener) : RecyclerView.Adapter<MembershipListAdapter.RowHolder>() {

    /**
     * Replacing the list redraws every row.
     */
    var items: List<CardItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    /**
     * Each row is a bare TextView created in code, with no layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val item = items[position]) {
            is TitleItem -> {
                holder.text.text = item.title
                // A recycled row may still hold a card's click listener, so title rows clear it.
                holder.text.setOnClickListener(null)
            }
            is Card -> {
                holder.text.text = item.title
                holder.text.setOnClickListener { listener.onCardClick(item) }
            }
        }
    }
}
