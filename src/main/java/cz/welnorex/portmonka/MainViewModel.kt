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

class MainViewModel(
    private val userRepo: UserRepository,
    private val generalRepository: GeneralRepository,
    private val updateRepository: UpdateRepository,
    val sharedPreferences: SharedPreferences,
    private val ratingRepository: RatingRepository,
    private val passRepository: PassRepository,
    private val userRepository: UserRepository,
    private val analyticsDelegate: AnalyticsLogger,
) : ViewModel(),
    ProgressOwner,
    NotificationPermissionDelegate,
    AnalyticsLogger by analyticsDelegate
{

    override val progressState: MutableLiveData<ProgressState> = MutableLiveData(Idle)

    private var optionalDialogAlreadySeen = false
    private val _uiState = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = _uiState

    private val topBarSellerLogoFlow = MutableStateFlow<Seller?>(null)
    private val topBarTitleFlow = MutableStateFlow<String?>(null)
    private val topBarActionsFlow = MutableStateFlow<List<TopBarAction>>(listOf())
    private val navigateTo: MutableStateFlow<NavAction?> = MutableStateFlow(null)

    private val doMandatoryUpdate: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val doOptionalUpdate: MutableStateFlow<AndroidConfig?> = MutableStateFlow(null)
    private val showLogoutMessage: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private var importJob: Job? = null
    val openPassSectionToImport: SingleLiveEvent<Uri> = SingleLiveEvent()

    private val deeplinkNavigation: MutableStateFlow<CardDeepLink?> = MutableStateFlow(null)

    init {
        viewModelScope.launch {
            // Array indices follow the order of the flows passed to combine
            val state =
                combine(
                    topBarSellerLogoFlow,
                    topBarActionsFlow,
                    flowOf(userRepository.deleteAccount()),
                    deeplinkNavigation,
                    navigateTo,
                    doMandatoryUpdate,
                    doOptionalUpdate,
                    topBarTitleFlow,
                    showLogoutMessage,
                ) {
                    // The casts are unchecked, so adding or reordering a flow above means updating
                    // every index here.
                    MainUiState(
                        topBarActions = it[1] as List<TopBarAction>,
                        seller = it[0] as Seller?,
                        topBarTitle = it[7] as String?,
                        deleteAccount = it[2] as Boolean,
                        deeplinkNavigation = it[3] as CardDeepLink?,
                        navigateTo = it[4] as NavAction?,
                        doMandatoryUpdate = it[5] as Boolean,
                        doOptionalUpdate = it[6] as AndroidConfig?,
                        showLogoutMessage = it[8] as Boolean,
                    )
                }

            // Each combined value replaces the whole state rather than merging into it.
            state.collect { _uiState.update { _ -> it } }
        }
    }

    val scope: CoroutineScope = viewModelScope

    // Waits for a logged-in user before handing the pass over for import
    fun importPkPass(uri: Uri?, fromReferrer: Boolean) {
        // A new call drops any import still waiting for login, so only the most recent uri is
        // handed over.
        importJob?.cancel()
        importJob = viewModelScope.launch {
            // The filter passes only true values, so this body never runs while the user is logged
            // out.
            ContinuationHelper.wrapFlow(userRepo.observeLoggedIn().filter { it }).collect {
                if (fromReferrer) {
                    userRepository.resetPassword()
                    navigateTo.value = NavAction.Action(R.id.PassFragment)
                }
                if (uri != null) {
                    openPassSectionToImport.postValue(uri)
                }
                // Cancelling its own job after the first logged-in emission makes each call act
                // once; later login changes do not repeat the import or the navigation.
                importJob?.cancel()
            }
        }
    }

    fun isReferrerMissing(): Boolean {
        // Reads as missing until markReferrerHandled has stored true, including on a fresh install
        // where the key is absent.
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

    // The clear methods reset one-shot values after the UI has acted on them, so a new collector
    // of uiState does not act on them again.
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
        sharedPreferences.edit()
            .putBoolean(ARG_REFERRER, true).apply()
    }

    fun showLoading() {
        // postValue lets this be called from any thread; the value is applied later on the main
        // thread.
        progressState.postValue(Loading())
    }

    companion object {
        /**
         * This key is persisted in preferences; changing it makes an earlier stored flag read as
         * missing.
         */
        const val ARG_REFERRER = "instal_referrer"
    }

    val showNotificationPermissionPrompt: SingleLiveEvent<Unit> = SingleLiveEvent()
    val invokeRating: SingleLiveEvent<Unit> = SingleLiveEvent()
}
