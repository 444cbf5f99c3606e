/*
 * Koin factory function that builds a new PassesPageViewModel on each call, taking only
 * PassRepository from the scope and ignoring the parameters holder.
 */
package cz.welnorex.portmonka.passes

import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.ui.fragment.page.PassesPageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PassPageViewModelFactory : Function2 <Scope, ParametersHolder, PassesPageViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): PassesPageViewModel {
        // Throws at resolution if no PassRepository definition is loaded.
        return PassesPageViewModel(passRepository = scope.get(PassRepository::class))
    }
}
