package state

import androidx.lifecycle.MutableLiveData

/**
 * A screen state of the older screens that starts from a value.
 */
class StateValue<T>(initial: T) : MutableLiveData<T>(initial)
