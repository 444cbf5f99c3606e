package app.analytics

/**
 * Fires an event that carries no payload: its observer is called once with null.
 */
fun SingleLiveEvent<*>.emit() {
    @Suppress("UNCHECKED_CAST")
    (this as SingleLiveEvent<Any?>).postValue(null)
}

object EventEmitter {

    fun emit(event: SingleLiveEvent<*>) = event.emit()

    /**
     * Drops an event that is still waiting for its observer, so it is not delivered.
     */
    fun reset(event: SingleLiveEvent<*>) {
        event.pending.set(false)
    }
}
