package cz.welnorex.portmonka.net

import j8.a_2

object ProductsModule {

    /**
     * Declares no definitions.
     */
    private val apiModuleProducts = module {
    }

    const val PRODUCTS_RETROFIT_BUILDER_QUALIFIER = "ProductsRetrofitBuilder"
    const val PRODUCTS_QUALIFIER = "Products"

    /**
     * Returns the same module instance on every access.
     */
    val apiModule: a_2 get() = apiModuleProducts
}
