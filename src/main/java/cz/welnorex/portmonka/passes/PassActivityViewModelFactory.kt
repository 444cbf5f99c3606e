/*
 * Koin factory function that builds a new PassesViewModel on each call from the scope's
 * UserRepository and PassRepository; the parameters holder is not read.
 */
package cz.welnorex.portmonka.passes

import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.ui.activity.PassesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PassActivityViewModelFactory : Function2 <Scope, ParametersHolder, PassesViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): PassesViewModel {
        // Koin's scope.get throws if UserRepository or PassRepository has no definition in the
        // loaded modules.
        return PassesViewModel(
            userRepository = scope.get(UserRepository::class),
            passRepository = scope.get(PassRepository::class)
        )
    }
}
