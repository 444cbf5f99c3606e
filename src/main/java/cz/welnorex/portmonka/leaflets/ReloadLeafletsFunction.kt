package cz.welnorex.portmonka.leaflets

import androidx.lifecycle.viewModelScope

private fun ReloadLeafletsFunction(viewModel: LeafletsViewModel){
    // Loading runs in viewModelScope, so it is cancelled when the view model is cleared.
    viewModel.checkUserState(
        scope = viewModel.viewModelScope,
        leafletRetriever = LoadLeafletsCoroutine(viewModel)
    )
}
