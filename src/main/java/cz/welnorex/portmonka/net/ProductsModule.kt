/*
 * Builds a separate Retrofit for ProductsApi. It uses its own qualified builder, which carries the
 * shared Moshi converter but no RxJava call adapter, and a client built from a fresh 60-second
 * timeout builder.
 */
package cz.welnorex.portmonka.net

import cz.welnorex.portmonka.net.client.ProductsApi
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import url.BaseUrlComposer

/**
 * The products feed client. Every ProductsApi call names its absolute URL, so the builder's base
 * URL is never used for them.
 */
val apiModuleProducts = module {
    // Without a call adapter factory, ProductsApi methods are limited to the return types Retrofit
    // supports by default.
    single(named(ProductsModule.PRODUCTS_RETROFIT_BUILDER_QUALIFIER)) {
        Retrofit.Builder()
            .baseUrl(get<BaseUrlComposer>().compose())
            .addConverterFactory(get<MoshiConverterFactory>())
    }
    // No interceptors or authenticator are added to this client here.
    single(named(ProductsModule.PRODUCTS_QUALIFIER)) {
        get<Retrofit.Builder>(named(ProductsModule.PRODUCTS_RETROFIT_BUILDER_QUALIFIER))
            .client(get<OkHttpClient.Builder>().build())
            .build()
    }
    single { get<Retrofit>(named(ProductsModule.PRODUCTS_QUALIFIER)).create(ProductsApi::class.java) }
}

object ProductsModule {

    const val PRODUCTS_RETROFIT_BUILDER_QUALIFIER = "ProductsRetrofitBuilder"
    const val PRODUCTS_QUALIFIER = "Products"

    val apiModule: Module get() = apiModuleProducts
}
