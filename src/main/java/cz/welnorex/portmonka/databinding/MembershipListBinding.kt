package cz.welnorex.portmonka.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import cz.welnorex.portmonka.R
import uc.ViewModelBinding

/**
 * Binding of layout membership_list: the list of loyalty programmes (MembershipListFragment gives
 * it its adapter); MembershipListVM is bound as vm.
 */
class MembershipListBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val recyclerCards: RecyclerView = root.requireViewById<RecyclerView>(R.id.recyclerCards)

    override fun bindViews() = Unit
}
