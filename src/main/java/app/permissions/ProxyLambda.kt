/*
 * Function1 that chooses its behaviour from a fixed kind and uses the captured first and second
 * values. Kind 0 handles a permission result, and kind 1 is a resume effect that adjusts screen
 * brightness. Kinds 2 and 3 pass a SQLiteConnection to DAO helpers. Any other kind inserts a pass
 * update entity through the same kind of connection.
 */
package app.permissions

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.cards.detail.CardPagerComposable
import cz.welnorex.portmonka.cards.detail.ScreenBrightnessResetEffect
import cz.welnorex.portmonka.data.general.CountryDaoImpl
import cz.welnorex.portmonka.data.promo.PromoDao
import cz.welnorex.portmonka.data.promo.PromoEntity
import cz.welnorex.portmonka.passes.persistence.PassDaoImpl
import app.pass.db.PassUpdateEntity
import java.util.UUID

internal class ProxyLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: kotlin.Any?): Any? {
        val rc: Any? = when (kind) {
            // Refreshes statusState from the platform before calling the callback, so code
            // reacting to the callback reads a current status. The callback still receives the raw
            // result flag.
            0 -> {
                val hasPermission = p1 as Boolean

                val permissionState = first as CameraPermissionState
                permissionState.statusState.value = permissionState.checkPermission()

                val callback = second as (Boolean) -> Unit
                callback(hasPermission)
            }
            1 -> {
                val scope = p1 as LifecycleResumePauseEffectScope
                val previousBrightness = second as MutableIntState
                val activity = first as Activity

                // Raises brightness to 1f only when the stored previous value is exactly 0. Any
                // other value skips this step, and the reset effect is built either way.
                if (previousBrightness.intValue == 0) {
                    CardPagerComposable.setScreenBrightness(activity, 1f)
                }

                ScreenBrightnessResetEffect(scope, activity)
            }
            2 -> {
                val it = p1 as SQLiteConnection
                val dao = first as CountryDaoImpl
                val uuid = second as UUID
                CountryDaoImpl.bindDeviceUuid(dao, uuid, it)
            }
            3 -> {
                val it = p1 as SQLiteConnection
                val dao = first as PromoDao
                val links = second as List<PromoEntity>
                PromoDao.insertPromoLinks(dao, links, it)
            }
            else -> {
                val it = p1 as SQLiteConnection
                val dao = first as PassDaoImpl
                val update = second as PassUpdateEntity
                PassDaoImpl.insertPassUpdateEntity(dao, update, it)
            }
        }
        return rc
    }
}
