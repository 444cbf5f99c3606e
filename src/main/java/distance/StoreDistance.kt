package distance

/**
 * How far a store is from the user, in metres, as the store list measured it.
 */
data class StoreDistance(val meters: Float)
