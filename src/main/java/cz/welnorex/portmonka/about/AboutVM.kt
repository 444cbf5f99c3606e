/*
 * Holds a one-shot open-link event and a method that hands it to EventEmitter.reset.
 */
package cz.welnorex.portmonka.about

import cz.welnorex.portmonka.core.BaseVM
import app.analytics.SingleLiveEvent
import app.analytics.EventEmitter

class AboutVM : BaseVM() {

    val openLinkLiveEvent = SingleLiveEvent<Any>()

    fun resetOpenLinkEvent() {
        EventEmitter.reset(openLinkLiveEvent)
    }
}
