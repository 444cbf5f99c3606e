/*
 * Packs several unrelated one-argument callbacks into one Function1 class: the integer kind picks
 * the branch, target is the object that branch acts on, and the invocation argument is cast to
 * whatever type that branch expects. Each kind must be paired with a target of the matching type,
 * because every branch casts without checking and a mismatch throws ClassCastException only when
 * invoke runs.
 */
package app.cache

import com.google.android.gms.maps.model.Marker
import app.koin.ConfigInserter
import app.koin.MarkerEntry
import cz.welnorex.portmonka.cards.detail.map.MapVM
import cz.welnorex.portmonka.data.leaflets.LeafletRepository
import cz.welnorex.portmonka.data.promo.PromoDao
import cz.welnorex.portmonka.data.user.UserDaoImpl
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.ui.activity.PassesActivity
import cz.welnorex.portmonka.passes.ui.fragment.back.BackPageDialogFragment
import app.analytics4.AnalyticsEvents
import analytics2.AnalyticsLogger
import android.view.View
import androidx.sqlite.SQLiteConnection
import java.io.File

class FunctionAdapter(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Branches that only have side effects return Unit; kind 1 returns the matching MarkerEntry or
     * null, and kinds 3 to 6 return whatever the called helper returns.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
            0 -> {
                (target as DialogAction).hasIoErrors = true
                Unit
            }
            1 -> {
                // Matches by equality against each MarkerEntry's marker, and the first match wins.
                val marker = p1 as Marker
                (target as ConfigInserter).items.filterIsInstance<MarkerEntry>().find { it.marker == marker }
            }
            2 -> {
                val bundle = AnalyticsEvents.enabledBundle(p1 as Boolean)
                AnalyticsLogger.Companion.logEventWithDefaults(target as MapVM, "general_location", bundle, null, 4)
                Unit
            }
            3 -> {
                LeafletRepository.handleLeafletList(target as LeafletRepository, p1 as List<*>)
            }
            4 -> {
                PromoDao.loadPromos(target as PromoDao, p1 as SQLiteConnection)
            }
            5 -> {
                UserDaoImpl.loadCurrentUserProfileCopy(target as UserDaoImpl, p1 as SQLiteConnection)
            }
            6 -> {
                PassRepository.importPassFile(target as PassRepository, p1 as File)
            }
            7 -> {
                (target as PassesActivity).finish()
                Unit
            }
            8 -> {
                val v: View = (target as BackPageDialogFragment).binding.buttonShare
                val shareableVisibility = p1 as Boolean
                // True shows the share button; false uses GONE rather than INVISIBLE, so the
                // button also gives up its layout space.
                v.visibility = if (shareableVisibility) View.VISIBLE else View.GONE
                Unit
            }
            else -> {
                (target as Function0<kotlin.Unit>).invoke()
                Unit
            }
        }
}
