/*
 * Wraps one value of type T as a SyncState of the same type.
 */
package cz.welnorex.portmonka.data.general

class ValueHolder<T>(val what: T) : SyncState<T>()
