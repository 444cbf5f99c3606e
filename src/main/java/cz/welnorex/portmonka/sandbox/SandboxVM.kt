/*
 * Empty view model backing the sandbox screen.
 */
package cz.welnorex.portmonka.sandbox

import cz.welnorex.portmonka.core.BaseVM

class SandboxVM : BaseVM() {
}
