package cz.welnorex.portmonka.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import cz.welnorex.portmonka.R
import uc.ViewModelBinding

/**
 * Binding of layout cards_router: the progress the cards router shows while it loads
 * (RouterStateObserver sets it); CardsRouterVM is bound as vm.
 */
class CardsRouterBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val progress: ProgressBar = root.requireViewById<ProgressBar>(R.id.progress)

    override fun bindViews() = Unit
}
