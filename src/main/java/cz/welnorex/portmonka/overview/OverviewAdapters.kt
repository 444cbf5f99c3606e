package cz.welnorex.portmonka.overview

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import cz.welnorex.portmonka.data.card.LoyaltyProgramEntity
import cz.welnorex.portmonka.promos.model.PromotionItem

/** A row of the overview's lists: its text, clicked to open its item. */
class OverviewRowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

/**
 * The overview's cards: the user's top cards, or the programmes the user can become a member of;
 * a click opens the card or the programme's sign-up.
 */
class OverviewCardsAdapter(private val vm: OverviewViewModel) : RecyclerView.Adapter<OverviewRowHolder>() {

    var items: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OverviewRowHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: OverviewRowHolder, position: Int) {
        when (val item = items[position]) {
            is LoyaltyCardProgramPair -> {
                holder.text.text = item.loyaltyCard.name
                holder.text.setOnClickListener { vm.onCardClicked(item) }
            }
            is LoyaltyProgramEntity -> {
                holder.text.text = item.name
                holder.text.setOnClickListener { vm.onBecomeAMemberClicked(item) }
            }
        }
    }
}

/** The overview's promotions; a click opens the promotion. */
class PromosAdapter(private val vm: OverviewViewModel) : RecyclerView.Adapter<OverviewRowHolder>() {

    var items: List<PromotionItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OverviewRowHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: OverviewRowHolder, position: Int) {
        val promo = items[position]
        holder.text.text = promo.name
        holder.text.setOnClickListener { vm.onPromoClicked(promo) }
    }
}
