package app.view.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import arch.view.BindingHost
import kotlin.reflect.KClass

open class BaseBindingFragment<B : ViewDataBinding, VM : ViewModel>(
        layoutId: Int,
        viewModelClass: KClass<VM>
) : BindingHost<B, VM>(layoutId, viewModelClass) {

    // Observes liveData for as long as this owner's lifecycle allows.
    fun <T> observe(liveData: MutableLiveData<T>, callback: ((T) -> Unit)?) {
        // A null callback still registers an observer, and every update is then ignored.
        liveData.observe(this, Observer { callback?.invoke(it) })
    }
}
