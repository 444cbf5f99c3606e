package app.barcode.util

import K4.BranchUniversalObject
import M4.LinkProperties

/**
 * Carries the share object together with its link properties.
 */
internal data class ShareData(
    val branchShareData: BranchUniversalObject,
    val linkProperties: LinkProperties
)
