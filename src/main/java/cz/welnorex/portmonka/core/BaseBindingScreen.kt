/*
 * Adds to the view-model screen base a helper that observes a LiveData with this screen as
 * lifecycle owner, so the observer is tied to the screen's lifecycle.
 */
package cz.welnorex.portmonka.core

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import arch.view.ViewModelScreen
import kotlin.reflect.KClass

open class BaseBindingScreen<B : ViewDataBinding, VM : ViewModel>(
        layoutId: Int,
        viewModelClass: KClass<VM>
) : ViewModelScreen<B, VM>(layoutId, viewModelClass) {

    fun <T> observeLiveData(liveData: MutableLiveData<T>, function: (t: T) -> (Unit)) {
        liveData.observe(this, Observer(function))
    }

}
