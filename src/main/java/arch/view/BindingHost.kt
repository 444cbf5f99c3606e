package arch.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import kotlin.reflect.KClass

/**
 * A fragment whose view is a data binding layout: it inflates layoutId, binds its view model
 * (from Koin, kept in this fragment's ViewModelStore) as the layout's "vm" and observes LiveData
 * with the view's lifecycle.
 */
open class BindingHost<B : ViewDataBinding, VM : ViewModel>(
    @LayoutRes private val layoutId: Int,
    private val viewModelClass: KClass<VM>,
) : Fragment() {

    lateinit var binding: B

    @OptIn(KoinInternalApi::class)
    val viewModel: VM by lazy {
        resolveViewModel(viewModelClass, viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.vm, viewModel)
        return binding.root
    }
}

/**
 * The same fragment base under the name the snackbar screens use.
 */
typealias BindingScreen<B, VM> = BindingHost<B, VM>
