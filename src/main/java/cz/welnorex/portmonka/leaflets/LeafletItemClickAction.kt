/*
 * Binds a leaflet's id into a no-argument click callback that calls onItemClick(leaflet.id).
 */
package cz.welnorex.portmonka.leaflets

internal fun LeafletItemClickAction(
    onItemClick: (id: Long) -> Unit,
    leaflet: LeafletList
): () -> Unit = { onItemClick(leaflet.id) }
