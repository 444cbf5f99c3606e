package cz.welnorex.portmonka.scan.core

import arch.viewmodel.BaseArchViewModel

/**
 * Base class for ViewModels.
 */
open class BaseVM : BaseArchViewModel()
