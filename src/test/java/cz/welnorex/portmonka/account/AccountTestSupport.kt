package cz.welnorex.portmonka.account

import com.google.firebase.analytics.FirebaseAnalytics
import analytics2.UserIdSetter
import android.content.Context
import android.os.Looper
import androidx.room.Room
import app.koin.ItemSettingsDaoProvider
import app.koin.PassDaoProvider
import app.koin.PassRepositoryProvider
import app.koin.PassStoreProvider
import cz.welnorex.portmonka.passes.persistence.PassDatabase
import cz.welnorex.portmonka.passes.persistence.PassItemSettingsDatabase
import cz.welnorex.portmonka.passes.persistence.PassPersistenceHelper
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.KoinModuleDefinition
import cz.welnorex.portmonka.core.AuthHeaderInterceptor
import cz.welnorex.portmonka.net.client.NewsState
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
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import tools.toolsModule
import org.robolectric.Shadows.shadowOf

/** The backend stand-in on localhost:18765 (started once, reset per test) and the data layer's Koin modules. */
object AccountTestSupport {
    private val backend by lazy {
        ClassLoader.getSystemClassLoader().loadClass("stubs.backend.BackendServer").also {
            it.getMethod("ensureStarted", Int::class.javaPrimitiveType).invoke(null, 18765)
        }
    }

    fun backend(method: String, vararg args: Any): Any? =
        backend.methods.first { it.name == method && it.parameterCount == args.size }.invoke(null, *args)

    /** [extra]: modules a test's screens need beside the data layer's. */
    fun start(vararg extra: Module) {
        backend("reset")
        val context = ApplicationProvider.getApplicationContext<Context>()
        stopKoin() // App, the manifest's application, has started the app's own Koin
        startKoin {
            androidContext(context)
            // The main client as AppModules' NetworkClientFactory builds it (bearer token on each request).
            modules(dataModules + repositoryModule + toolsModule + module {
                single { get<OkHttpClient.Builder>().addNetworkInterceptor(AuthHeaderInterceptor(get())).build() }
                single { UserIdSetter(androidContext()) }
                // AppModules' AnalyticsFactory (the analytics logger comes from toolsModule).
                single { FirebaseAnalytics.getInstance(androidContext()) }
                // The news API as the app's KoinModuleDefinition(1) makes it (no module registers it yet).
                single { KoinModuleDefinition(1)(this, it) as NewsState }
                // The passes definitions as app/koin/MapCallbackDispatcher makes them (a login refreshes the passes).
                single { Room.inMemoryDatabaseBuilder(androidContext(), PassDatabase::class.java).build() }
                single { Room.inMemoryDatabaseBuilder(androidContext(), PassItemSettingsDatabase::class.java).build() }
                single { PassDaoProvider(2)(this, it) }
                single { ItemSettingsDaoProvider(3)(this, it) }
                single { PassStoreProvider(3)(this, it) }
                single { PassPersistenceHelper() }
                single { PassRepositoryProvider(3)(this, it) }
            } + extra)
        }
        awaitCountries()
    }

    /** A new database gets the default countries, which a user row refers to, on a background thread: waits for them before a test signs in. */
    fun awaitCountries() = runBlocking(Dispatchers.IO) { while (get<CountryDao>().getCountryIds().isEmpty()) Thread.sleep(20) }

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
