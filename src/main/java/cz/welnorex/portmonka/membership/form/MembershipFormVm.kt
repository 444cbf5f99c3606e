/*
 * View model for the membership form that only exposes a progress state, which starts idle,
 * through ProgressAware.
 */
package cz.welnorex.portmonka.membership.form

import androidx.lifecycle.MutableLiveData
import cz.welnorex.portmonka.core.BaseVM
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState

class MembershipFormVm : BaseVM(), ProgressAware {

    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)
}
