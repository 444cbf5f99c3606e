/*
 * Keeps the app's main screen state and starts its startup, resume, logout and deep-link work.
 * Several small MutableStateFlows, written by the setters and clear methods, are merged in init
 * into one MainUiState that the screen reads from uiState. Flows the screen acts on once, such as
 * navigation, updates and deep links, are reset by their clear methods after they are handled.
 * Longer tasks run as continuation objects launched in viewModelScope and given this view model. A
 * pass import waits until the user is logged in.
 */
package cz.welnorex.portmonka

import analytics2.AnalyticsLogger
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import progress.ProgressIdle as Idle
import progress.ProgressRunning as Loading
import progress.ProgressAware as ProgressOwner
import progress.ProgressState
import app.analytics.NavAction
import app.analytics.SingleLiveEvent
import cz.welnorex.portmonka.data.card.CardDeepLink
import cz.welnorex.portmonka.data.general.GeneralRepository
import cz.welnorex.portmonka.data.rating.RatingRepository
import cz.welnorex.portmonka.data.update.UpdateRepository
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.model.update.AndroidConfig
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.topbar.TopBarAction
import app.util.ContinuationHelper
import seller.Seller2 as Seller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import com.google.android.gms.tasks.Task
import com.squareup.moshi.Moshi
import cz.welnorex.portmonka.data.card.BranchShareData
import cz.welnorex.portmonka.data.card.DeeplinkTypeAdapter
import cz.welnorex.portmonka.data.card.LoyaltyCardType
import cz.welnorex.portmonka.promos.detail.PromoDetailFragmentArgs
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import cz.welnorex.portmonka.updateDeviceInfo as sendDeviceInfo

/**
 * Analytics calls made on this view model are passed to analyticsDelegate through Kotlin interface
 * delegation.
 */
