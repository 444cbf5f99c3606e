package cz.welnorex.portmonka.passes

import brightness.AdaptableBrightnessInterface
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new FrontPageViewModel on each call; Koin throws if PassRepository or AdaptableBrightnessInterface is
 * not defined.
 */
class FrontViewModelFactory : Function2<Scope, ParametersHolder, FrontPageViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): FrontPageViewModel {
        return FrontPageViewModel(
            passRepository = scope.get(PassRepository::class),
            adaptableBrightnessInterfaceImpl = scope.get(AdaptableBrightnessInterface::class)
        )
    }
}
