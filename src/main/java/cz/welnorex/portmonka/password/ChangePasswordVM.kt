/*
 * Backs a change-password form with three text fields. Each field feeds a lock-icon style, the
 * button-enabled mediator and finally submitPasswordChange. That method calls the repository
 * inside viewModelScope and emits either the success-dialog event or changeFailLiveEvent,
 * depending on the boolean result. isFormValid needs all three values non-blank and the new
 * password equal to the confirmation. submitPasswordChange itself only checks that the values are
 * non-null.
 */
package cz.welnorex.portmonka.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import cz.welnorex.portmonka.core.BaseVM

import cz.tomatolabs.portmonka.R

import cz.welnorex.portmonka.data.user.UserRepository

import style.FieldStyle

import app.analytics.SingleLiveEvent

import form.FieldChangeObserver

import input.NewPasswordObserver

import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState

import app.analytics.EventEmitter

import kotlinx.coroutines.launch

class ChangePasswordVM(
    private val userRepository: UserRepository
) : BaseVM(), ProgressAware {

    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    val oldPasswordLiveData = MutableLiveData<String>()
    val newPasswordLiveData = MutableLiveData<String>()
    val confirmPasswordLiveData = MutableLiveData<String>()
    val showSuccessDialogLiveEvent = SingleLiveEvent<Any>()

    /**
     * Each style is derived from its own field alone and emits only after that field has received
     * a value and while the style is observed.
     */
    val oldPasswordStyleLiveData: LiveData<FieldStyle> = Transformations.map(oldPasswordLiveData) { getFieldStyle(it) }
    val newPasswordStyleLiveData: LiveData<FieldStyle> = Transformations.map(newPasswordLiveData) { getFieldStyle(it) }
    val confirmPasswordStyleLiveData: LiveData<FieldStyle> = Transformations.map(confirmPasswordLiveData) { getFieldStyle(it) }

    /**
     * Example: null, "" or "   " gives the grey lock and grey colour, and "abc" gives the primary
     * lock and primary colour.
     */
    private fun getFieldStyle(s: String?) =
        if (s.isNullOrBlank())
            FieldStyle(R.drawable.ic_lock_grey, R.color.grey)
        else
            FieldStyle(R.drawable.ic_lock_primary, R.color.colorPrimary)

    /**
     * The old and confirm fields attach FieldChangeObserver with 0 and 1 as the last argument, and
     * the new field attaches NewPasswordObserver. Each observer gets the mediator and this view
     * model, and the mediator reacts to field changes only while it is itself observed.
     */
    val buttonEnabledLiveData = MediatorLiveData<Boolean>().apply {
        addSource(oldPasswordLiveData, FieldChangeObserver(this, this@ChangePasswordVM, 0))
        addSource(newPasswordLiveData, NewPasswordObserver(this, this@ChangePasswordVM))
        addSource(confirmPasswordLiveData, FieldChangeObserver(this, this@ChangePasswordVM, 1))
    }

    val changeFailLiveEvent = SingleLiveEvent<Unit?>()

    private fun showSuccessDialog() {
        EventEmitter.emit(showSuccessDialogLiveEvent)
    }

    /**
     * Example: old "a", new "b", confirm "b" gives true; confirm "c" gives false; any null or
     * blank value gives false.
     */
    fun isFormValid(): Boolean {
        val oldPassword = oldPasswordLiveData.value
        val newPassword = newPasswordLiveData.value
        val confirmedPassword = confirmPasswordLiveData.value

        return oldPassword != null && newPassword != null && confirmedPassword != null &&
                oldPassword.isNotBlank() && newPassword.isNotBlank() && confirmedPassword.isNotBlank() &&
                newPassword == confirmedPassword

    }

    /**
     * The values are read once before launch, so the coroutine sends what the fields held at the
     * moment of the call.
     */
    fun submitPasswordChange() {
        val oldPassword = oldPasswordLiveData.value
        val newPassword = newPasswordLiveData.value
        val confirmedPassword = confirmPasswordLiveData.value

        // If any field is still null, nothing is sent and neither event fires.
        if (oldPassword != null && newPassword != null && confirmedPassword != null) {
            viewModelScope.launch {
                val result = userRepository.resetPassword(newPassword, confirmedPassword, oldPassword)
                // true emits the success-dialog event through showSuccessDialog; false emits
                // changeFailLiveEvent.
                if (result) {
                    showSuccessDialog()
                } else {
                    EventEmitter.emit(changeFailLiveEvent)
                }
            }
        }
    }

}
