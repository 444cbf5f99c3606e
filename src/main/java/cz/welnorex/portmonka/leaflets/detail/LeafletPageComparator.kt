/*
 * Orders leaflet pages by ascending page number for sorting.
 */
package cz.welnorex.portmonka.leaflets.detail

class LeafletPageComparator : Comparator<LeafletPage> {
    override fun compare(o1: LeafletPage, o2: LeafletPage): Int =
        compareValues(o1.pageNumber, o2.pageNumber)
}
