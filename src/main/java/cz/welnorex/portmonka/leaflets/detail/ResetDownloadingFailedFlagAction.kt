/*
 * Zero-argument function object bound to a LeafletDetailVM; each call invokes
 * resetDownloadingFailedFlag on that model.
 */
package cz.welnorex.portmonka.leaflets.detail

import kotlin.jvm.internal.FunctionReferenceImpl

class ResetDownloadingFailedFlagAction(target: Any?) : FunctionReferenceImpl(
    0, target, LeafletDetailVM::class.java, "resetDownloadingFailedFlag", "resetDownloadingFailedFlag()V", 0
), () -> Any? {
    override fun invoke() {
        (receiver as LeafletDetailVM).resetDownloadingFailedFlag()
    }
}
