package cz.welnorex.portmonka

import cz.welnorex.portmonka.passes.persistence.PassStore
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.get

// Coroutine body that removes the archives created for sharing passes.
class ClearPassShareArchivesAction(private val app: App) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // PassStore is looked up from the container on each run, not held by this action.
        val passStore: PassStore = app.get()
        passStore.clearPassesDirectory()
    }
}
