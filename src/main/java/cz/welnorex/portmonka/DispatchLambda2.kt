/*
 * Packs several one-argument callbacks into one function object, and kind picks which callback
 * runs when it is invoked with the input value. Kinds 1 to 4 pass the receiver, the argument and
 * the input (cast to SQLiteConnection) to static DAO helpers and return their result. Kind 0 and
 * every other kind update a Compose MutableState or call a ProfileViewModel, and return Unit.
 */
package cz.welnorex.portmonka

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.data.card.SellerStoreDaoImpl
import cz.welnorex.portmonka.data.general.CountryDaoImpl
import cz.welnorex.portmonka.data.promo.PromoDao
import cz.welnorex.portmonka.data.seller.SellerEntity
import cz.welnorex.portmonka.data.user.DeviceEntity
import cz.welnorex.portmonka.data.user.SessionEntity
import cz.welnorex.portmonka.data.user.UserDaoImpl
import cz.welnorex.portmonka.profile.ProfileViewModel

class DispatchLambda2(
    @JvmField
    val kind: Int,
    @JvmField
    val receiver: Any,
    @JvmField
    val argument: Any
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (kind) {
        // The NavController is stored in the state before receiver runs, so the callback can
        // already read it.
        0 -> {
            val controller = input as NavController
            (argument as MutableState<NavController?>).value = controller
            (receiver as () -> Unit).invoke()
            Unit
        }
        1 -> SellerStoreDaoImpl.storeSeller(
            receiver as SellerStoreDaoImpl,
            argument as SellerEntity,
            input as SQLiteConnection
        )
        2 -> CountryDaoImpl.storeDevice(
            receiver as CountryDaoImpl,
            argument as DeviceEntity,
            input as SQLiteConnection
        )
        // Unlike kinds 1, 2 and 4, receiver holds the Long id and argument holds the DAO, so
        // swapping them when building kind 3 throws ClassCastException.
        3 -> PromoDao.loadById(
            receiver as Long,
            argument as PromoDao,
            input as SQLiteConnection
        )
        4 -> UserDaoImpl.storeSession(
            receiver as UserDaoImpl,
            argument as SessionEntity,
            input as SQLiteConnection
        )
        else -> {
            // Any kind outside 0 to 4 lands here, for example 5 or -1, and input must then be a
            // Boolean.
            val confirmed = input as Boolean
            val state = argument as MutableState<String?>
            if (confirmed) {
                val value = state.value
                // A null state submits an empty string, so submitValue always gets non-null text.
                val text = value ?: ""
                (receiver as ProfileViewModel).submitValue(text)
            } else {
                // Declining clears the pending state instead of submitting it.
                state.value = null
            }
            Unit
        }
    }
}
