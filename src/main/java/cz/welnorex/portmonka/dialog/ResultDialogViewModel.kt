/*
 * Keeps the result dialog's content in four LiveData fields for the layout to observe, and sends a
 * close event that the fragment answers by dismissing itself.
 */
package cz.welnorex.portmonka.dialog

import app.analytics.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ResultDialogViewModel : ViewModel() {
    val imageResourceLiveData = MutableLiveData<Int>()
    val titleResourceLiveData = MutableLiveData<String>()
    val messageResourceLiveData = MutableLiveData<String>()
    val buttonTextResourceLiveData = MutableLiveData<String>()

    /**
     * Each call to closeDialog emits a fresh Any as the event value.
     */
    val closeDialogLiveEvent = SingleLiveEvent<Any>()

    fun closeDialog() {
        closeDialogLiveEvent.setValue(Any())
    }

    fun setDialogContent(
        imageResource: Int, titleRes: String, subtitleRes: String, buttonText: String
    ) {
        // Assigning to value needs the main thread; setDialogContent is called from the fragment's
        // onCreate.
        imageResourceLiveData.value = imageResource
        titleResourceLiveData.value = titleRes
        messageResourceLiveData.value = subtitleRes
        buttonTextResourceLiveData.value = buttonText
    }
}
