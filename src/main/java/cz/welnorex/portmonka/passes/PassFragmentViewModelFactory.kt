package cz.welnorex.portmonka.passes

import cz.welnorex.portmonka.passes.ui.fragment.PassesFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates PassesFragmentViewModel with no dependencies; the scope and holder are not used.
 */
class PassFragmentViewModelFactory : Function2 <Scope, ParametersHolder, PassesFragmentViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): PassesFragmentViewModel {
        return PassesFragmentViewModel()
    }
}
