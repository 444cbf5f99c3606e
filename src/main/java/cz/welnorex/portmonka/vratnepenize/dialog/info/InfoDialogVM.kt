/*
 * Holds the info dialog's chosen type as LiveData and a one-shot close event, which the fragment
 * observes in order to dismiss itself.
 */
package cz.welnorex.portmonka.vratnepenize.dialog.info

import androidx.lifecycle.MutableLiveData
import cz.welnorex.portmonka.vratnepenize.core.BaseVM
import app.analytics.emit as trigger
import app.analytics.SingleLiveEvent

class InfoDialogVM : BaseVM() {
    val closeDialogLiveEvent = SingleLiveEvent<Any>()
    val dialogType = MutableLiveData<InfoDialogType>()

    fun setDialogType(type: InfoDialogType) {
        this.dialogType.value = type
    }
    /**
     * Emits the close event, which carries no value.
     */
    fun clearCloseDialogEvent() {
        closeDialogLiveEvent.trigger()
    }
}
