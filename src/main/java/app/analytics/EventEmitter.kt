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
     * Clears the held value without delivering anything.
     */
    fun reset(event: SingleLiveEvent<*>) {
        @Suppress("UNCHECKED_CAST")
        (event as SingleLiveEvent<Any?>).value = null
    }
}
