/*
 * Continuation for HeaderSectionUpdater.collectSubscribers. invokeSuspend records the value the
 * coroutine resumed with, sets the high bit of stateFlags, and calls collectSubscribers again with
 * this object, whose fields carry its state between suspensions.
 */
package app.sessions

class SubscribersContinuation(
    val owner: HeaderSectionUpdater,
    completion: t5.c_2?
) : t5.c_2(completion) {
    var suspendResult: Any? = null
    var stateFlags: Int = 0
    var subscribers: Map<*, *>? = null
    var iterator: Iterator<*>? = null
    var subscriber: f7.a_2? = null
    var snapshot: Map<*, *>? = null
    var tempValue: Any? = null
    var currentKey: DialogAction.Key? = null

    override fun invokeSuspend(suspendResult: Any?): Any? {
        this.suspendResult = suspendResult
        // sign bit marks a resumed call for the suspending function
        stateFlags = stateFlags or 0x80000000.toInt()
        return owner.collectSubscribers(this)
    }
}
