/*
 * Builds the lazy list body from the paging load state: either one reload error row or one row per
 * product, followed by a footer row chosen by the append state.
 */
package cz.welnorex.portmonka.products

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import cz.welnorex.portmonka.net.model.products.Products

class PagingListContent(
    private val pagingItems: LazyPagingItems<Products>,
    private val onReload: () -> Unit,
    private val onProductClicked: (String) -> Unit,
): (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        val pagingItems = pagingItems
        val onReload = onReload
        val onProductClicked = onProductClicked

        // A failed refresh emits the error row instead of any product rows; the footer below is
        // still added.
        if(pagingItems.loadState.refresh is LoadState.Error){
            p1.item {
                ReloadErrorItem(onReload)
            }
        } else {
            p1.items(pagingItems.itemCount){
                ProductItemsContent(pagingItems, it, onProductClicked)
            }
        }

        // Footer: a loading row while appending, an empty row when appending failed, and nothing
        // when idle.
        when(pagingItems.loadState.append){
            is LoadState.NotLoading -> {}
            is LoadState.Loading -> {
                p1.item { LoadingItemContent() }
            }
            is LoadState.Error -> {
                p1.item { EmptyItemContent() }
            }
        }
    }

}
