package adapter

/**
 * A view model that binds the rows (of type T) of an older list screen: a row's click comes back
 * through onItemClicked.
 */
interface ItemBinder<T> {
    fun onItemClicked(item: Any)
}
