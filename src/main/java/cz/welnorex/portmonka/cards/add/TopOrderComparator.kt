package cz.welnorex.portmonka.cards.add

import cz.welnorex.portmonka.data.card.LoyaltyProgramSeller

class TopOrderComparator : Comparator<LoyaltyProgramSeller> {
    override fun compare(o1: LoyaltyProgramSeller, o2: LoyaltyProgramSeller): Int {
        // Ascending by topOrder, so lower values come first among top cards.
        return compareValues(o1.loyaltyProgram.topOrder, o2.loyaltyProgram.topOrder)
    }
}
