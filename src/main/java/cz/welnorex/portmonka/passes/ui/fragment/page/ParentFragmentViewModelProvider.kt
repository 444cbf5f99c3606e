package cz.welnorex.portmonka.passes.ui.fragment.page

import cz.welnorex.portmonka.passes.ui.fragment.PassesFragmentViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ParentFragmentViewModelProvider(
    val fragment: PassesPageFragment
) : () -> PassesFragmentViewModel {

    /**
     * Uses the parent fragment's PassesFragmentViewModel, so all page fragments share one instance. Throws
     * if this fragment is not nested.
     */
    override fun invoke(): PassesFragmentViewModel {
        val parentFragment = fragment.requireParentFragment()
        return parentFragment.getViewModel<PassesFragmentViewModel>()
    }
}
