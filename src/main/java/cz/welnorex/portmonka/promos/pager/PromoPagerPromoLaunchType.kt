package cz.welnorex.portmonka.promos.pager

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The promotion pager opened on a promotion by its id.
 */
@Keep
@Parcelize
class PromoPagerPromoLaunchType(val promotionId: Long) : PromoPagerFragmentLaunchType(promotionId)
