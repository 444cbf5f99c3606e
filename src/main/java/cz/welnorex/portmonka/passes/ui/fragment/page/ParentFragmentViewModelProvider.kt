package cz.welnorex.portmonka.passes.ui.fragment.page

import cz.welnorex.portmonka.passes.ui.fragment.PassesViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ParentFragmentViewModelProvider(
    val fragment: PassesPageFragment
) : () -> PassesViewModel {

    /**
     * Uses the parent fragment's PassesViewModel, so all page fragments share one instance. Throws
     * if this fragment is not nested.
     */
    override fun invoke(): PassesViewModel {
        val parentFragment = fragment.requireParentFragment()
        return parentFragment.getViewModel<PassesViewModel>()
    }
}
