/*
 * Sandbox screen that binds fragment_sandbox to the empty SandboxVM, with a LayoutConfig of true
 * and false.
 */
package cz.welnorex.portmonka.sandbox

import cz.tomatolabs.portmonka.R
import cz.welnorex.portmonka.databinding.FragmentSandboxBinding
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig

class SandboxFragment : BaseFragment<FragmentSandboxBinding, SandboxVM>(R.layout.fragment_sandbox, SandboxVM::class ) {
	override val layoutConfig = LayoutConfig(true, false)
}
