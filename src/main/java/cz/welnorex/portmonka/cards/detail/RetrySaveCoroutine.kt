package cz.welnorex.portmonka.cards.detail

import cz.welnorex.portmonka.net.base.ApiResult
import kotlinx.coroutines.CoroutineScope

suspend fun CardPagerVM.retrySaveCoroutine(actionList: List<suspend CoroutineScope.() -> ApiResult<Unit>>) {
    val result = cardRepository.saveStoresForCard(actionList)
    // An empty result clears loading. Otherwise the error is shown and loading is left as is.
    if (result.isEmpty()) {
        loadingValue.value = false
    } else {
        showErrorMessage.value = true
    }
}
