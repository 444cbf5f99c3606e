/*
 * Singleton state with a Nothing payload, assignable to any SyncState<T>.
 */
package cz.welnorex.portmonka.data.general

data object Synchronised : SyncState<Nothing>()
