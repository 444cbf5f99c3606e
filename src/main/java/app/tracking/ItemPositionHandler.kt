package app.tracking

/**
 * Receives the position of an item once it is laid out.
 */
interface ItemPositionHandler {
    fun onItemPosition(position: Int)
}
