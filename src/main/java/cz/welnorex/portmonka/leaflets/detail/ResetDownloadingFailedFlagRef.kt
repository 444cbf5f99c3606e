/*
 * Zero-argument callback that casts its bound target to LeafletDetailVM and calls
 * resetDownloadingFailedFlag. Any other target fails with ClassCastException when invoked.
 */
package cz.welnorex.portmonka.leaflets.detail

import kotlin.jvm.internal.FunctionReferenceImpl

class ResetDownloadingFailedFlagRef(target: Any?) : FunctionReferenceImpl(
    0, target, LeafletDetailVM::class.java, "resetDownloadingFailedFlag", "resetDownloadingFailedFlag()V", 0
), () -> Any? {
    override fun invoke() {
        (receiver as LeafletDetailVM).resetDownloadingFailedFlag()
    }
}
