/*
 * Makes a DialogFragment a data binding host. onCreateView inflates layoutId, ties the binding to
 * the view's lifecycle and binds the lazily resolved view model as the layout's vm variable.
 * observe then follows LiveData only while that view exists.
 */
package arch.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.databinding.library.baseAdapters.BR
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import kotlin.reflect.KClass

/**
 * A dialog whose view is a data binding layout bound to its view model (from Koin) as "vm".
 */
open class BaseDialogFragment<B : ViewDataBinding, VM : ViewModel>(
    @LayoutRes private val layoutId: Int,
    private val viewModelClass: KClass<VM>,
) : DialogFragment() {

    /**
     * Set only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    @OptIn(KoinInternalApi::class)
    val viewModel: VM by lazy {
        // Resolved on first use from this dialog's own ViewModelStore, so the same instance
        // outlives view recreation.
        resolveViewModel(viewModelClass, viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.vm, viewModel)
        return binding.root
    }

    // Observes liveData while the dialog's view exists.
    fun <T> observe(liveData: LiveData<T>, callback: (T) -> Unit) {
        liveData.observe(viewLifecycleOwner) { callback(it) }
    }
}
