/*
 * Packs several unrelated single-argument actions into one function object. The constructor
 * captures a receiver and an integer id, and invoke picks the action by that id. Each branch casts
 * the captured target and the incoming argument to the types that action expects, so a mismatched
 * id and target fail with a ClassCastException at call time. Branches that only cause side effects
 * return Unit, while the rest return whatever the delegated DAO, constructor or helper returns.
 * Any id not listed, including negative ones, falls to the last branch.
 */
package androidx.navigation.internal

import android.content.Context
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavDestination
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.impl.model.RawWorkInfoDao_Impl
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import cz.welnorex.portmonka.MainActivity
import cz.welnorex.portmonka.ReviewFlowListener
import cz.welnorex.portmonka.data.card.LoyaltyDao2
import cz.welnorex.portmonka.data.card.LoyaltyProgramEntity
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.data.leaflets.LeafletDaoImpl
import cz.welnorex.portmonka.net.model.card.LoyaltyProgram
import cz.welnorex.portmonka.passes.ui.fragment.page.PassesPageViewModel
import cz.welnorex.portmonka.scan.ScanCardActivity
import cz.welnorex.portmonka.scan.databinding.ScanBindingBase
import cz.welnorex.portmonka.webview.GoPayWebviewFragment
import S3.r
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer
import p7.w

/**
 * Single-argument callback that runs the action selected by [callbackId] on [target].
 */
class b_2(
  val target: Any?,
  val callbackId: Int,
  ) : (Any?) -> Any? {

  /**
   * Branches 2, 7, 8 and 9 ignore p1 and work only on the captured target.
   */
  override fun invoke(p1: Any?): Any? =
    when(callbackId) {
      0 -> NavControllerImpl.n(target as NavControllerImpl, p1 as NavDestination)
      1 -> RawWorkInfoDao_Impl.b(target as RawWorkInfoDao_Impl, p1 as HashMap<String, ArrayList<Data>>)
      2 -> Unit.apply {
        (target as MainActivity).let {
          // Builds a review manager from the activity's base context and starts the review
          // request; the outcome arrives later in ReviewFlowListener, which receives both the
          // manager and the activity.
          val manager = ReviewManagerFactory.create(it.baseContext)
          manager.requestReviewFlow().addOnCompleteListener(ReviewFlowListener(manager, it))
        }
      }
      3 -> (target as r).apply { (p1 as Context) }
      // Like branch 6, this hands the caller's SQLite connection to a DAO query helper and returns
      // its result unchanged.
      4 -> LoyaltyDao2.getLoyaltyProgramsSorted(target as LoyaltyDao2, p1 as SQLiteConnection)
      // Converts a network loyalty program into a database entity tagged with the captured
      // country's id, so every entity built here belongs to that one country.
      5 -> (target as CountryEntity).let { country ->
          LoyaltyProgramEntity(p1 as LoyaltyProgram, country.id)
      }
      6 -> LeafletDaoImpl.getCampaigns(target as LeafletDaoImpl, p1 as SQLiteConnection)
      7 -> PassesPageViewModel.resetLoadingState(target as PassesPageViewModel)
      8 -> Unit.apply {
        ((target as ScanCardActivity).binding as ScanBindingBase).let {
          // The cast requires the activity's binding to be a ScanBindingBase; setTorch is called
          // with false.
          it.zxingBarcodeScanner.a.setTorch(false)
        }
      }
      // Passes Snackbar.LENGTH_INDEFINITE as the duration, and the last argument is a callback
      // built around the same fragment.
      9 -> Unit.apply {
        (target as GoPayWebviewFragment).let { fragment ->
          fragment.showSnackbar(
            fragment.getString(2131952373),
            fragment.getString(2131952372),
            Snackbar.LENGTH_INDEFINITE,
            androidx.room.d_2(fragment, 5)
          )
        }
      }
      10 -> Unit.apply {
        (target as TripleSerializer<*, *, *>).let {
          (p1 as ClassSerialDescriptorBuilder).apply {
            // Element indices follow declaration order, so first, second and third become indices
            // 0, 1 and 2; reordering these calls would change those indices.
            element("first", it.aSerializer.descriptor)
            element("second", it.bSerializer.descriptor)
            element("third", it.cSerializer.descriptor)
          }
        }
      }
      else -> Unit.apply {
        (target as w).let { layer ->
          (p1 as GraphicsLayerScope).let { c ->
            c.scaleX = layer.a.c()
            c.scaleY = layer.a.c()
            // Translations go through Number, so any numeric state value works, while a
            // non-numeric value throws ClassCastException.
            c.translationX = (layer.a.e.value as Number).toFloat()
            c.translationY = (layer.a.f.value as Number).toFloat()
          }
        }
      }
    }

}
