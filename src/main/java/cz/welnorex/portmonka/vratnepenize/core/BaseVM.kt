/*
 * Shared base view model that the feature's view models extend.
 */
package cz.welnorex.portmonka.vratnepenize.core

import arch.viewmodel.BaseArchViewModel

open class BaseVM : BaseArchViewModel()
