package tasks

import cz.welnorex.portmonka.data.general.GeneralRepository
import org.koin.core.scope.Scope

/**
 * First-run work on a newly created database: stores the default countries and the empty device
 * row that the user and device tables refer to.
 */
class DelayedTaskHolder(private val scope: Scope) : Runnable {
    override fun run() {
        val generalRepository: GeneralRepository = scope.get()
        generalRepository.clearCache()
        generalRepository.clearToken()
    }
}
