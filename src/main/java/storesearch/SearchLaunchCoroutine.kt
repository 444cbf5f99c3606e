package storesearch

import cz.welnorex.portmonka.cards.detail.store.search.SearchStoreVM
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a store search's loading (search) under the progress, then lists all the stores it found
 * until a text is typed.
 */
class SearchLaunchCoroutine(
    private val vm: SearchStoreVM,
    private val search: suspend CoroutineScope.() -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.showProgress()
        scope.search()
        vm.itemsToDisplay.clear()
        vm.itemsToDisplay.addAll(vm.mapToItems(vm.itemsToFilter))
        vm.hideProgress()
    }
}
