/*
 * View model for an update screen that holds an observable title, message and contact-us flag plus
 * two one-shot events, and requestAppUpdate only fires an event, leaving the update itself to its
 * observer.
 */
package cz.welnorex.portmonka.update

import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.update.UpdateRepository
import cz.welnorex.portmonka.data.user.UserRepository
import app.analytics.SingleLiveEvent
import androidx.lifecycle.MutableLiveData

class UpdateVM(
    private val updateRepository: UpdateRepository,
    private val userRepository: UserRepository)
    : BaseVM()
{
    val showContactUs = MutableLiveData(false)
    val updateTitle = MutableLiveData("")
    val updateMessage = MutableLiveData("")

    val contactSupportLiveEvent = SingleLiveEvent<Long>()
    val updateAppLiveEvent = SingleLiveEvent<Any>()

    fun requestAppUpdate() {
        // The payload is a fresh Any because observers only need to know that the event fired.
        updateAppLiveEvent.postValue(Any())
    }
}
