/*
 * Orders loyalty programs by topOrder in ascending order, and compareValues ranks nulls as
 * smallest.
 */
package cz.welnorex.portmonka.cards.add

import cz.welnorex.portmonka.data.card.LoyaltyProgramWithSeller

class TopOrderComparator : Comparator<LoyaltyProgramWithSeller> {
    override fun compare(o1: LoyaltyProgramWithSeller, o2: LoyaltyProgramWithSeller): Int {
        return compareValues(o1.loyaltyProgram.topOrder, o2.loyaltyProgram.topOrder)
    }
}
