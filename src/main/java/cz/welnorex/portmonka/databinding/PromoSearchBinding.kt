package cz.welnorex.portmonka.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import uc.ViewModelBinding

/**
 * Binding of layout promo_search: the promotions search screen's view model is bound as vm; the
 * layout binds no view.
 */
class PromoSearchBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    override fun bindViews() = Unit
}
