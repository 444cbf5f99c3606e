/*
 * Builds a Koin module once, when the object loads, holding one UserIdSetter whose constructor
 * argument Koin resolves at first use.
 */
package analytics2

import org.koin.core.module.Module
import org.koin.dsl.module

object AnalyticsModuleHolder {
    val analyticsModule: Module

    init {
        val module = module {
            single { UserIdSetter(get()) }
        }
        analyticsModule = module
    }
}

/**
 * The analytics definitions (UserIdSetter) that AppModules loads.
 */
val analyticsModule: Module
    get() = AnalyticsModuleHolder.analyticsModule
