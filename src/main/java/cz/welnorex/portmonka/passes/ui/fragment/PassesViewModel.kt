/*
 * View model with nothing beyond what BaseViewModel provides.
 */
package cz.welnorex.portmonka.passes.ui.fragment

import cz.welnorex.portmonka.passes.ui.base.BaseViewModel

class PassesViewModel : BaseViewModel()
