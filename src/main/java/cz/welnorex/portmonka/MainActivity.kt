/*
 * MainActivity hosts the navigation graph inside a NavHostFragment and sets the Compose
 * edge-to-edge layout. It forwards top bar actions, titles and seller logos from child screens to
 * its view model. In onCreate it observes view-model events for pass import navigation, the
 * notification permission prompt and the rating prompt, and it starts an install referrer
 * connection when one is needed. A Branch session is set up in onStart and set up again in
 * onNewIntent, and successful results go to the view model. handleIntent tags each intent it
 * handles so that a second call skips it, logs push opens, and then routes the intent to a pass
 * import, PassesActivity, an in-graph deep link or a toast.
 */
package cz.welnorex.portmonka

import app.analytics4.AnalyticsEvents
import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.NavHostFragment
import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import cz.welnorex.portmonka.core.BaseBindingScreen
import cz.welnorex.portmonka.databinding.BaseDataBinding
import cz.welnorex.portmonka.extensions.showToast
import cz.welnorex.portmonka.passes.ui.activity.PassesActivity
import cz.welnorex.portmonka.topbar.TopBarAction
import app.pass.support.PassIntentParser
import io.branch.referral.Branch
import kotlinx.coroutines.launch
import seller.Seller2
import theme.PortmonkaTheme

class MainActivity : BaseBindingScreen<BaseDataBinding, MainViewModel>(R.layout.activity_main, MainViewModel::class), TopBarActionsListener, MainScreenListener {

