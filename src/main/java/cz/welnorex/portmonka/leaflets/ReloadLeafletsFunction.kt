/*
 * Reloads leaflets by running LoadLeafletsCoroutine through checkUserState, which is given the
 * view model's scope.
 */
package cz.welnorex.portmonka.leaflets

import androidx.lifecycle.viewModelScope

internal fun ReloadLeafletsFunction(viewModel: DeeplinkViewModel){
    viewModel.checkUserState(viewModel.viewModelScope) {
        LoadLeafletsCoroutine(viewModel)
    }
}
