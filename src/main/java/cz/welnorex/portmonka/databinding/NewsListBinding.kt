package cz.welnorex.portmonka.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import uc.ViewModelBinding

/**
 * Binding of layout news_list: NewsListVM is bound as vm; the layout binds no view.
 */
class NewsListBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    override fun bindViews() = Unit
}
