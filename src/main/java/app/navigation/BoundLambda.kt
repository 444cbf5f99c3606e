/*
 * Dispatches one single-argument callback by the kind code fixed at construction: each branch
 * casts the captured target and the argument p1 to the types it needs, then either acts inline or
 * forwards both to another routine. The inline branches fill in accessibility semantics, copy pass
 * identity onto a stored pass record, hand a scanned barcode to the activity's view model, or
 * trigger a page action. A target or argument of the wrong type throws ClassCastException.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.navigation.compose.z
import androidx.room.AmbiguousColumnResolver
import androidx.sqlite.SQLiteConnection
import app.pass.db.PassEntity
import app.pass.db.PassWithFields
import cz.welnorex.portmonka.passes.model.api.PkPass
import cz.welnorex.portmonka.passes.model.enums.UserCustomType
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.ui.activity.PassesActivity
import cz.welnorex.portmonka.passes.ui.fragment.page.PassesPageFragment
import cz.welnorex.portmonka.data.card.LoyaltyDao2
import cz.welnorex.portmonka.data.store.StoreRepositoryImpl
import cz.welnorex.portmonka.scan.model.GalleryBarcodeResult
import kotlin.jvm.internal.I_2

class BoundLambda(target: kotlin.Any?, kind: kotlin.Int) : kotlin.Function1<kotlin.Any?, kotlin.Any?> {
    val kind: kotlin.Int = kind
    val target: kotlin.Any? = target

    override fun invoke(p1: kotlin.Any?): kotlin.Any? {
        return when (kind) {
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val contentDescription = target as String
                // Kind 0 makes the element read as an image labelled with the captured string, and
                // returns Unit like the other side-effect branches.
                receiver.contentDescription = contentDescription
                receiver.role = Role.Image
                Unit
            }
            1 -> z(target as Function1<Any, Any>, p1 as AnimatedContentTransitionScope<*>)
            2 -> AmbiguousColumnResolver.c(target as I_2, p1 as List<*>)
            3 -> LoyaltyDao2.runQuery(target as LoyaltyDao2, p1 as SQLiteConnection)
            4 -> StoreRepositoryImpl.processStores(target as StoreRepositoryImpl, p1 as List<*>)
            5 -> PassRepository.convertPass(target as PassRepository, p1 as PassWithFields)
            6 -> {
                val associated: PassWithFields = p1 as PassWithFields
                val entity: PassEntity = associated.pass
                val pass = target as PkPass
                // The record is changed in place and the same PassWithFields is returned, so this
                // branch fits a mapping step that must hand back the object it was given.
                entity.passId = pass.id
                entity.uuid = pass.uuid
                val backendType = pass.type
                // unknown or missing backend types fall back to OTHERS
                entity.customType = if (backendType != null) {
                    // firstOrNull takes the first declared entry whose backendId equals the type,
                    // so if two entries shared an id the earlier one would win.
                    UserCustomType.values().firstOrNull { it.backendId == backendType } ?: UserCustomType.OTHERS
                } else {
                    UserCustomType.OTHERS
                }
                associated
            }
            7 -> {
                val success = p1 as GalleryBarcodeResult.Success
                (target as PassesActivity).viewModel.processScannedBarcode(success.barcode)
                Unit
            }
            8 -> {
                // The safe cast gives null when the fragment has no activity or its activity is
                // another type, and then no page action runs.
                val activity = (target as PassesPageFragment).activity as? PassesActivity
                activity?.handlePageAction()
                Unit
            }
            else -> kotlin.collections.AbstractCollection.`toString$lambda$0`(target as kotlin.collections.AbstractCollection<*>, p1)
        }
    }
}
