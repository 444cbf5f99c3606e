/*
 * Drives a settings screen: on creation it loads flags, linked social accounts and the selected
 * country from SettingsRepository into LiveData fields the screen observes, and keeps following
 * country changes. Toggling Google or Facebook either fires a login event from BaseSocialVM or
 * removes the linked account. Login results come back through the overridden callbacks, which call
 * connectSocial. That method shows progress while the repository call runs and, on success,
 * refreshes events through EventRepository.
 */
package cz.welnorex.portmonka.settings

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.settings.SettingsRepository
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import cz.tomatolabs.portmonka.R
import cz.welnorex.portmonka.cards.base.social.BaseSocialVM
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.data.user.SocialAccountEntity
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import eventdata.EventRepository
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import extensions.fire
import app.analytics4.AnalyticsEvents as Analytics
import carddata.CardRepository
import java.util.Locale

class SettingsVM(
    private val settingsRepository: SettingsRepository,
    private val eventRepository: EventRepository,
    private val cardRepository: CardRepository
) : BaseSocialVM(), ProgressAware {

    /**
     * Starts idle; showProgress and hideProgress in connectSocial move it away from and back to
     * idle around the repository call.
     */
    override val progressState: MutableLiveData<ProgressState> = MutableLiveData(ProgressIdle)

    /**
     * Set only after setCountry accepts the id, so an unknown id leaves the previous value in
     * place.
     */
    private var selectedCountry: CountryEntity? = null
    val showChangePassword = MutableLiveData<Boolean>()
    val autoBrightnessCheckedLiveData = MutableLiveData<Boolean>()
    val notificationsCheckedLiveData = MutableLiveData<Boolean>()
    val googleCheckedLiveData = MutableLiveData<Boolean>()
    val facebookCheckedLiveData = MutableLiveData<Boolean>()
    val languageLiveData = MutableLiveData<String>()
    val rateAppEvent = SingleLiveEvent<Any>()
    val socialRemoveFailEvent = SingleLiveEvent<Any>()
    val showExtendedSettings = MutableLiveData<Boolean>()

    val notificationChangeFailEvent = SingleLiveEvent<Any>()

    val languageChangeFailEvent = SingleLiveEvent<Any>()

    /**
     * Only sets providers it finds to true and never writes false, so a provider missing from the
     * list, or a null list, leaves its LiveData at whatever it held, initially null.
     */
    private fun updateSocialStates(socialAccounts: List<SocialAccountEntity>?) {
        socialAccounts?.forEach {
            when (it.provider) {
                SocialNetwork.GOOGLE -> googleCheckedLiveData.value = true
                SocialNetwork.FACEBOOK -> facebookCheckedLiveData.value = true
                else -> Unit
            }
        }
    }

    private fun trackSocialConnect(network: SocialNetwork) =
        trackEvent("settings_account_connect", bundleOf("account" to network.name))

    private fun trackNotificationsChange(checked: Boolean) =
        trackEvent("settings_notifications_change", Analytics.notificationsBundle(checked))

    /**
     * Id 1 gives "CS" and id 2 gives "SK"; any other id throws IllegalStateException through
     * error(), which ends the init coroutine and its collection.
     */
    private fun setCountry(country: CountryEntity) {
        when (country.id) {
            1L -> languageLiveData.value = "cs".toUpperCase(Locale.getDefault())
            2L -> languageLiveData.value = "sk".toUpperCase(Locale.getDefault())
            else -> error("Unknown country code")
        }
        selectedCountry = country
    }

    /**
     * A null token fires socialAddFailEvent and returns before any progress is shown, and
     * failAction is not called on that path.
     */
    fun connectSocial(network: SocialNetwork, token: String?, failAction: () -> Unit) {
        viewModelScope.launch {
            if (token == null) {
                socialAddFailEvent.fire()
                return@launch
            }

            showProgress(R.string.settings_saving_social)

            val result = settingsRepository.addSocialAccount(network, token)

            // Progress is hidden before branching, so both success and failure leave the screen
            // idle.
            hideProgress()

            when (result.isSuccess) {
                true -> eventRepository.refreshEvents()
                false -> {
                    socialAddFailEvent.fire()
                    failAction()
                }
            }
        }
    }

    /**
     * Acts on the current switch value: true fires the login event, false starts removal with a
     * lambda that sets the switch back to true, and null, before any state is loaded, does
     * nothing.
     */
    fun toggleFacebook() {
        when (facebookCheckedLiveData.value) {
            true -> facebookLoginEvent.fire()
            false -> viewModelScope.launch {
                removeSocialAccount(SocialNetwork.FACEBOOK) { facebookCheckedLiveData.value = true }
            }
            null -> Unit
        }
    }

    fun toggleGoogle() {
        when (googleCheckedLiveData.value) {
            true -> googleLoginEvent.fire()
            false -> viewModelScope.launch {
                removeSocialAccount(SocialNetwork.GOOGLE) { googleCheckedLiveData.value = true }
            }
            null -> Unit
        }
    }

    fun onRateApp() {
        trackEvent("settings_rate_app")
        rateAppEvent.fire()
    }

    /**
     * The reads run in order on one coroutine, and collect never returns while the country flow
     * stays open, so it must stay last or later steps would not run.
     */
    init {
        viewModelScope.launch {
            showExtendedSettings.value = !settingsRepository.isExtendedSettingsHidden()
            showChangePassword.value = settingsRepository.isChangePasswordAvailable()
            updateSocialStates(settingsRepository.getSocialAccounts())
            autoBrightnessCheckedLiveData.value = settingsRepository.isAutoBrightnessEnabled()
            notificationsCheckedLiveData.value = settingsRepository.isNotificationsEnabled()

            settingsRepository.getSelectedCountry().collect { setCountry(it) }
        }
    }

    /**
     * The failure action resets the Facebook switch to false, so the screen matches the unlinked
     * account.
     */
    override fun onFacebookResult(loginResult: t1.f_2) {
        connectSocial(SocialNetwork.FACEBOOK, loginResult.a.s) {
            trackSocialConnect(SocialNetwork.FACEBOOK)
            facebookCheckedLiveData.value = false
        }
    }

    /**
     * A cancelled or failed login resets the switch so it does not show a link that was never
     * made.
     */
    override fun onFacebookFailure() {
        facebookCheckedLiveData.value = false
    }

    /**
     * The Google ID token is used as the token, and a null token follows connectSocial's early
     * failure path.
     */
    override fun onGoogleResult(account: GoogleSignInAccount) {
        connectSocial(SocialNetwork.GOOGLE, account.idToken) {
            trackSocialConnect(SocialNetwork.GOOGLE)
            googleCheckedLiveData.value = false
        }
    }

    override fun onGoogleFailure() {
        googleCheckedLiveData.value = false
    }

}
