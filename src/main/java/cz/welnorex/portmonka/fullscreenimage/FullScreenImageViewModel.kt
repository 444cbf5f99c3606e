/*
 * Backs a full-screen image screen: showImage publishes the url from the navigation args, and
 * popBackStack emits a one-shot event asking the screen to go back.
 */
package cz.welnorex.portmonka.fullscreenimage

import androidx.lifecycle.MutableLiveData
import cz.welnorex.portmonka.core.BaseVM
import app.analytics.emit
import app.analytics.SingleLiveEvent

class FullScreenImageViewModel : BaseVM() {
    val pageImgLiveData = MutableLiveData<String>()
    val popBackStackEvent = SingleLiveEvent<Any>()

    fun showImage(args: FullScreenImageFragmentArgs) {
        pageImgLiveData.value = args.url
    }

    fun popBackStack() {
        popBackStackEvent.emit()
    }

}
