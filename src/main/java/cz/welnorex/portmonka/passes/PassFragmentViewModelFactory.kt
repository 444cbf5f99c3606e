package cz.welnorex.portmonka.passes

import cz.welnorex.portmonka.passes.ui.fragment.PassFragmentViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates PassFragmentViewModel with no dependencies; the scope and holder are not used.
 */
class PassFragmentViewModelFactory : Function2 <Scope, ParametersHolder, PassFragmentViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): PassFragmentViewModel {
        return PassFragmentViewModel()
    }
}
