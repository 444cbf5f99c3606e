package cz.welnorex.portmonka.net

import j8.a_2

object AutoLoginModule {

    /**
     * Holds the only definition, built by ApiClientDefinition.
     */
    private val apiModuleInternal = module {
        single(definition = ApiClientDefinition())
    }

    const val DEFAULT_TIMEOUT = 60L
    const val AUTO_LOGIN_COMPONENT_QUALIFIER = "AutoLoginComponent"
    /**
     * Returns the same module instance on every access.
     */
    val apiModule: a_2 get() = apiModuleInternal
}
