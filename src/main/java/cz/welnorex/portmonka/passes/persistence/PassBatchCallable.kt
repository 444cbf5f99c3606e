package cz.welnorex.portmonka.passes.persistence

import java.util.concurrent.Callable
import app.pass.db.PassEntity

class PassBatchCallable(
    @JvmField val passes: List<PassEntity>?,
    @JvmField val repository: PassRepository,
) : Callable<Any> {

    override fun call(): Any {
        // A null list throws NullPointerException when call() runs, not when the object is built.
        val passes = this.passes!!
        // Every pass is refreshed on the same scheduler. An empty list gives an empty list of
        // completables.
        val completables = passes.map { pass ->
            val completable = repository.refreshPassFile(pass)
            val scheduler = j5.a_2.b
            B7.a_2.l(scheduler, "scheduler is null")
            X4.j(X4.l(completable, scheduler))
        }
        return X4.h(completables)
    }
}
