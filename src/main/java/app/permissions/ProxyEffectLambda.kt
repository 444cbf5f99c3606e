/*
 * Function1 that chooses its behaviour from a kind fixed at construction and casts its captured
 * first and second values to each branch's types. Kind 0 is a Compose effect body: it hands a
 * launcher to a CameraPermissionState and returns the disposable that clears it. Kinds 1 to 4 pass
 * a SQLiteConnection, along with the captured DAO and data, to DAO helpers. Every other kind
 * delivers p1 to a LiveData observer.
 */
package app.permissions

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.Observer
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.data.card.LoyaltyCardEntity
import cz.welnorex.portmonka.data.card.LoyaltyDao2
import cz.welnorex.portmonka.data.promo.PromoDao
import cz.welnorex.portmonka.data.promo.PromoEntity
import cz.welnorex.portmonka.data.user.UserDaoImpl
import cz.welnorex.portmonka.data.user.UserEntity
import cz.welnorex.portmonka.passes.persistence.PassDaoImpl
import livedata.EventLiveData

internal class ProxyEffectLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: kotlin.Any?): Any? {
        val rc: Any? = when (kind) {
            // Ignores p1. Assigning the launcher here is what allows requestPermission to succeed
            // while the effect is active.
            0 -> {

                val permissionState = first as CameraPermissionState
                permissionState.launcher = second as ManagedActivityResultLauncher<String, Any?>

                PermissionDisposable(permissionState)
            }
            1 -> {
                val it = p1 as SQLiteConnection
                val loyaltyDao2 = first as LoyaltyDao2
                val card = second as LoyaltyCardEntity
                LoyaltyDao2.insertLoyaltyCardInTransaction(loyaltyDao2, card, it)
            }
            2 -> {
                val it = p1 as SQLiteConnection
                val promoDao = first as PromoDao
                val welcomePromos = second as List<PromoEntity>
                PromoDao.insertPromos(promoDao, welcomePromos, it)
            }
            3 -> {
                val it = p1 as SQLiteConnection
                val userDaoImpl = first as UserDaoImpl
                val user = second as UserEntity
                UserDaoImpl.insertUserBase(userDaoImpl, user, it)
            }
            4 -> {
                val it = p1 as SQLiteConnection
                // Unlike the other database branches, first is the uuid string and second is the
                // DAO.
                PassDaoImpl.loadPassEntityByUuid(first as String, second as PassDaoImpl, it)
            }
            else -> {
                // Reached by any kind outside 0 to 4. p1 is the value handed to the observer.
                val liveData = first as EventLiveData<Any?>
                val observer = second as Observer<Any?>
                EventLiveData.dispatchObserver(liveData, observer, p1)
            }
        }
        return rc
    }
}
