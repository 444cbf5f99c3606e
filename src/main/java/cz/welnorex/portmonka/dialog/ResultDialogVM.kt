/*
 * Holds what a result dialog displays and signals when it should close. showResult sets the image,
 * title, message and button text together through LiveData.value, so it must run on the main
 * thread. closeDialog emits a one-shot event that the screen consumes once.
 */
package cz.welnorex.portmonka.dialog

import androidx.lifecycle.MutableLiveData
import cz.welnorex.portmonka.core.BaseVM
import app.analytics.emit
import app.analytics.SingleLiveEvent

class ResultDialogVM : BaseVM() {
    val imageResourceLiveData = MutableLiveData<Int>()
    val titleResourceLiveData = MutableLiveData<String>()
    val messageResourceLiveData = MutableLiveData<String>()
    val buttonTextResourceLiveData = MutableLiveData<String>()

    val closeDialogLiveEvent = SingleLiveEvent<Any>()

    fun showResult(imageRes: Int, titleRes: String, subtitleRes: String, buttonText: String) {
        imageResourceLiveData.value = imageRes
        titleResourceLiveData.value = titleRes
        // The subtitle argument fills the message field.
        messageResourceLiveData.value = subtitleRes
        buttonTextResourceLiveData.value = buttonText
    }

    fun closeDialog() {
        closeDialogLiveEvent.emit()
    }
}
