package observers

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Hands each value of a source on to the mediator it was added to.
 */
class SourceObserver<T>(private val mediator: MediatorLiveData<T>) : Observer<T> {
    override fun onChanged(value: T) {
        mediator.value = value
    }
}
