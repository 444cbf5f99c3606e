/*
 * Two-argument function object that switches on the integer given at construction. Values 0 and 1
 * set the icon or the info window anchor on the marker held by a MapUpdateScope, and 2 increments
 * an Int. Values 3 and 4 and any other value resolve dependencies from a Koin Scope to build a
 * products DAO, a products repository or a Retrofit instance. Both arguments must have the types
 * the chosen branch casts to.
 */
package app.koin

import retrofit2.Retrofit
import okhttp3.OkHttpClient
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.BitmapDescriptor
import cz.welnorex.portmonka.data.products.ProductsBaseUrlComposer
import cz.welnorex.portmonka.data.products.ProductsRepositoryImpl
import cz.welnorex.portmonka.database.PortmonkaDatabase
import cz.welnorex.portmonka.net.client.ProductsApi
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

public class SwitchedFunction2(private val switchField: Int) : (Any?, Any?) -> Any? {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.switchField) {
            0 -> {
                val mapUpdateScope = obj as MapUpdateScope
                // Nullable cast, so a null icon is passed straight to setIcon.
                val icon = obj2 as BitmapDescriptor?
                mapUpdateScope.marker.setIcon(icon)
                return Unit
            }
            1 -> {
                val mapUpdateScope = obj as MapUpdateScope
                val offset = obj2 as Offset
                // The offset components are used as anchor fractions of the marker image, e.g.
                // Offset(0.5f, 0f) anchors at its top center.
                mapUpdateScope.marker.setInfoWindowAnchor(offset.x, offset.y)
                return Unit
            }
            2 -> {
                val count = obj as Int
                // For example 4 gives 5; Int.MAX_VALUE wraps to Int.MIN_VALUE.
                return count + 1
            }
            3 -> {
                val single = obj as Scope
                return single.get<PortmonkaDatabase>(PortmonkaDatabase::class, null, null).productsDao()
            }
            4 -> {
                val single = obj as Scope
                val productsApi = single.get<ProductsApi>(ProductsApi::class, null, null)
                val baseUrlComposer = single.get<ProductsBaseUrlComposer>(ProductsBaseUrlComposer::class, null, null)
                // Looked up with the qualifier named IO, so only a dispatcher defined under that
                // qualifier satisfies it.
                val dispatcher = single.get<CoroutineDispatcher>(CoroutineDispatcher::class, StringQualifier("IO"), null)
                return ProductsRepositoryImpl(productsApi, dispatcher, baseUrlComposer)
            }
            else -> {
                val single = obj as Scope
                val client = single.get<OkHttpClient>(OkHttpClient::class, null, null)
                val builder = single.get<Retrofit.Builder>(Retrofit.Builder::class, null, null)
                // client() changes the resolved builder itself, so if the scope hands out a shared
                // builder, it keeps this client for later builds.
                builder.client(client)
                return builder.build()
            }
        }
    }
}
