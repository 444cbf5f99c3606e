package analytics2

import app.permissions.MultiFunction

import module.Module

object AnalyticsModuleHolder {
    val analyticsModule: Module

    init {
        // Declarations are registered into the module once, when this object first loads.
        val declarations = MultiFunction(3)
        val module = Module(0)
        declarations.invoke(module)
        analyticsModule = module
    }
}
