package cz.welnorex.portmonka.databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import cz.welnorex.portmonka.R
import uc.ViewModelBinding

/**
 * Binding of layout overview: the top cards, promotions and become-a-member lists and the passes
 * section's picture (OverviewFragment fills them); OverviewViewModel is bound as vm.
 */
class OverviewBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val recyclerTopCards: RecyclerView = root.requireViewById<RecyclerView>(R.id.recyclerTopCards)
    val recyclerPromos: RecyclerView = root.requireViewById<RecyclerView>(R.id.recyclerPromos)
    val recyclerBecomeAMember: RecyclerView = root.requireViewById<RecyclerView>(R.id.recyclerBecomeAMember)
    val imagePassSection: ImageView = root.requireViewById<ImageView>(R.id.imagePassSection)

    override fun bindViews() = Unit
}
