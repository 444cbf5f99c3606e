/*
 * Sealed base type for synchronization states, covariant in the payload T.
 */
package cz.welnorex.portmonka.data.general

sealed class SyncState<out T>
