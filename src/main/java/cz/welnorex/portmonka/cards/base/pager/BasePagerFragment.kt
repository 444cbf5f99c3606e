package cz.welnorex.portmonka.cards.base.pager

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.MenuProvider
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import cz.welnorex.portmonka.core.BaseFragment
import kotlin.reflect.KClass

/**
 * Base of the older pager screens (card detail, promotion detail): while its view lives it hears
 * the host's menu items (onMenuItemSelected, which hands them to onMenuItemClicked) and observes
 * its view model's pages.
 */
abstract class BasePagerFragment<B : ViewDataBinding, VM : ViewModel>(
    @LayoutRes layoutRes: Int,
    viewModelClass: KClass<VM>,
) : BaseFragment<B, VM>(layoutRes, viewModelClass), MenuProvider {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = onMenuItemClicked(menuItem)

    open fun onMenuItemClicked(menuItem: MenuItem): Boolean = false

    /** Observes this LiveData for as long as the screen's view lives. */
    @JvmName("observeWhileViewLives")
    fun <T> LiveData<T>.observe(observer: Observer<in T>) = observe(viewLifecycleOwner, observer)
}
