package cz.welnorex.portmonka

import cz.welnorex.portmonka.passes.persistence.PassStore

// Coroutine body that removes the archives created for sharing passes.
class ClearPassShareArchivesAction(private val app: App) : suspend (V6.C_2) -> Unit {
    override suspend fun invoke(scope: V6.C_2) {
        // PassStore is looked up from the container on each run, not held by this action.
        val passStore: PassStore = C3.f.m(app).a(PassStore::class, null, null) as PassStore
        passStore.clearPassesDirectory()
    }
}
