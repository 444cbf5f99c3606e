package cz.welnorex.portmonka.promos

import analytics2.AnalyticsLogger
import analytics2.UserIdSetter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.os.Bundle
import app.analytics.AnalyticsDestination
import cz.welnorex.portmonka.core.AuthHeaderInterceptor
import cz.welnorex.portmonka.data.dataModules
import cz.welnorex.portmonka.data.general.CountryDao
import cz.welnorex.portmonka.data.repositoryModule
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.database.PortmonkaDatabase
import cz.welnorex.portmonka.products.filter.FilterActionsInterface
import cz.welnorex.portmonka.products.filter.FilterActionsInterfaceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import cz.welnorex.portmonka.account.AccountTestSupport
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The data modules against the backend stand-in (reset), with the definitions AppModules adds for
 * these screens (main client with the bearer token, analytics logger, seller filter actions), and
 * the demo user logged in (or an anonymous one).
 */
object PromosKoin {
    fun start(anonymous: Boolean = false) {
        AccountTestSupport.backend("reset")
        stopKoin() // App, the manifest's application, has started the app's own Koin
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(dataModules + repositoryModule + module {
                single { get<OkHttpClient.Builder>().addNetworkInterceptor(AuthHeaderInterceptor(get())).build() }
                single { UserIdSetter(androidContext()) }
                // AnalyticsEventLogger needs an initialised Facebook SDK (an app id); events go nowhere here.
                factory<AnalyticsLogger> { object : AnalyticsLogger { override fun logEvent(bundle: Bundle?, tag: String, analyticsProviders: List<AnalyticsDestination>) {} } }
                factory<FilterActionsInterface> { FilterActionsInterfaceImpl() }
            })
        }
        runBlocking(Dispatchers.IO) {
            // A new database gets the default countries on a background thread.
            while (get<CountryDao>().getCountryIds().isEmpty()) Thread.sleep(20)
            val users = get<UserRepository>()
            check(if (anonymous) users.signInAnonymously(null, true) else users.signInWithCredentials("jana.novakova@example.com", "heslo123"))
        }
    }

    fun stop() {
        runBlocking(Dispatchers.IO) { get<PortmonkaDatabase>().close() }
        stopKoin()
    }

    inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    /**
     * Runs the main looper, its clock moving on, until condition holds (view models work on Main,
     * repositories on IO).
     */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