class MainViewModel(
    internal val userRepo: UserRepository,
    internal val generalRepository: GeneralRepository,
    internal val updateRepository: UpdateRepository,
    val sharedPreferences: SharedPreferences,
    internal val ratingRepository: RatingRepository,
    internal val passRepository: PassRepository,
    internal val userRepository: UserRepository,
    internal val analyticsDelegate: AnalyticsLogger,
) : ViewModel(),
    ProgressOwner,
    NotificationPermissionDelegate,
    AnalyticsLogger by analyticsDelegate
{

    // Starts as Idle; showLoading switches it to a Loading state.
    override val progressState: MutableLiveData<ProgressState> = MutableLiveData(Idle)

    internal var optionalDialogAlreadySeen = false
    // Only this class writes the state, through the combine in init; uiState is the read-only view
    // of it.
    private val _uiState = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = _uiState

    private val topBarSellerLogoFlow = MutableStateFlow<Seller?>(null)
    private val topBarTitleFlow = MutableStateFlow<String?>(null)
    private val topBarActionsFlow = MutableStateFlow<List<TopBarAction>>(listOf())
    // Each of these flows fills one slot of the combine in init, so setting one produces a new
    // MainUiState; clearNavigation, clearMandatoryUpdate, clearOptionalUpdate and clearDeeplink
    // set them back to null or false.
    internal val navigateTo: MutableStateFlow<NavAction?> = MutableStateFlow(null)

    internal val doMandatoryUpdate: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val doOptionalUpdate: MutableStateFlow<AndroidConfig?> = MutableStateFlow(null)
    internal val showLogoutMessage: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Holds the current wait for a login, so a new importPkPass call can cancel an earlier one.
    private var importJob: Job? = null
    val openPassSectionToImport: SingleLiveEvent<Uri> = SingleLiveEvent()

    internal val deeplinkNavigation: MutableStateFlow<CardDeepLink?> = MutableStateFlow(null)

    init {
        viewModelScope.launch {
            // Array indices follow the order of the flows passed to combine
            val state =
                combine(
                    topBarSellerLogoFlow,
                    topBarActionsFlow,
                    flowOf(userRepository.isUserLoggedIn()),
                    deeplinkNavigation,
                    navigateTo,
                    doMandatoryUpdate,
                    doOptionalUpdate,
                    topBarTitleFlow,
                    showLogoutMessage,
                ) {
                    // With nine flows, combine passes the values as one untyped array, so each
                    // value is cast by its position: it[7] is topBarTitleFlow, the eighth flow
                    // given. The login slot comes from flowOf, which reads isUserLoggedIn once
                    // when the view model is created, so later logins or logouts do not change
                    // userLoggedIn here.
                    MainUiState(
                        topBarActions = it[1] as List<TopBarAction>,
                        seller = it[0] as Seller?,
                        topBarTitle = it[7] as String?,
                        userLoggedIn = it[2] as Boolean,
                        deeplinkNavigation = it[3] as CardDeepLink?,
                        navigateTo = it[4] as NavAction?,
                        doMandatoryUpdate = it[5] as Boolean,
                        doOptionalUpdate = it[6] as AndroidConfig?,
                        showLogoutMessage = it[8] as Boolean,
                    )
                }

            // Each combined value replaces the whole state. combine first emits once every flow
            // has a value, and each StateFlow has one from the start.
            state.collect { _uiState.update { _ -> it } }
        }
    }

    // Gives outside callers the same scope, so their work is also cancelled when the view model is
    // cleared.
    val scope: CoroutineScope = viewModelScope

    // Waits for a logged-in user before handing the pass over for import
    fun importPkPass(uri: Uri?, fromReferrer: Boolean) {
        // Cancelling the earlier job means only the latest uri is handed over after login.
        importJob?.cancel()
        importJob = viewModelScope.launch {
            // filter lets only true values through, so the body first runs when the user is logged
            // in, at once if they already are.
            ContinuationHelper.wrapFlow(userRepo.observeLoggedIn().filter { it }).collect {
                if (fromReferrer) {
                    // A launch from the install referrer goes to the pass screen before the uri is
                    // handed over.
                    navigateTo.value = NavAction.Action(R.id.PassFragment)
                }
                if (uri != null) {
                    openPassSectionToImport.postValue(uri)
                }
                // The job cancels itself after the first logged-in value, so a later login does
                // not import the same uri again.
                importJob?.cancel()
            }
        }
    }

    fun isReferrerMissing(): Boolean {
        // A key that is not stored reads as false, so this returns true until markReferrerHandled
        // has stored true.
        return !sharedPreferences.getBoolean(ARG_REFERRER, false)
    }


    fun setTopBarActions(actions: List<TopBarAction>) {
        topBarActionsFlow.value = actions
    }

    fun setTopBarSellerLogo(seller: Seller?) {
        topBarSellerLogoFlow.value = seller
    }

    fun setTopBarTitle(title: String?) {
        topBarTitleFlow.value = title
    }

    fun clearDeeplink() {
        deeplinkNavigation.value = null
    }

    fun clearMandatoryUpdate() {
        doMandatoryUpdate.value = false
    }

    fun clearOptionalUpdate() {
        doOptionalUpdate.value = null
    }

    fun clearNavigation() {
        navigateTo.value = null
    }

    fun markReferrerHandled() {
        // apply saves the value in the background without waiting for the write to finish.
        sharedPreferences.edit()
            .putBoolean(ARG_REFERRER, true).apply()
    }

    fun showLoading() {
        progressState.postValue(Loading())
    }

    companion object {
        const val ARG_REFERRER = "instal_referrer"
    }

    val showNotificationPermissionPrompt: SingleLiveEvent<Unit> = SingleLiveEvent()
    val invokeRating: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * The start's work: the push token check, the watch for a lost session, the last login kept for
     * the login screen's hint, fresh content and the rating check.
     */
    fun initialize(token: Task<String>) {
        // The token check starts only when the task completes, whether it succeeded or failed, and
        // it is given the finished task.
        token.addOnCompleteListener { viewModelScope.launch { CheckFirebaseTokenContinuation(it, this@MainViewModel)() } }
        // Each task runs in its own coroutine, so they do not wait for each other and may finish
        // in any order.
        viewModelScope.launch { UnauthorizedEventContinuation(this@MainViewModel)() }
        viewModelScope.launch { SaveLastLoginContinuation(this@MainViewModel)() }
        viewModelScope.launch { AnalyticsUserIdContinuation(this@MainViewModel)() }
        viewModelScope.launch { CheckRatingContinuation(this@MainViewModel)() }
    }

    fun onResume() {
        viewModelScope.launch { OnResumeContinuation(this@MainViewModel)() }
    }

    fun updateDeviceInfo() {
        viewModelScope.launch { sendDeviceInfo() }
    }

    fun logOut() {
        viewModelScope.launch { LogOutContinuation(this@MainViewModel)() }
    }

    fun onRatingDialogSuccess() {
        viewModelScope.launch { RatingDialogSuccessContinuation(this@MainViewModel)() }
    }

    /**
     * The link data of a Branch link that opened the app: a shared card is offered to be added, a
     * shared promotion opens its detail.
     */
    fun onBranchSessionInitialized(params: JSONObject?) {
        // newBuilder copies the shared Moshi setup and adds DeeplinkTypeAdapter to the copy only,
        // so the shared instance stays as it is.
        val moshi = KoinJavaComponent.get<Moshi>(Moshi::class.java).newBuilder().add(DeeplinkTypeAdapter()).build()
        // Stops here if params is null or the JSON parses to null.
        val data = params?.let { moshi.adapter(BranchShareData::class.java).fromJson(it.toString()) } ?: return
        when (data.deepLinkType) {
            LoyaltyCardType.CARD -> viewModelScope.launch {
                // Missing text fields become empty strings; the program id becomes a Long only if
                // it is numeric, so "42" gives 42 and "12a" gives null.
                CardDeepLinkContinuation(this@MainViewModel, CardDeepLink(data.name.orEmpty(), data.loyaltyProgramId?.toLongOrNull(), data.codeType.orEmpty(), data.code.orEmpty(), data.number.orEmpty()))()
            }
            // A promotion link opens its detail screen, with the link's promoId passed as the
            // fragment's arguments.
            LoyaltyCardType.PROMOTION -> navigateTo.value =
                NavAction.Action(R.id.promoDetailFragment, PromoDetailFragmentArgs(data.promoId).toBundle())
            // Link data without a type is ignored.
            null -> {}
        }
    }
}
