/*
 * Sets up the application process at startup: Firebase, Koin, app setup, Branch, the Coil image
 * loader, Sentry, Timber, startup analytics and a background archive cleanup. Sentry's app-start
 * measurement brackets the whole of onCreate, so new startup work belongs between those two calls.
 */
package cz.welnorex.portmonka

import app.analytics4.AnalyticsEvents
import app.analytics4.AnalyticsEvents.hasValidTransport
import app.barcode.util.FileFetcher
import android.app.Application
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.core.os.bundleOf
import coil.Coil
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import io.branch.referral.Branch
import io.branch.referral.BranchLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.performance.AppStartMetrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import setup.AppSetup
import timber.log.Timber

class App: Application() {

    companion object {
        /**
         * A fraction, not a percent: Coil gets 2% of the app's available memory for its memory
         * cache.
         */
        private const val MAX_CACHE_SIZE_PERCENTS = 0.02

        /**
         * Static so Java callers can plant the tree too. Timber keeps every planted tree, so each
         * extra call adds another tree.
         */
        @JvmStatic
        fun plantTimberTree() {
            Timber.plant(NonFatalExceptionTree())
        }
    }

    /**
     * Registers the loader as Coil's process-wide default. It adds SVG decoding and a FileFetcher
     * for Uri data, with a disk cache directory supplied by FileUtil.
     */
    fun setupImageLoader() {
        val imageLoader = ImageLoader.Builder(this)
            .crossfade(true)
            .diskCache {
                DiskCache.Builder()
                    .directory(FileUtil.from(this).apply {
                        // The cache directory is created here if it is absent, before Coil writes
                        // into it.
                        if (!exists())
                            mkdirs()
                    })
                    .build()
            }
            .memoryCache {
                MemoryCache.Builder(this)
                    .maxSizePercent(MAX_CACHE_SIZE_PERCENTS)
                    .build()
            }
            .components {
                add(SvgDecoder.Factory())
                add(FileFetcher.Factory(this@App), Uri::class.java)
            }
            .build()

        Coil.setImageLoader(imageLoader)
    }

    override fun onCreate() {
        // Marks the start time before super.onCreate; it is paired with onApplicationPostCreate at
        // the end.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()

        FirebaseApp.initializeApp(this)

        // Koin is started with allModules before the remaining steps, so any later step that
        // resolves from Koin needs this to run first.
        startKoin {
            androidContext(this@App)
            modules(allModules)
        }

        AppSetup.init(this)

        // Branch logging is set to verbose before its instance is created further down.
        Branch.enableLogging(BranchLogger.BranchLogLevel.VERBOSE)

        setupImageLoader()
        
        // Sentry starts with no options changed in code.
        SentryAndroid.init(this) { }

        plantTimberTree()

        Branch.getAutoInstance(this)
        
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        
        // Logs a boolean "enabled" flag for cellular, and below for Wi-Fi, each taken from
        // hasValidTransport at launch.
        AnalyticsEvents.logFirebaseEvent(AnalyticsEvents, "general_data", bundleOf("enabled" to hasValidTransport(NetworkCapabilities.TRANSPORT_CELLULAR)), firebaseAnalytics)
        
        AnalyticsEvents.logFirebaseEvent(AnalyticsEvents, "general_wifi", bundleOf("enabled" to hasValidTransport(NetworkCapabilities.TRANSPORT_WIFI)), firebaseAnalytics)

        // The IO context given to launch overrides the scope's Main dispatcher, so the cleanup
        // runs off the main thread. onCreate does not wait for it to finish.
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch(Dispatchers.IO, block = ClearPassShareArchivesAction(this))

        AppStartMetrics.onApplicationPostCreate(this)
    }
}
