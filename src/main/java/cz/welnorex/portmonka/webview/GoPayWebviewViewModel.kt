/*
 * Holds the loading flag, URL and one-off close event for the payment WebView. Values are set with
 * postValue, so they can be updated from any thread.
 */
package cz.welnorex.portmonka.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.SingleLiveEvent

class GoPayWebviewViewModel : ViewModel() {

    val url = MutableLiveData<String>()
    val pageLoading = MutableLiveData(true)
    val showErrorSnackbar = SingleLiveEvent<Unit?>()


    fun hidePageLoading() {
        pageLoading.postValue(false)
    }

    fun clearErrorSnackbar() {
        showErrorSnackbar.postValue(null)
    }

    fun reloadPage() {
        // Posting the current value again notifies observers with the same URL.
        url.postValue(url.value)
    }

    fun showPageLoading() {
        pageLoading.postValue(true)
    }
}
