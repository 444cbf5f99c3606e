/*
 * Pairs a Branch universal object with its link properties as one value.
 */
package app.barcode.util

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

data class ShareData(
    val branchShareData: BranchUniversalObject,
    val linkProperties: LinkProperties
)
