/*
 * Holds the registration form: three text fields and two consent checkboxes feed per-field
 * validity LiveData, which combine into ValidityState and map to accent colors.
 * handleRegistrationResult turns an API result into either a success event plus an analytics
 * event, or a failure event carrying an error string id. The two open methods emit string resource
 * ids on openUrlLiveEvent.
 */
package cz.welnorex.portmonka.vratnepenize.account.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import ad.Resource as ApiResult
import validation.isEmail
import validation.isRegistrationPasswordValid
import validation.registrationEmailColor
import validation.registrationPasswordColor
import validation.repeatPasswordColor
import cz.welnorex.portmonka.vratnepenize.core.BaseVM
import cz.welnorex.portmonka.vratnepenize.net.model.RegistrationResponse
import resources.StringIds
import app.analytics.SingleLiveEvent
import lc.AccountVratnePenizeRepository as AccountRepository
import form.ValidityState
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState

class RegistrationVM(val repository: AccountRepository) : BaseVM(), ProgressAware {

    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)
    val emailLiveData = MutableLiveData("")
    val passwordLiveData = MutableLiveData("")
    val passwordRepeatLiveData = MutableLiveData("")
    /**
     * These have no initial value, so each checkbox state stays null until it is first set.
     */
    val businessAgreementCheckedLiveData = MutableLiveData<Boolean>()
    val personalDataCheckedLiveData = MutableLiveData<Boolean>()
    val showSwitchLinkUnderLine = MutableLiveData(true)
    val registrationSuccessfulEvent = SingleLiveEvent<Any>()
    val registerFailLiveEvent = SingleLiveEvent<Int>()
    val openUrlLiveEvent = SingleLiveEvent<Int>()

    private val isEmailCorrect = emailLiveData.map { it.isEmail() }
    private val isPasswordCorrect = passwordLiveData.map { it.isRegistrationPasswordValid() }
    /**
     * switchMap re-subscribes to the repeat field whenever the password changes, so the match is
     * rechecked from either side. For example, password "abc1" with repeat "abc1" gives true;
     * editing the password to "abc2" recomputes it to false.
     */
    private val isRepeatPasswordPasswordCorrect = passwordLiveData.switchMap { passwordRepeatLiveData.map { it.isRepeatPasswordMatching() } }
    val valid = ValidityState(isEmailCorrect, isPasswordCorrect, isRepeatPasswordPasswordCorrect, businessAgreementCheckedLiveData, personalDataCheckedLiveData)
    val emailColorAccentedLiveData = isEmailCorrect.map { it.registrationEmailColor() }
    val passwordColorAccentedLiveData = isPasswordCorrect.map { it.registrationPasswordColor() }
    val repeatedPasswordColorAccentedLiveData = isRepeatPasswordPasswordCorrect.map { it.repeatPasswordColor() }

    /**
     * Empty input never matches. The check is recomputed when either password field changes.
     */
    private fun String.isRepeatPasswordMatching(): Boolean = isNotEmpty() && this == passwordLiveData.value

    fun handleRegistrationResult(result: ApiResult<*>) {
        // Both casts assume a Success whose data is a RegistrationResponse; any other result
        // throws ClassCastException here.
        val response = (result as ApiResult.Success).data as RegistrationResponse
        if (response.isSuccess) {
            // postValue allows this to run off the main thread; the fresh Any only acts as a
            // signal.
            registrationSuccessfulEvent.postValue(Any())
            trackEvent("return_money_register")
        } else {
            registerFailLiveEvent.postValue(StringIds.error_api)
        }
    }

    // open business agreement url
    fun openBusinessAgreement() {
        // Setting value directly requires the main thread, unlike postValue above.
        openUrlLiveEvent.value = StringIds.business_agreement_url
    }

    // open gdpr url
    fun openGdprPage() {
        openUrlLiveEvent.value = StringIds.gdpr_url
    }
}
