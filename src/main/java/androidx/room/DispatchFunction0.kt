/*
 * Wraps a target object and an integer kind into one no-argument function. invoke casts target to
 * the type that kind expects and runs one fixed action, returning its result. If target's type
 * does not match the kind given at construction, the cast throws ClassCastException.
 */
package androidx.room

import androidx.compose.foundation.pager.PagerState
import arch.view.BaseFragment
import cz.welnorex.portmonka.data.promo.PromoDao_Impl
import cz.welnorex.portmonka.database.PortmonkaDatabase_Impl
import cz.welnorex.portmonka.leaflets.campaign.CampaignViewModel
import cz.welnorex.portmonka.webview.GoPayWebviewFragment
import app.analytics2.SpanUtils

class DispatchFunction0(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return androidx.room.InvalidationTracker.b(target as androidx.room.InvalidationTracker)
            1 -> return (target as BaseFragment).requireActivity()
            2 -> return (target as PagerState).currentPage
            3 -> return PromoDao_Impl(target as PortmonkaDatabase_Impl)
            4 -> return CampaignViewModel.createState(target as CampaignViewModel)
            // Kind 5 only closes the fragment's view model, so it returns Unit to give every
            // branch a value; any kind other than 0 to 5 treats target as an array for
            // SpanUtils.build.
            5 -> {
                (target as GoPayWebviewFragment).requireViewModel().close()
                return Unit
            }
            else -> return SpanUtils.build(target as Array<*>)
        }
    }
}
