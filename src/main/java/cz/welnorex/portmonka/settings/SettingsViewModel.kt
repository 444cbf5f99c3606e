/*
 * Builds the settings screen state by merging settings and account data from the repositories with
 * local one-shot signals into a single SettingsUiState that the UI observes through uiState. The
 * public methods either change those local flows or call repositories inside viewModelScope. The
 * merged state is then rebuilt from the new values. Navigation, dialog, social-login and rate-app
 * signals stay set until the UI calls clearNavigation, dismissDialog, clearSocialLogin or
 * dismissRateApp. Analytics calls go through the delegated AnalyticsLogger.
 */
package cz.welnorex.portmonka.settings

import analytics2.AnalyticsLogger
import app.analytics4.AnalyticsEvents
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.data.leaflets.LeafletsRepository
import cz.welnorex.portmonka.data.news.NewsRepository
import cz.welnorex.portmonka.data.promo.PromotionRepository
import cz.welnorex.portmonka.data.settings.SettingsRepository
import cz.welnorex.portmonka.data.store.StoreRepository
import cz.welnorex.portmonka.data.user.SocialAccountEntity
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber as Logger
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.analytics.NavAction

/**
 * AnalyticsLogger is implemented by delegation to analyticsDelegate, so logEvent is called here as
 * if it were a member.
 */
