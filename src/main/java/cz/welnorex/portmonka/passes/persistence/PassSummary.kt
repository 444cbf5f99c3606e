package cz.welnorex.portmonka.passes.persistence

import java.util.UUID

/**
 * What an unpacked pass folder says about itself: [uid] is the manifest's hash of its pass.json
 * (one version of the pass, the name of its folder), the serial number and pass type identifier
 * name the pass across its versions.
 */
class PassSummary(
    val uid: String,
    val serialNumber: String,
    val passTypeIdentifier: String,
) {
    /**
     * The stored pass's id: the same for every version of one pass, so an updated or re-imported
     * pass replaces its row.
     */
    val passId: String
        get() = UUID.nameUUIDFromBytes("$passTypeIdentifier/$serialNumber".toByteArray()).toString()
}
