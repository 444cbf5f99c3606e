package form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * true while every source holds true; a source with no value yet counts as false.
 */
class ValidityState(vararg sources: LiveData<Boolean>) : MediatorLiveData<Boolean>() {
    init {
        value = false
        sources.forEach { source -> addSource(source) { value = sources.all { it.value == true } } }
    }
}
