/*
 * Makes an activity's content a data binding layout. onCreate inflates layoutId, makes the
 * activity the binding's lifecycle owner, binds the lazily resolved view model as vm, and only
 * then sets the root as content.
 */
package arch.view

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import kotlin.reflect.KClass

/**
 * An activity whose content is a data binding layout bound to its view model (from Koin).
 */
open class ViewModelScreen<B : ViewDataBinding, VM : ViewModel>(
    @LayoutRes private val layoutId: Int,
    private val viewModelClass: KClass<VM>,
) : AppCompatActivity() {

    /**
     * Assigned in onCreate after super.onCreate, so subclasses may read it only after that call.
     */
    lateinit var binding: B

    @OptIn(KoinInternalApi::class)
    val viewModel: VM by lazy {
        resolveViewModel(viewModelClass, viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached, because setContentView below attaches the
        // root.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, null, false)
        binding.lifecycleOwner = this
        binding.setVariable(BR.vm, viewModel)
        setContentView(binding.root)
    }

    /**
     * Calls callback with each value while this activity is at least started.
     */
    fun <T> observe(liveData: LiveData<T>, callback: (T) -> Unit) {
        liveData.observe(this, Observer(callback))
    }
}
