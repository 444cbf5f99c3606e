/*
 * Routes a single argument to a repository insert, a bundle helper or a UI action, chosen by the
 * integer id captured with the target. Branches 0 to 2 return the delegated call's result, and the
 * others return Unit.
 */
package androidx.navigation.internal

import android.os.Bundle
import androidx.core.os.bundleOf
import cz.welnorex.portmonka.data.leaflets.LeafletRepository
import cz.welnorex.portmonka.data.promo.PromotionRepositoryImpl
import cz.welnorex.portmonka.passes.R
import cz.welnorex.portmonka.passes.ui.activity.PassesActivity
import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageFragment
import cz.welnorex.portmonka.passes.ui.fragment.page.PassesPageFragment
import cz.welnorex.portmonka.scan.IconTextColorHolder
import cz.welnorex.portmonka.scan.ScanCardActivity

/**
 * Single-argument callback that runs the action selected by [callbackId] on [target].
 */
class i(
  val target: Any?,
  val callbackId: Int
) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? {
    return when (callbackId) {
      0 -> NavDestinationImpl.a(target as Bundle, p1 as String)
      1 -> LeafletRepository.insertLeaflets(target as LeafletRepository, p1 as List<*>)
      2 -> PromotionRepositoryImpl.insertPromotions(target as PromotionRepositoryImpl, p1 as List<*>)
      // A null pass id does nothing. Otherwise the open event is tracked first, and navigation
      // happens only if the fragment is hosted by a PassesActivity.
      3 -> Unit.apply {
        (target as PassesPageFragment).let { pageFragment ->
          (p1 as String?)?.let { passId ->
            pageFragment.trackEvent(A.a_2(6, "pk_pass_open", null))
            (pageFragment.activity as? PassesActivity)?.let { parentActivity ->
              val frontPage = FrontPageFragment()
              frontPage.arguments = bundleOf("passId" to passId)
              parentActivity.showFragment(R.id.content, frontPage, true)
            }
          }
        }
      }
      else -> Unit.apply { (p1 as IconTextColorHolder).let {
        // Every id other than 0 to 3 lands here, and p1 must be an IconTextColorHolder.
        E4.a_2.a((target as ScanCardActivity).getFlashButton(), it)
      }
      }
    }
  }
}
