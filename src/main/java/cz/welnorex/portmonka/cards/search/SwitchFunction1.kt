/*
 * Packs several unrelated one-argument callbacks into one class. The integer kind picks a branch,
 * first and second carry the captured values, and the invoke argument is cast to what that branch
 * expects. Some branches register keyed items on a lazy grid or list. The others run a DAO or
 * repository call with a database connection, a key map or a notification. Nothing checks at
 * construction that the values fit the kind, so a mismatch only shows up as a cast failure when
 * invoke runs.
 */
package cz.welnorex.portmonka.cards.search

import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.data.leaflets.LeafletDaoImpl
import cz.welnorex.portmonka.data.promo.PromoDao
import cz.welnorex.portmonka.faq.FaqItem
import cz.welnorex.portmonka.faq.FaqItemContent
import cz.welnorex.portmonka.faq.FaqItemKey
import cz.welnorex.portmonka.faq.FaqItemType
import cz.welnorex.portmonka.faq.FaqUiState
import cz.welnorex.portmonka.passes.persistence.PassDaoImpl
import cz.welnorex.portmonka.passes.persistence.PassRepository
import events.UnauthorizedEvent
import events.UnauthorizedEventDaoImpl
import notifications.PassNotificationData
import app.koin.FaqScopeLambda

/**
 * Single-argument callback whose behaviour is chosen by [kind];
 * [first] and [second] hold the values the chosen callback works with.
 */
class SwitchFunction1(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    /**
     * Takes the list first and the kind second, then stores the list as first; for example (items,
     * 0, handler) builds the grid-items callback.
     */
    constructor(list: List<*>?, kind: Int, second: Any?) : this(kind, list, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        val first = this.first
        val second = this.second
        return when (kind) {
            0 -> {
                val scope = arg as LazyGridScope
                // A null list is treated as empty, so the grid gets zero items instead of failing.
                val list = first as List<*>?
                val items = list ?: emptyList<Any?>()
                val keyOf = androidx.navigation.m(3)
                val contentType = SearchCardsGrid.DefaultContentType.INSTANCE
                // Registers items.size entries, and the key and content-type providers close over
                // the same list so index i maps to items[i]. The null span leaves each item at the
                // default span, and second, a one-argument function, is handed to every item's
                // content.
                scope.items(
                    items.size,
                    SearchCardsGrid.ItemKey(keyOf, items),
                    null,
                    SearchCardsGrid.ItemContentType(contentType, items),
                    composableLambdaInstance(
                        699646206,
                        true,
                        SearchCardsGrid.ItemContent(items, second as Function1<Any?, Any?>)
                    ) as @Composable LazyGridItemScope.(Int) -> Unit
                )
                // The grid callback yields Unit, like a plain side-effecting lambda.
                Unit
            }
            1 -> {
                // The list is written through LeafletDaoImpl.insertAll on the given connection,
                // and the insert's return value becomes this callback's result.
                val connection = arg as SQLiteConnection
                LeafletDaoImpl.insertAll(second as LeafletDaoImpl, first as List<*>, connection)
            }
            2 -> {
                // Same pattern as kind 1, but written through PromoDao.
                val connection = arg as SQLiteConnection
                PromoDao.insertAll(second as PromoDao, first as List<*>, connection)
            }
            3 -> {
                val scope = arg as LazyListScope
                // Unlike kind 0, the list comes from the FAQ state's items and is not replaced
                // when empty.
                val list: List<FaqItem> = (first as FaqUiState).items
                val keyOf = FaqScopeLambda(1)
                // The list overload takes no span, and FaqItemType supplies the content type for
                // each index.
                scope.items(
                    list.size,
                    FaqItemKey(keyOf, list),
                    FaqItemType(list),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        FaqItemContent(list, second as Function1<Any?, Any?>)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            4 -> {
                // The keys in the map are passed to fetchRelationship with second as the
                // connection; its result is discarded.
                val map = arg as ArrayMap<*, *>
                (first as PassDaoImpl).fetchRelationship(second as SQLiteConnection, map)
                Unit
            }
            5 -> {
                // Here first is a String, passed to applyNotification along with the repository
                // and the incoming notification.
                val notification = arg as PassNotificationData
                PassRepository.applyNotification(first as String, second as PassRepository, notification)
            }
            else -> {
                // Any kind other than 0 to 5 lands here and inserts the stored event through the
                // DAO held in first.
                val event = second as UnauthorizedEvent
                val connection = arg as SQLiteConnection
                UnauthorizedEventDaoImpl.insert(first as UnauthorizedEventDaoImpl, event, connection)
            }
        }
    }
}
