package cz.welnorex.portmonka.passes

import brightness.AdaptableBrightnessInterface
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.ui.fragment.back.BackPageDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new BackPageDialogViewModel on each call; Koin throws if PassRepository or
 * AdaptableBrightnessInterface is not defined.
 */
class BackViewModelFactory : Function2 <Scope, ParametersHolder, BackPageDialogViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): BackPageDialogViewModel {
        return BackPageDialogViewModel(
            passRepository = scope.get(PassRepository::class),
            adaptableBrightnessInterfaceImpl = scope.get(AdaptableBrightnessInterface::class)
        )
    }
}
