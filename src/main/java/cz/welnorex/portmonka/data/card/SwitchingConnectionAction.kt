/*
 * Kinds 0 and 1 insert rows through SellerStoreDaoImpl and PromoDao, kind 2 builds a
 * LeaveRegistrationEffect and ignores input, and any other kind fetches pass locations. There
 * argument is the connection and input the map, the reverse of kinds 0 and 1. Each cast is
 * unchecked at build time, so a wrong target or argument type throws ClassCastException when
 * invoked.
 */
package cz.welnorex.portmonka.data.card

import androidx.collection.ArrayMap
import androidx.compose.runtime.State
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.data.promo.PromoDao
import cz.welnorex.portmonka.login.credentials.register.CredentialsRegisterViewModel
import cz.welnorex.portmonka.login.credentials.register.LeaveRegistrationEffect
import cz.welnorex.portmonka.passes.persistence.PassDaoImpl
import app.pass.db.PassLocationEntity

/**
 * Several callbacks sharing one class; [kind] selects which one runs.
 */
class SwitchingConnectionAction(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any): Any = when (kind) {
        0 -> SellerStoreDaoImpl.insertStoreRows(
            target as SellerStoreDaoImpl,
            argument as List<StoreEntity>,
            input as SQLiteConnection,
        )

        1 -> PromoDao.insertEntities(
            target as PromoDao,
            argument as List<*>,
            input as SQLiteConnection,
        )

        2 -> LeaveRegistrationEffect(
            target as CredentialsRegisterViewModel,
            argument as State<CredentialsRegisterViewModel.PendingRegisterLeave?>,
        )

        else -> {
            (target as PassDaoImpl).fetchPassLocations(
                argument as SQLiteConnection,
                input as ArrayMap<Long?, ArrayList<PassLocationEntity?>?>,
            )
            // The branch yields Unit whatever fetchPassLocations returns.
            Unit
        }
    }
}
