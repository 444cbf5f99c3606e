package cz.welnorex.portmonka.account

import analytics2.AnalyticsLogger
import analytics2.UserIdSetter
import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsDestination
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.core.AuthHeaderInterceptor
import cz.welnorex.portmonka.data.dataModules
import cz.welnorex.portmonka.data.general.CountryDao
import cz.welnorex.portmonka.data.repositoryModule
import cz.welnorex.portmonka.database.PortmonkaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf

/** The backend stand-in on localhost:18765 (started once, reset per test) and the data layer's Koin modules. */
object AccountTestSupport {
    private val backend by lazy {
        ClassLoader.getSystemClassLoader().loadClass("stubs.backend.BackendServer").also {
            it.getMethod("ensureStarted", Int::class.javaPrimitiveType).invoke(null, 18765)
        }
    }

    fun backend(method: String, vararg args: Any) {
        backend.methods.first { it.name == method && it.parameterCount == args.size }.invoke(null, *args)
    }

    val events = mutableListOf<String>()

    fun start() {
        events.clear()
        backend("reset")
        val context = ApplicationProvider.getApplicationContext<Context>()
        startKoin {
            androidContext(context)
            // The main client as AppModules' NetworkClientFactory builds it (bearer token on each request).
            modules(dataModules + repositoryModule + module {
                single { get<OkHttpClient.Builder>().addNetworkInterceptor(AuthHeaderInterceptor(get())).build() }
                single { UserIdSetter(androidContext()) }
                // AnalyticsEventLogger needs Facebook's AppEventsLogger, which needs an SDK app id that nobody
                // makes up (requests-account.md); until the app binds a logger, the events are only recorded.
                single<AnalyticsLogger> {
                    object : AnalyticsLogger {
                        override fun logEvent(bundle: Bundle?, tag: String, analyticsProviders: List<AnalyticsDestination>) {
                            events += tag
                        }
                    }
                }
            })
        }
        // A new database gets the default countries on a background thread.
        runBlocking(Dispatchers.IO) { while (get<CountryDao>().getCountryIds().isEmpty()) Thread.sleep(20) }
    }

    fun stop() {
        get<PortmonkaDatabase>().close()
        stopKoin()
    }

    inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    /** Runs the main looper (view models' coroutines) until condition holds, for at most 10 s. */
    fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
