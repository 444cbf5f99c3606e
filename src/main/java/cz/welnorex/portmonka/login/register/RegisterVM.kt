/*
 * Holds the registration form state and the social registration flow. Password, repeated password,
 * email validity and the mandatory-terms flag are combined through MediatorLiveData into
 * inputCorrectLiveData. A successful Facebook or Google sign-in first tracks a "register" event
 * and then calls verifyTerms. onTermsRequired navigates to the terms screen with the login type.
 * onTermsAccepted registers through the user repository inside socialLaunch. Three SingleLiveEvent
 * fields carry outcomes to the observing screen.
 */
package cz.welnorex.portmonka.login.register

import app.analytics4.AnalyticsEvents as Analytics
import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import color.AccentColor
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.analytics.NavAction
import app.analytics.SingleLiveEvent
import cz.welnorex.portmonka.login.base.BaseLoginVM
import cz.welnorex.portmonka.login.base.LoginType
import cz.welnorex.portmonka.login.terms.TermsAcceptedData
import cz.tomatolabs.portmonka.R
import facebook.FacebookLoginResult
import mapper.ColorMapper
import cz.welnorex.portmonka.net.model.profile.Term
import cz.welnorex.portmonka.passes.persistence.PassRepository
import terms.TermArgs
import terms.TermsHolder
import cz.welnorex.portmonka.data.user.UserRepository

class RegisterVM(userRepo: UserRepository, passRepository: PassRepository):
        BaseLoginVM(userRepo, passRepository), TermsHolder {

    val passwordRepeatLiveData = MutableLiveData("").apply {
        // Prefill for testing; created but never invoked
        val prefill: () -> Unit = { value = "1111111" }
    }

    /**
     * Each source passes its own new value and reads the other field's current value, so a change
     * on either side is re-checked. For example, password "abc" with repeat "" gives false, and
     * once the repeat becomes "abc" it gives true.
     */
    private val passwordRepeatCorrectLiveData = MediatorLiveData<Boolean>().apply {
        addSource(passwordLiveData) { value = isPasswordRepeatMatching(it, passwordRepeatLiveData) }
        addSource(passwordRepeatLiveData) { value = isPasswordRepeatMatching(it, passwordLiveData) }
    }

    val passwordRepeatColorAccentedLiveData: LiveData<AccentColor> =
        Transformations.map(passwordRepeatCorrectLiveData, ColorMapper::grey)

    private val areMandatoryTermsChecked = MutableLiveData(false)

    /**
     * isPasswordCorrectLiveData is not a source here, so a change to it is only reflected when one
     * of these three sources emits.
     */
    val inputCorrectLiveData = MediatorLiveData<Boolean>().apply {
        addSource(passwordRepeatCorrectLiveData) { value = isFormValid() }
        addSource(isEmailCorrectLiveData) { value = isFormValid() }
        addSource(areMandatoryTermsChecked) { value = isFormValid() }
    }

    val registrationSuccessfulEvent = SingleLiveEvent<Any>()

    val socialLoginSuccessfulEvent = SingleLiveEvent<Any>()

    val registerFailLiveEvent = SingleLiveEvent<Any>()

    /**
     * A null or empty repeat never matches, even when the password is also empty.
     */
    fun isPasswordRepeatMatching(p: String, passwordRepeatLiveData: LiveData<String>): Boolean {
        val repeatPass = passwordRepeatLiveData.value ?: ""
        return repeatPass.isNotEmpty() && p == repeatPass
    }

    /**
     * Each flag must be exactly true, and a null value counts as false. Only when all three pass
     * does the repeat match decide the result.
     */
    fun isFormValid(): Boolean =
        when (isEmailCorrectLiveData.value == true && isPasswordCorrectLiveData.value == true && areMandatoryTermsChecked.value == true) {
            true -> passwordRepeatCorrectLiveData.value == true
            else -> false
        }

    private val terms = ObservableArrayList<Term>()
    override fun termList(): ObservableArrayList<Term> = terms
    /**
     * This returns the same LiveData that feeds inputCorrectLiveData, so a change made through
     * TermsHolder re-evaluates form validity.
     */
    override fun mandatoryTermsChecked(): MutableLiveData<Boolean> = areMandatoryTermsChecked


    override fun onTermClick(term: Term) {
        super.onTermClick(term)
        // A term without a url opens no page beyond whatever the superclass does.
        term.url?.let { openWeb.value = it }
    }

    override fun onFacebookLoginUnsuccessful() {
        Log.d("Social", "onFacebookLoginUnsuccessful")
    }
    override fun onFacebookLoginSuccessful(it: FacebookLoginResult) {
        LoginType.FACEBOOK.let { type ->
            trackEvent("register", Analytics.loginTypeLabel(type.type))
            // The Facebook access token string and the login type are passed on, and the analytics
            // event has already been tracked.
            verifyTerms(
                info = "facebook",
                accessToken = it.accessToken.token,
                loginType = type
            )
        }
    }

    override fun onGoogleLoginUnsuccessful() {
        Log.d("Social", "onGoogleLoginUnsuccessful")
    }
    override fun onGoogleLoginSuccessful(acc: GoogleSignInAccount) {
        LoginType.GOOGLE.let { type ->
            trackEvent("register", Analytics.loginTypeLabel(type.type))
            verifyTerms(
                info ="google",
                accessToken = acc.q,
                loginType = type
            )
        }
    }

    /**
     * The login type travels in the bundle. onTermsAccepted later branches on data.type.
     */
    override fun onTermsRequired(type: LoginType) {
        TermArgs(type).asBundle().also {
            navigate(
                NavAction(
                    it,
                    R.id.action_register_to_termFragment
                )
            )
        }
    }

    override fun onTermsAccepted(data: TermsAcceptedData) {
        // Only FACEBOOK and GOOGLE register; any other type does nothing.
        when (data.type) {
            LoginType.FACEBOOK ->
                socialLaunch(LoginType.FACEBOOK) {
                    // The token comes from the inherited accessToken field and not from data, so
                    // that field must already be set when terms are accepted. Only gdprAgreed is
                    // taken from data.
                    userRepo.registerWithFacebook(accessToken, versionName, data.gdprAgreed)
                }
            LoginType.GOOGLE ->
                socialLaunch(LoginType.GOOGLE) {
                    // This uses the inherited googleSignInAccount field together with gdprAgreed
                    // from the accepted data.
                    userRepo.registerWithGoogle(googleSignInAccount, versionName, data.gdprAgreed)
                }
            else -> Unit
        }
    }
}
