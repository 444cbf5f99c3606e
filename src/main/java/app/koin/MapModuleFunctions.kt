/*
 * Groups two-argument functions selected by the constructor kind. Kind 0 reads a camera position,
 * kind 1 folds a coroutine context element into a context, and kinds 2 and 3 build objects from a
 * Koin Scope with no qualifier or parameters. Any kind above 3 delegates to
 * PassesModule.providePassDatabase.
 */
package app.koin

import analytics2.AnalyticsEventLogger
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import cz.welnorex.portmonka.net.client.LoyaltyCardApi
import cz.welnorex.portmonka.passes.PassesModule
import kotlin.coroutines.CoroutineContext
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CopyableThreadContextElement
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class MapModuleFunctions(val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        return when (kind) {
            0 -> (p2 as CameraPositionState).position
            1 -> {
                val context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // A copyable thread-context element is copied for the child before being added, so
                // the child gets its own copy. Other elements are added unchanged.
                if (element is CopyableThreadContextElement<*>) context.plus(element.copyForChild()) else context.plus(element)
            }
            2 -> {
                val scope = p1 as Scope
                AnalyticsEventLogger(
                    scope.get<FirebaseAnalytics>(FirebaseAnalytics::class, null, null),
                    scope.get<AppEventsLogger>(AppEventsLogger::class, null, null),
                )
            }
            3 -> (p1 as Scope).get<Retrofit>(Retrofit::class, null, null).create(LoyaltyCardApi::class.java)
            else -> PassesModule.providePassDatabase(p1 as Scope, p2 as ParametersHolder)
        }
    }
}
