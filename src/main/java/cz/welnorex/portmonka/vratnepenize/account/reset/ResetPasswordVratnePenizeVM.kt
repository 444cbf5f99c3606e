/*
 * Holds the reset-password form state: the typed email, whether it passes isEmail, and a color
 * value derived from that check. It also holds one-shot success and failure events, and a progress
 * state that starts idle.
 */
package cz.welnorex.portmonka.vratnepenize.account.reset

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import b8.EmailColorMapper

import cz.welnorex.portmonka.vratnepenize.core.BaseVM

import app.analytics.SingleLiveEvent

import lc.AccountVratnePenizeRepository as Repository
import validation.isEmail

import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState

class ResetPasswordVratnePenizeVM(
    val repository: Repository
) : BaseVM(), ProgressAware {

    override val progressState: MutableLiveData<ProgressState> = MutableLiveData(ProgressIdle)

    val emailLiveData = MutableLiveData("")
    val isEmailCorrectLiveData = emailLiveData.map { it.isEmail() }

    val resetPasswordSuccessfulEvent = SingleLiveEvent<Any>()
    val resetPasswordFailedEvent = SingleLiveEvent<Int>()

    /**
     * Chained from isEmailCorrectLiveData, so each change to emailLiveData flows through isEmail
     * and then EmailColorMapper.
     */
    val emailColorAccentedLiveData = isEmailCorrectLiveData.map(EmailColorMapper)
}
