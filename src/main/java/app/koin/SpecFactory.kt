/*
 * Runs one of five jobs on two arguments, chosen by a fixed id. The jobs are: passing a float to a
 * MapNode's map, choosing a grid cell span for a promotion list item, and three Koin definition
 * bodies. Those bodies build the news DAO, the seller repository and an unbuilt Retrofit builder,
 * each from objects resolved in the given scope.
 */
package app.koin

import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Retrofit
import android.os.RemoteException

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.google.android.gms.maps.model.RuntimeRemoteException

import cz.welnorex.portmonka.cards.detail.promotions.PromotionListItem
import cz.welnorex.portmonka.data.seller.SellerDao
import cz.welnorex.portmonka.data.seller.SellerRepositoryImpl
import cz.welnorex.portmonka.database.PortmonkaDatabase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import url.BaseUrlComposer

class SpecFactory(val id: Int) : (Any?, Any?) -> Any? {

    override fun invoke(receiver: Any?, argument: Any?): Any? {
        when (id) {
            0 -> {
                val node = receiver as MapNode
                val floatValue = argument as Float
                val map = node.map
                try {
                    // Turns the binder's RemoteException into the maps library's
                    // RuntimeRemoteException, so the failure reaches callers as that library's
                    // runtime type.
                    map.a.F1(floatValue)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                return Unit
            }
            1 -> {
                receiver as LazyGridItemSpanScope
                val item = argument as PromotionListItem
                // Header and footer take two cells and each promotion takes one, so in a
                // two-column grid headers and footers fill a row on their own. The when has no
                // else branch, so adding a PromotionListItem subtype stops compilation until it is
                // given a span.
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
                return scope.get<PortmonkaDatabase>().getNewsDao()
            }
            3 -> {
                val scope = receiver as Scope
                argument as ParametersHolder
                return SellerRepositoryImpl(scope.get<SellerDao>())
            }
            else -> {
                val scope = receiver as Scope
                argument as ParametersHolder
                val converterFactory = scope.get<MoshiConverterFactory>()
                val urlComposer = scope.get<BaseUrlComposer>()
                // Returns the builder without building it, so the caller must call build().
                // Retrofit rejects a base URL whose path does not end in "/", so compose() must
                // supply one. The RxJava2 adapter lets service methods return Rx types.
                val builder = Retrofit.Builder()
                builder.baseUrl(urlComposer.compose())
                val adapterFactory = RxJava2CallAdapterFactory.create()
                builder.addCallAdapterFactory(adapterFactory)
                builder.addConverterFactory(converterFactory)
                return builder
            }
        }
    }
}
