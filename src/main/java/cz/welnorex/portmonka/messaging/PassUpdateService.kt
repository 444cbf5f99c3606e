/*
 * Runs a foreground service that records a pass id with the repository and then asks it for pass
 * changes on the io scheduler. Each start command shows an ongoing progress notification, bumps a
 * shared counter and subscribes an observer kept in a CompositeDisposable. On success the changes
 * become at most one user notification. Success and failure both end in stopUpdate, which stops
 * the service only once the counter falls back to zero.
 */
package cz.welnorex.portmonka.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import cz.tomatolabs.portmonka.R
import cz.welnorex.portmonka.messaging.NotificationCreatorFactory
import cz.welnorex.portmonka.messaging.PassRepositoryProvider
import cz.welnorex.portmonka.messaging.PassMessageHandler as FcmNotificationCreator
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import cz.welnorex.portmonka.passes.model.PassNotificationData as PassUpdate
import cz.welnorex.portmonka.passes.model.mapAndAttach
import cz.welnorex.portmonka.passes.persistence.PassRepository

class PassUpdateService : Service(), KoinComponent {

    /**
     * Resolved from the root Koin scope, without qualifier or parameters, on first access rather
     * than at construction.
     */
    @OptIn(KoinInternalApi::class)
    private val passRepository: Lazy<PassRepository> =
        lazy(PassRepositoryProvider(getKoin().scopeRegistry.rootScope, null, null))

    /**
     * A handler is created on first use and then reused for the service's lifetime.
     */
    private val notificationCreator: Lazy<FcmNotificationCreator> = lazy(NotificationCreatorFactory)

    /**
     * Created in onCreate, which Android runs before any onStartCommand; stopUpdate clears it to
     * cancel running subscriptions.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Counts start commands whose update has not finished; two quick starts raise it to 2, and the
     * first to finish only lowers it to 1, so the service keeps running.
     */
    private val activeUpdates = AtomicInteger(0)

    /**
     * Overwritten by every start command; a missing extra leaves it as an empty string.
     */
    lateinit var passId: String

    override fun onCreate() {
        super.onCreate()

        disposables = CompositeDisposable()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        passId = intent?.extras?.getString(EXTRA_PASS_ID) ?: ""

        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist only from API 26; the lookup creates the channel once and later
            // starts reuse it.
            if (notificationManager.getNotificationChannel(CHANNEL_ID_PASS_UPDATE) == null) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        CHANNEL_ID_PASS_UPDATE,
                        getString(R.string.pk_pass_notification_channel_name),
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
            }
        }

        val notificationBuilder = NotificationCompat.Builder(baseContext, CHANNEL_ID_PASS_UPDATE)
            .setSmallIcon(R.drawable.ic_portmonka_notification)
            .setContentTitle(getString(R.string.title_notification_pass_update))
            .setContentText(getString(R.string.text_notification_pass_update))
            .setProgress(100, 0, true)
            .setOngoing(true)

        // Keeps the service in the foreground with an indeterminate progress bar until stopUpdate
        // removes it.
        startForeground(ID_DOWNLOAD_NOTIFICATION, notificationBuilder.build())

        Log.d("FCM", "start updating pk pass")

        // Incremented before subscribing, so a fast failure's stopUpdate cannot take the counter
        // below this start's share and stop the service early.
        activeUpdates.incrementAndGet()
        val observer = ConsumerSingleObserver<List<PassUpdate>>({ showUpdateNotification(it) }, {
            Log.e("FCM", "pk pass update failed", it)
            stopUpdate()
        })

        // addPassId completes without a value, so toSingleDefault turns it into a Single that
        // flatMap can chain to checkForPassChanges; the work and both callbacks run on io threads.
        passRepository.value.addPassId(passId).toSingleDefault(Unit)
            .flatMap { fetchPasses(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(observer)

        // The observer is itself a Disposable, so clearing the composite disposes this
        // subscription.
        disposables?.add(observer)

        // After the system kills the service it may be recreated; a restart with a null intent
        // leaves passId empty.
        return START_STICKY
    }

    /**
     * The incoming value is ignored; it only orders the check after addPassId.
     */
    private fun fetchPasses(it: Any) = passRepository.value.checkForPassChanges()

    private fun showUpdateNotification(updates: List<PassUpdate>) {
        Log.d("FCM", "pk pass updated")

        var pass: PassUpdate? = null
        val passesWithChanges = mutableListOf<PassUpdate>()

        updates.forEach { update ->
            if(update.passes.isNotEmpty())
                passesWithChanges.add(update)
        }

        // With zero or several changed passes, pass stays null, both value lists below are empty
        // and no notification is shown.
        if (passesWithChanges.size == 1) {
            pass = passesWithChanges.first()
        }

        val removedValues = pass?.messages ?: mutableListOf()
        val addedValues = pass?.actions ?: mutableListOf()

        // The base text is the pass type's string resource, or the default string when there is no
        // single pass or no resource.
        var message: String? = pass?.passEntity?.type?.notificationTextRes?.let { getString(it) } ?: getString(
            R.string.pk_pass_notification_updated_default_message)

        // Only a single updated pass with added or removed values produces a notification text
        if (addedValues.isNotEmpty() || removedValues.isNotEmpty()) {
            // Branch order matters: one added and no removed value hits the first branch and
            // attaches that added value; one added and one removed value attach the first removed
            // value; three added and none removed keep the base text.
            message = when {
                removedValues.size + addedValues.size == 1 -> (addedValues + removedValues).firstOrNull()?.mapAndAttach(message.orEmpty()) ?: message
                addedValues.size > 1 -> message
                addedValues.size == 1 && removedValues.size == 1 -> removedValues.firstOrNull()?.mapAndAttach(message.orEmpty()) ?: message
                removedValues.size > 1 -> removedValues.lastOrNull()?.mapAndAttach(message.orEmpty()) ?: message
                else -> null
            }
        } else {
            message = null
        }

        message?.let {
            val payload = FCMDataPayload(
                body = it
            )

            val passFile = pass?.passEntity?.passTypeIdentifier?.let { id ->
                findPassFile(id, "icon@2x.png") ?: findPassFile(id, "icon.png")
            }

            notificationCreator.value.showNotification(
                this.applicationContext,
                payload,
                passFile
            )
        }

        stopUpdate()
    }

    fun findPassFile(passId: String, passFileName: String): File? {
        // Builds filesDir/passes/<id>/<name>; callers pass the pass type identifier here, not the
        // passId field.
        val bundleFile = File(applicationContext.filesDir.absolutePath + "/passes/" + passId + "/" + passFileName)

        return if (!bundleFile.exists()) null else bundleFile
    }

    fun stopUpdate() {
        // Returns while other start commands still have updates running, so only the last one to
        // finish stops the service.
        if (activeUpdates.decrementAndGet() > 0) return

        disposables?.let {
            if (it.isDisposed) null else it
        }?.clear()

        // true also removes the progress notification.
        stopForeground(true)
        stopSelf()
    }

    override fun onBind(intent: Intent): IBinder? = null

    companion object {
        const val EXTRA_PASS_ID = "EXTRA_PASS_ID"

        private const val CHANNEL_ID_PASS_UPDATE = "portmonka_pass"

        private const val ID_DOWNLOAD_NOTIFICATION = 20

        private const val CHANGE_MESSAGE_VALUE_PLACEHOLDER = "%@"
    }
}