    /**
     * Holds the notification id that was last logged as push_open, so the same id arriving again
     * in a row is not logged twice.
     */
    private var lastNotification: String? = null

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity starts. Whether the user grants or denies the permission, device info is refreshed.
     */
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.updateDeviceInfo()
    }

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun setTopBarActions(actions: List<TopBarAction>) {
        viewModel.setTopBarActions(actions)
    }

    /**
     * The pending URL is shown as the top bar title.
     */
    override fun setPendingUrl(url: String?) {
        viewModel.setTopBarTitle(url)
    }

    /**
     * The seller is shown as the top bar logo.
     */
    override fun setPendingAction(action: Seller2?) {
        viewModel.setTopBarSellerLogo(action)
    }

    companion object {
        /**
         * Extra key that handleIntent puts on an intent once it has handled it.
         */
        private const val ARG_INTENT_PROCESSED = "arg_intent_processed"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place before any view is inflated.
        setTheme(R.style.RbMobApp_Activity)
        super.onCreate(savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Hands the FCM token task to the view model, which starts its initial work
        viewModel.initialize(FirebaseMessaging.getInstance().token)

        // A non-null URI opens the passes destination in import mode with that URI. A null value
        // does nothing.
        observe(viewModel.openPassSectionToImport) {
            it?.let { uri ->
                val navController = (supportFragmentManager.findFragmentById(R.id.fragment_host_view) as NavHostFragment).navController
                navController.navigate(NavigationMainDirections.actionGlobalNavigationPasses(importPassSection = true, passUri = uri))
            }
        }

        observe(viewModel.showNotificationPermissionPrompt) {
            requestNotificationPermission()
        }
        // Both callbacks are empty, so the outcome of the rating prompt is ignored.
        observe(viewModel.invokeRating) {
            val activity = this
            RatingMgr.get().showPrompt(activity, object : RatingTaskCompletedListener {
                override fun onPromptShown(id: RatingTaskId, taskName: String) {
                }

                override fun onSkipped(id: RatingTaskId, taskName: String) {
                }
            })
        }

        if (viewModel.isReferrerMissing()) {
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(InstallReferrerListener(this, referrerClient))
        }

        // Runs only on a fresh creation, not on a recreation with saved state, and only on Android
        // 13 or later, where POST_NOTIFICATIONS is a runtime permission.
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Worked example: a stored 1 is saved as 2 on one start, then as 3 on the next start,
            // and the start after that prompts.
            val startCount = viewModel.sharedPreferences.getInt("arg_app_start_count_after_last_prompt", 0)
            // Prompt when the start counter is 0 or 3, otherwise count this start
            if (startCount == 0 || startCount == 3) {
                viewModel.scope.launch {
                    viewModel.promptNotificationPermission()
                }
            } else {
                // The counter is only incremented here; at 0 or 3 the prompt sets it to 1.
                viewModel.sharedPreferences.edit().putInt(
                    "arg_app_start_count_after_last_prompt",
                    viewModel.sharedPreferences.getInt("arg_app_start_count_after_last_prompt",
                        0) + 1
                ).apply()
            }
        }

        setContent {
            PortmonkaTheme(false) {
                // EdgeToEdgeContent returns a composable, and the trailing parentheses invoke it
                // inside the theme.
                EdgeToEdgeContent(this@MainActivity)()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replacing the stored intent makes getIntent return the newest one, which onStart then
        // passes to Branch as data.
        setIntent(intent)

        // if activity is in foreground (or in backstack but partially visible) launch the same
        // function to receive it in BranchReferralInitListener
        Branch.sessionBuilder(this)
            .withCallback(callback)
            .reInit()

        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        viewModel.onResume()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start with the data of the current intent. The callback forwards only
        // sessions that started without an error.
        Branch.sessionBuilder(this)
            .withCallback(callback)
            .withData(intent.data)
            .init()

        viewModel.updateDeviceInfo()
    }

    /**
     * updateDeviceInfo runs at once as well as again in the launcher callback after the user
     * answers. Below Android 13 it is the only step that runs.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(POST_NOTIFICATIONS)
        }
        viewModel.updateDeviceInfo()
    }

    private val callback = Branch.BranchReferralInitListener { referringParams, error ->
        if (error == null) viewModel.onBranchSessionInitialized(referringParams)
    }

    fun handleIntent(intent: Intent?) {
        // This is true when the intent is null or lacks the processed extra. An intent that
        // already carries the extra returns on the next line, while a null intent still goes on to
        // parsing.
        val hasNotNotBeenProcessed = intent == null || !intent.hasExtra(ARG_INTENT_PROCESSED)
        if (hasNotNotBeenProcessed.not()) return

        val passIntentParser = PassIntentParser(intent, this)

        // push_open is logged only when a notification id is present, the intent holds no pkpass,
        // and the id differs from lastNotification. The title is cut to 99 characters.
        passIntentParser.notificationId?.let {
            if (passIntentParser.hasPkPass()) return@let
            if (it == lastNotification) return@let
            lastNotification = it
            AnalyticsEvents.logEventToSinks("push_open", Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, it)
                passIntentParser.notificationTitle?.let { notificationTitle ->
                    putString("title", notificationTitle.take(99))
                }
            }, firebaseAnalytics, null)
        }

        // The intent is tagged before routing, so a later call with the same intent, such as one
        // that comes from getIntent, returns early.
        intent?.putExtra(ARG_INTENT_PROCESSED, true)

        setIntent(intent)

        // The checks run in order: a pkpass import wins, then a link for this app opens
        // PassesActivity, then a deep link the graph can handle is navigated, and a web link only
        // shows its URI as a toast.
        when {
            passIntentParser.hasPkPass() -> {
                passIntentParser.pkPassUri?.let { viewModel.importPkPass(it, false) }
            }
            passIntentParser.isPortmonkaLink() -> {
                startActivity(Intent(this, PassesActivity::class.java).apply { data = passIntentParser.navigationUri })
            }
            else -> {
                val navController = (supportFragmentManager.findFragmentById(R.id.fragment_host_view) as NavHostFragment).navController
                if (passIntentParser.hasDeepLink2(navController)) {
                    val uri = requireNotNull(passIntentParser.navigationUri)
                    navController.navigate(uri)
                } else if (passIntentParser.isWebLink()) {
                    showToast(passIntentParser.navigationUri?.toString() ?: "")
                }
            }
        }

    }
}