class SettingsViewModel(
    internal val settingsRepository: SettingsRepository,
    internal val cardRepository: CardDao,
    internal val userRepository: UserRepository,
    internal val newsRepository: NewsRepository,
    internal val promotionRepository: PromotionRepository,
    internal val storeRepository: StoreRepository,
    internal val leafletsRepository: LeafletsRepository,
    analyticsDelegate: AnalyticsLogger
) : ViewModel(),
    AnalyticsLogger by analyticsDelegate {

    /**
     * Holds the default SettingsUiState until the combine in init has its first emission.
     */
    private val _uiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = _uiState

    /**
     * A non-null value stays until clearNavigation sets it back to null, so the UI must clear it
     * after acting on it.
     */
    private val navigateToFlow = MutableStateFlow<NavAction?>(null)
    internal val loadingVisibleFlow = MutableStateFlow(false)
    private val invokeSocialLoginFlow = MutableStateFlow<SocialNetwork?>(null)
    /**
     * Carries both failure messages and confirmation prompts such as ACCOUNT_DELETE_ASK;
     * dismissDialog clears it.
     */
    internal val dialogActionFlow = MutableStateFlow<SettingsFailure?>(null)
    private val rateAppFlow = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // The multi-flow combine passes an array, so each cast below depends on the order of
            // this list; for example, index 3 must stay the selected-country flow. hasPassword and
            // isUserAnonymous are read once at init through flowOf, so later changes to them are
            // not reflected. No state is emitted until every flow has produced a value.
            combine(
                settingsRepository.isFullBrightnessSetFlow,
                settingsRepository.notificationsFlow,
                settingsRepository.getUserSocialAccountsFlow(),
                settingsRepository.getSelectedCountryFlow(),
                flowOf(settingsRepository.hasPassword()),
                flowOf(settingsRepository.isUserAnonymous()),
                navigateToFlow,
                loadingVisibleFlow,
                invokeSocialLoginFlow,
                dialogActionFlow,
                rateAppFlow
            ) { element ->
                SettingsUiState(
                    selectedCountry = element[3] as CountryEntity?,
                    activeSocialAccounts = (element[2] as List<SocialAccountEntity>).map { it.provider },
                    invokeSocialLogin = element[8] as SocialNetwork?,
                    passwordChangeVisible = element[4] as Boolean,
                    brightnessOn = element[0] as Boolean,
                    notificationsOn = element[1] as Boolean,
                    anonymousUser = element[5] as Boolean,
                    loadingVisible = element[7] as Boolean,
                    navigateTo = element[6] as NavAction?,
                    dialogAction = element[9] as SettingsFailure?,
                    rateAppRequested = element[10] as Boolean
                )
            }.collect { uiState ->
                _uiState.update { uiState }
            }
        }
    }

    private suspend fun removeSocialNetwork(socialNetwork: SocialNetwork) = removeSocialNetworkConnection(socialNetwork)

    // Public API

    fun onAutoBrightnessCheckChanged() {
        viewModelScope.launch {
            // The current brightnessOn decides the direction: true turns full brightness off,
            // false turns it on.
            if (uiState.value.brightnessOn) {
                settingsRepository.turnOffFullBrightness()
            } else {
                settingsRepository.turnOnFullBrightness()
            }

            // The logged value is the negation of the brightnessOn read here. If it is still true
            // from before the toggle, enabled=false is logged.
            val isBrightnessEnabled = !uiState.value.brightnessOn
            logEvent(tag = "settings_auto_brightness_change", bundle = AnalyticsEvents.enabledBundle(isBrightnessEnabled))
        }
    }

    /**
     * A null token calls failAction at once without showing the loader. Otherwise the loader
     * covers both the add and the profile refresh. The profile refresh runs even when the add
     * fails, and failAction runs only after a non-success result.
     */
    fun onAddSocialResult(token: String?, socialNetwork: SocialNetwork, failAction: () -> Unit) {
        viewModelScope.launch {
            token.let {
                if (it != null) {
                    loadingVisibleFlow.value = true
                    val result = settingsRepository.addSocialAccount(socialNetwork, it)
                    userRepository.updateProfile()
                    loadingVisibleFlow.value = false
                    if (result.isSuccess().not()) failAction()
                } else {
                    failAction()
                }
            }
        }
    }

    fun processFacebookLogin(result: LoginResult) {
        // Failures from here end in the SOCIAL_ADD_FAIL dialog via onAddSocialFailed.
        onAddSocialResult(result.accessToken.token, SocialNetwork.FACEBOOK, ::onAddSocialFailed)
    }

    fun processGoogleLogin(account: GoogleSignInAccount) {
        // idToken can be null, for example when the sign-in was not configured to request it. That
        // case goes straight to the failure dialog.
        onAddSocialResult(account.idToken, SocialNetwork.GOOGLE, ::onAddSocialFailed)
    }

    fun onAddSocialFailed() {
        dialogActionFlow.value = SettingsFailure.SOCIAL_ADD_FAIL
    }

    fun onSocialNetworkToggle(socialNetwork: SocialNetwork) {
        // An already connected network is removed. Otherwise invokeSocialLoginFlow asks the UI to
        // start that provider's login, and the UI then reports back through processFacebookLogin
        // or processGoogleLogin and calls clearSocialLogin.
        if (uiState.value.activeSocialAccounts.contains(socialNetwork)) {
            viewModelScope.launch { removeSocialNetwork(socialNetwork) }
        } else {
            invokeSocialLoginFlow.value = socialNetwork
        }
    }

    fun trackAccountConnect(network: SocialNetwork) {
        logEvent(tag = "settings_account_connect", bundle = bundleOf("account" to network.name))
    }

    fun clearSocialLogin() {
        invokeSocialLoginFlow.value = null
    }

    fun onAboutAppClicked() {
        navigateToFlow.value = NavAction.Action(R.id.toAbout)
    }

    fun navigateToAccountInfo() {
        navigateToFlow.value = NavAction.Action(R.id.action_settings_to_account)
    }

    fun askDeleteAccount() {
        dialogActionFlow.value = SettingsFailure.ACCOUNT_DELETE_ASK
    }

    /**
     * Moves the two-step delete flow from the question to the final confirmation dialog.
     * deleteAccount performs the actual removal.
     */
    fun confirmDeleteAccount() {
        dialogActionFlow.value = SettingsFailure.ACCOUNT_DELETE_CONFIRM
    }

    fun onChangePasswordClick() {
        logEvent(tag = "settings_change_password")
        navigateToFlow.value = NavAction.Action(R.id.action_settings_to_password_change)
    }

    fun dismissDialog() {
        dialogActionFlow.value = null
    }

    fun dismissRateApp() {
        rateAppFlow.value = false
    }

    fun onRateAppClick() {
        logEvent(tag = "settings_rate_app")
        // Stays true until dismissRateApp resets it.
        rateAppFlow.value = true
    }

    fun clearNavigation() {
        navigateToFlow.value = null
    }

    fun deleteAccount() {
        viewModelScope.launch {
            // The loader is turned off after the try/catch, so it hides on both the success and
            // the failure path.
            loadingVisibleFlow.value = true
            try {
                userRepository.deleteAccount()
                navigateToFlow.value = NavAction.Action(R.id.action_freshStart_to_signIn)
            } catch (e: Exception) {
                Logger.e(e)
                dialogActionFlow.value = SettingsFailure.ACCOUNT_DELETE_FAIL
            }
            loadingVisibleFlow.value = false
        }
    }
}
