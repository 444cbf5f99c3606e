/*
 * Holds the state of a page-viewing screen (the URL to load, a loading flag and a one-shot error
 * event), each updated with postValue so callers on any thread can change it and observers receive
 * it on the main thread.
 */
package cz.welnorex.portmonka.webview

import androidx.lifecycle.MutableLiveData
import cz.welnorex.portmonka.core.BaseVM
import app.analytics.SingleLiveEvent

class GoPayWebViewVM : BaseVM() {

    private val url = MutableLiveData<String>()

    /**
     * Starts as true so that observers see the page as loading before hidePageLoading first runs.
     */
    private val pageLoading = MutableLiveData<Boolean>(true)

    private val showErrorSnackbar = SingleLiveEvent<Unit>()

    fun hidePageLoading() {
        pageLoading.postValue(false)
    }

    fun getPageLoading(): MutableLiveData<Boolean> {
        return pageLoading
    }

    fun getShowErrorSnackbar(): SingleLiveEvent<Unit> {
        return showErrorSnackbar
    }

    fun getUrl(): MutableLiveData<String> {
        return url
    }

    fun dismissErrorSnackbar() {
        showErrorSnackbar.postValue(null)
    }

    // Re-posts the current URL so that observers load it again.
    fun reload() {
        // Posts null if no URL has been set yet.
        this.url.postValue(url.value);
    }

    fun showPageLoading() {
        pageLoading.postValue(true)
    }
}
