/*
 * Function1 that chooses its behaviour from a kind fixed at construction and casts the captured
 * first and second values per branch. Kind 0 is a DisposableEffect body that registers a lifecycle
 * observer and returns the disposable that removes it. Kinds 1 to 4 and kind 6 run DAO helpers on
 * a SQLiteConnection. Kind 5 fills a lazy grid with leaflets. Kind 7 builds a pass file flow, and
 * every other kind uploads a pass file.
 */
package app.permissions

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.sqlite.SQLiteConnection
import app.pass.db.PassEntity
import app.pass.db.PassLocaleDateFieldNetwork
import app.pass.db.PassWithFields
import cz.welnorex.portmonka.data.card.LoyaltyCardServerEntity
import cz.welnorex.portmonka.data.card.LoyaltyDao2
import cz.welnorex.portmonka.data.general.CountryDaoImpl
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.data.promo.PromoDao
import cz.welnorex.portmonka.data.user.SocialAccountEntity
import cz.welnorex.portmonka.data.user.UserDaoImpl
import cz.welnorex.portmonka.leaflets.ContentTypeIndexLambda
import cz.welnorex.portmonka.leaflets.LeafletGridItemContent
import cz.welnorex.portmonka.leaflets.LeafletUiState
import cz.welnorex.portmonka.leaflets.NullLambda
import cz.welnorex.portmonka.passes.persistence.PassDaoImpl
import cz.welnorex.portmonka.passes.persistence.PassRepository
import java.io.File
import kotlin.jvm.internal.I_2

internal class ProxyLambdaWithTarget(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: kotlin.Any?): Any? {
        val rc: Any? = when (kind) {
            // Ignores p1. It follows the same add-and-remove pairing as
            // PermissionLifecycleCheckerEffect, so the observer lives only while the effect stays
            // in composition.
            0 -> {

                val lifecycle = first as Lifecycle

                val observer = second as LifecycleEventObserver

                lifecycle.addObserver(observer)

                PermissionEffectDisposable(
                    lifecycle = lifecycle,
                    observer = observer
                )
            }
            1 -> {
                val it = p1 as SQLiteConnection
                val loyaltyDao2 = first as LoyaltyDao2
                val cards = second as List<LoyaltyCardServerEntity>
                LoyaltyDao2.insertLoyaltyCardsInTransaction(loyaltyDao2, cards, it)
            }
            2 -> {
                val it = p1 as SQLiteConnection
                val countryDaoImpl = first as CountryDaoImpl
                val countries = second as List<CountryEntity>
                CountryDaoImpl.insertCountriesBlock(countryDaoImpl, countries, it)
            }
            3 -> {
                val it = p1 as SQLiteConnection
                // Here first is a nullable promo id and second is the DAO, which is the reverse
                // order of the neighbouring database branches.
                val promoId = first as Long?
                val promoDao = second as PromoDao
                PromoDao.updatePromo(promoId, promoDao, it)
            }
            4 -> {
                val it = p1 as SQLiteConnection
                val userDaoImpl = first as UserDaoImpl
                val socialAccounts = second as ArrayList<SocialAccountEntity>
                UserDaoImpl.insertSocialAccountEntities(userDaoImpl, socialAccounts, it)
            }
            5 -> {
                val scope = p1 as LazyGridScope
                // The list is read once, so the item count and the per-index lookups below both
                // work on the same list.
                val leaflets = (first as LeafletUiState).leaflets
                val contentType = NullLambda

                // Each index's content type comes from ContentTypeIndexLambda built over
                // NullLambda and the leaflet list.
                val contentTypeByIndex = ContentTypeIndexLambda(contentType, leaflets)

                // Wraps the per-item renderer as a composable lambda. second is the Int callback
                // handed to every item.
                val itemContent = composableLambdaInstance(
                    699646206, true,
                    LeafletGridItemContent(leaflets, second as (Int) -> Unit)
                ) as Function4<LazyGridItemScope, Int, Composer, Int, Unit>


                // Emits one grid item per leaflet, so an empty list emits none. The null key and
                // span leave Compose to use index-based keys and the default single-cell span.
                scope.items(leaflets.size, null, null, contentTypeByIndex, itemContent)

                Unit
            }
            6 -> {
                val it = p1 as SQLiteConnection
                val passDaoImpl = first as PassDaoImpl
                val fields = second as List<PassLocaleDateFieldNetwork>
                PassDaoImpl.insertPassLocaleFields(passDaoImpl, fields, it)
            }
            7 -> {
                val pass = p1 as PassWithFields
                // In this branch p1 is the pass itself, rather than a connection. second supplies
                // the repository.
                PassRepository.createPassFileFlow(first as I_2, second as PassRepository, pass)
            }
            else -> {
                // Reached by kind 8 and every other unlisted kind. p1 is the file to upload,
                // second is the pass entity, and first is the repository.
                val pass = second as PassEntity
                val file: File = p1 as File
                PassRepository.uploadPassFile(first as PassRepository, pass, file)
            }
        }
        return rc
    }
}
