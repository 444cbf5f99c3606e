/*
 * Holds the login form's state: the email and password LiveData feed validity checks, which drive
 * ValidityState and the accent color for each field. submitLogin reads the current values and
 * launches performLogin in viewModelScope, passing this view model along. Progress is exposed
 * through progressState, and loginFailLiveEvent carries an Int for the fragment to observe.
 */
package cz.welnorex.portmonka.vratnepenize.account.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import validation.emailColor
import validation.isEmail
import validation.isPasswordLongEnough
import validation.passwordColor
import cz.welnorex.portmonka.vratnepenize.core.BaseVM
import loginactions.performLogin
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.launch
import lc.AccountVratnePenizeRepository as AccountRepository
import form.ValidityState
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState

open class LoginVratnePenizeVM(val repository: AccountRepository) : BaseVM(), ProgressAware {

    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)
    val loginFailLiveEvent = SingleLiveEvent<Int>()
    // the prefill lambdas are created but never invoked, so both fields start empty
    val emailLiveData = MutableLiveData("").apply { { value = "tester@mail.example" } }
    val passwordLiveData = MutableLiveData("").apply { { value = "<password>" } }

    private val isPasswordCorrect = passwordLiveData.map { it.isPasswordLongEnough() }
    private val isEmailCorrectLiveData = emailLiveData.map { it.isEmail() }
    val valid = ValidityState(isPasswordCorrect, isEmailCorrectLiveData)

    val emailColorAccentedLiveData = isEmailCorrectLiveData.map { it.emailColor() }
    val passwordColorAccentedLiveData = isPasswordCorrect.map { it.passwordColor() }

    fun submitLogin() {
        // requireNotNull throws IllegalArgumentException on a null value; both fields start as
        // empty strings, so they are non-null unless something sets them to null.
        val email = requireNotNull(emailLiveData.value)
        val password = requireNotNull(passwordLiveData.value)
        viewModelScope.launch {
            performLogin(
                    this@LoginVratnePenizeVM,
                    email,
                    password
            )
        }
    }
}
