package base

import diff.DiffItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Base of the repositories: the dispatcher their network and database work runs on, and the
 * merge of a list from the backend into the stored rows.
 */
abstract class BaseRepository {

    open val dispatcher: CoroutineDispatcher = Dispatchers.IO

    open val databaseDispatcher: CoroutineDispatcher = Dispatchers.IO

    companion object {
        /**
         * Brings [stored] in line with [remote]: a remote item with no stored row of its id, or
         * whose stored row is not identical to it, is mapped and inserted; a stored row whose id
         * the remote list no longer has is deleted. [onDone] runs last, also when nothing changed.
         */
        @JvmStatic
        fun <R, E : DiffItem<R>> diffLists(
            remote: List<R>,
            stored: List<E>,
            map: (R) -> E,
            insert: (List<E>) -> Unit,
            delete: (List<E>) -> Unit,
            onDone: () -> Unit,
        ) {
            val storedById = stored.associateBy { it.id }
            val remoteIds = HashSet<Long>()
            val toInsert = ArrayList<E>()
            for (item in remote) {
                val entity = map(item)
                remoteIds.add(entity.id)
                val existing = storedById[entity.id]
                if (existing == null || !existing.isIdentical(item)) {
                    toInsert.add(entity)
                }
            }
            val toDelete = stored.filter { it.id !in remoteIds }
            if (toDelete.isNotEmpty()) delete(toDelete)
            if (toInsert.isNotEmpty()) insert(toInsert)
            onDone()
        }
    }
}
