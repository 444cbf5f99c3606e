package app.koin

import android.os.RemoteException

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.google.android.gms.maps.model.RuntimeRemoteException

import cz.welnorex.portmonka.cards.detail.promotions.PromotionListItem
import cz.welnorex.portmonka.data.seller.SellerApi
import cz.welnorex.portmonka.data.seller.SellerRepositoryImpl
import cz.welnorex.portmonka.database.PortmonkaDatabase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import url.BaseUrlComposer

/**
 * Each id picks one two-argument function. A receiver or argument of the wrong type throws
 * ClassCastException.
 */
class SpecFactory(val id: Int) : (Any?, Any?) -> Any? {

    override fun invoke(receiver: Any?, argument: Any?): Any? {
        when (id) {
            0 -> {
                val node = receiver as MapNode
                val floatValue = argument as Float
                val map = node.map
                try {
                    map.a.F1(floatValue)
                } catch (e: RemoteException) {
                    // The checked RemoteException is rethrown as RuntimeRemoteException wrapping
                    // it, so callers see one exception type from this branch.
                    throw RuntimeRemoteException(e)
                }
                return Unit
            }
            1 -> {
                receiver as LazyGridItemSpanScope
                val item = argument as PromotionListItem
                // Header and footer take two cells and each promotion takes one. In a two-column
                // grid, headers and footers therefore fill whole rows.
                val span = when (item) {
                    is PromotionListItem.Header -> GridItemSpan(2)
                    is PromotionListItem.Promotion -> GridItemSpan(1)
                    is PromotionListItem.Footer -> GridItemSpan(2)
                }
                return span
            }
            2 -> {
                val scope = receiver as Scope
                argument as ParametersHolder
                // Each call to this branch asks the database singleton for its DAO.
                return scope.get<PortmonkaDatabase>().newsDao()
            }
            3 -> {
                val scope = receiver as Scope
                argument as ParametersHolder
                return SellerRepositoryImpl(scope.get<SellerApi>())
            }
            else -> {
                val scope = receiver as Scope
                argument as ParametersHolder
                val converterFactory = scope.get<G8.a_2>()
                val urlComposer = scope.get<BaseUrlComposer>()
                val builder = E8.I_2.b_2()
                // compose() runs once, when the builder is made. The base URL given to the builder
                // is the value computed at that moment.
                builder.b(urlComposer.compose())
                val adapterFactory = F8.f()
                builder.d.add(adapterFactory)
                builder.a(converterFactory)
                // This returns the builder itself, with base URL, adapter factory and converter
                // factory set.
                return builder
            }
        }
    }
}
