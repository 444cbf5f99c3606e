/*
 * Lets one function object stand in for several callbacks: kind picks the branch, and first,
 * second and the argument are cast to what that branch needs. Kinds 0 and 1 return the query's
 * result directly, and the remaining branch registers list items and returns Unit.
 */
package cz.welnorex.portmonka.passes.persistence

import cz.welnorex.portmonka.cards.detail.map.MapUiState

// Kinds 0 and 1 run a pass query on the given connection; any other kind fills a LazyColumn with the map's stores.
class PersistenceCallback(
    val kind: Int,
    val first: Any,
    val second: Any,
) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        // If a kind is paired with the wrong types for first, second or the argument, the cast
        // fails with a ClassCastException.
        when (kind) {
            0 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // first is the pass id, and second is the DAO whose helper runs the query on this
                // connection.
                return PassDaoImpl.getPassLastUpdateByPassIdQuery(
                    first as String,
                    second as PassDaoImpl,
                    connection
                )
            }

            1 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                return PassDaoImpl.observePassDetailsByUuidQuery(
                    first as String,
                    second as PassDaoImpl,
                    connection
                )
            }

            else -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                val state = first as MapUiState
                val stores = state.stores
                val properties_stores_iv = app.koin.NetworkScopeLambda(4)
                @Suppress("UNCHECKED_CAST")
                scope.items(
                    stores.size,
                    cz.welnorex.portmonka.cards.detail.map.ItemKeyProvider(
                        properties_stores_iv,
                        stores
                    ),
                    cz.welnorex.portmonka.cards.detail.map.ItemContentTypeProvider(stores),
                    androidx.compose.runtime.internal.composableLambdaInstance(
                        -1091073711,
                        true,
                        cz.welnorex.portmonka.cards.detail.map.ShopItemContent(
                            stores,
                            second as (Any?) -> Unit,
                            state
                        )
                    )
                )
                return kotlin.Unit
            }
        }
    }
}
