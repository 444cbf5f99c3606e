package cz.welnorex.portmonka.overview

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.detail.CardPagerFragmentArgs
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import cz.welnorex.portmonka.data.card.LoyaltyProgramEntity
import cz.welnorex.portmonka.membership.web.MembershipWebArgs
import cz.welnorex.portmonka.promos.detail.PromoDetailFragmentArgs
import cz.welnorex.portmonka.promos.model.PromotionItem

/** The top cards' section shows the user's cards, and hides when there is none. */
class TopCardsObserver(private val fragment: OverviewFragment) : Observer<List<LoyaltyCardProgramPair>> {
    override fun onChanged(value: List<LoyaltyCardProgramPair>) {
        (fragment.binding.recyclerTopCards.adapter as? OverviewCardsAdapter)?.items = value
        fragment.binding.recyclerTopCards.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
    }
}

/** The promotions' section shows the first promotions, and hides when there is none. */
class PromosObserver(private val fragment: OverviewFragment) : Observer<List<PromotionItem>> {
    override fun onChanged(value: List<PromotionItem>) {
        (fragment.binding.recyclerPromos.adapter as? PromosAdapter)?.items = value
        fragment.binding.recyclerPromos.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
    }
}

/** The become-a-member section shows the programmes the user has no card of, and hides when there is none. */
class BecomeAMemberObserver(private val fragment: OverviewFragment) : Observer<List<LoyaltyProgramEntity>> {
    override fun onChanged(value: List<LoyaltyProgramEntity>) {
        (fragment.binding.recyclerBecomeAMember.adapter as? OverviewCardsAdapter)?.items = value
        fragment.binding.recyclerBecomeAMember.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
    }
}

/** A clicked card opens its detail. */
class OpenCardObserver(private val fragment: OverviewFragment) : Observer<LoyaltyCardProgramPair> {
    override fun onChanged(value: LoyaltyCardProgramPair) {
        fragment.findNavController().navigate(
            R.id.cardDetailPagerFragment,
            CardPagerFragmentArgs(value.loyaltyCard.name, value.loyaltyCard.id).toBundle(),
        )
    }
}

/** A clicked promotion opens its detail. */
class OpenPromoObserver(private val fragment: OverviewFragment) : Observer<PromotionItem> {
    override fun onChanged(value: PromotionItem) {
        fragment.findNavController().navigate(R.id.promoDetailFragment, PromoDetailFragmentArgs(value.id.toString()).toBundle())
    }
}

/** A clicked programme opens its sign-up page. */
class OpenBecomeAMemberObserver(private val fragment: OverviewFragment) : Observer<LoyaltyProgramEntity> {
    override fun onChanged(value: LoyaltyProgramEntity) {
        fragment.findNavController().navigate(R.id.action_overview_to_membershipWebFragment, MembershipWebArgs(value.id).toBundle())
    }
}
