/*
 * Holds the class name, message and stack trace of an error for a screen to show. showError
 * replaces all three at once, and any null argument sets its field to null.
 */
package cz.welnorex.portmonka.error

import androidx.lifecycle.MutableLiveData
import cz.welnorex.portmonka.core.BaseVM

class ErrorVM : BaseVM() {
    val cls = MutableLiveData<String>()
    val message = MutableLiveData<String>()
    val stackTrace = MutableLiveData<String>()

    fun showError(cls: String?, message: String?, stackTrace: String?) {
        this.cls.value = cls
        this.message.value = message
        this.stackTrace.value = stackTrace
    }
}
