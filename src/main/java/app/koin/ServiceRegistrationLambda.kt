/*
 * Runs one of four unrelated two-argument jobs picked by kind: storing a callback on a
 * CallbackState, reading a region's id, building a configured Moshi, or creating a PassStore from
 * a Koin Scope. Kind 0 returns Unit and the others return what they compute. The branches that
 * cast their arguments fail with ClassCastException when handed the wrong types.
 */
package app.koin

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cz.welnorex.portmonka.leaflets.campaign.LeafletCampaignRegion
import cz.welnorex.portmonka.net.adapters.CountryAdapter
import cz.welnorex.portmonka.net.adapters.CustomLocalDate
import cz.welnorex.portmonka.net.adapters.CustomZonedDateTime
import cz.welnorex.portmonka.net.adapters.FcmOptionAdapter
import cz.welnorex.portmonka.net.adapters.OrderStateAdapter
import cz.welnorex.portmonka.net.adapters.PromoCodeResourceAdapter
import cz.welnorex.portmonka.net.adapters.SocialNetworkAdapter
import cz.welnorex.portmonka.net.adapters.TermOptionAdapter
import cz.welnorex.portmonka.net.adapters.UUIDAdapter
import cz.welnorex.portmonka.net.adapters.UpdateTypeAdapter
import cz.welnorex.portmonka.net.adapters.VoucherTypeAdapter
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.net.model.profile.FcmOption
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import cz.welnorex.portmonka.net.model.profile.TermOption
import cz.welnorex.portmonka.net.model.promotion.PromoCodeResource
import cz.welnorex.portmonka.net.model.promotion.VoucherType
import cz.welnorex.portmonka.net.model.update.UpdateType
import cz.welnorex.portmonka.passes.persistence.PassStore
import org.koin.core.scope.Scope
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import java.util.UUID

// Shared body for several two-argument lambdas; kind selects which one runs.
class ServiceRegistrationLambda(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val state = p1 as CallbackState
            state.callback = p2 as Function1<*, *>
            Unit
        }
        1 -> {
            // Only p2 is read; p1 is ignored.
            val region = p2 as LeafletCampaignRegion
            region.id
        }
        // Ignores both arguments and builds a new Moshi on every call; each nullSafe wrapper makes
        // a JSON null read as null and a null value write as null without reaching the wrapped
        // adapter.
        2 -> Moshi.Builder().apply {
            add(KotlinJsonAdapterFactory())
            add(ZonedDateTime::class.java, CustomZonedDateTime().nullSafe())
            add(LocalDate::class.java, CustomLocalDate().nullSafe())
            add(UUID::class.java, UUIDAdapter().nullSafe())
            add(VoucherType::class.java, VoucherTypeAdapter().nullSafe())
            add(PromoCodeResource::class.java, PromoCodeResourceAdapter().nullSafe())
            // Registered with no target type and no nullSafe wrapper, so the types it covers and
            // its null handling come from OrderStateAdapter itself.
            add(OrderStateAdapter)
            add(SocialNetwork::class.java, SocialNetworkAdapter().nullSafe())
            add(Country::class.java, CountryAdapter().nullSafe())
            add(FcmOption::class.java, FcmOptionAdapter().nullSafe())
            add(TermOption::class.java, TermOptionAdapter().nullSafe())
            add(UpdateType::class.java, UpdateTypeAdapter().nullSafe())
        }.build()
        else -> {
            // Any kind other than 0, 1 and 2 lands here; p2 is unused, and the Context is resolved
            // from the Scope, so a Scope without a Context definition fails at this call.
            val scope = p1 as Scope
            PassStore(scope.get<Context>())
        }
    }
}
