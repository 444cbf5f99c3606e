package cz.welnorex.portmonka.passes.persistence

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import app.pass.db.PassEntity

class PassBatchCallable(
    @JvmField val passes: List<PassEntity>?,
    @JvmField val repository: PassRepository,
) : Callable<Completable> {

    override fun call(): Completable {
        // A null list throws NullPointerException when call() runs, not when the object is built.
        val passes = this.passes!!
        // Every pass is unregistered on the same scheduler, and a failure is ignored. An empty list
        // gives an empty list of completables.
        val completables = passes.map { pass ->
            val completable = repository.unregisterDevice(pass)
            val scheduler = Schedulers.io()
            completable.subscribeOn(scheduler).onErrorComplete()
        }
        return Completable.merge(completables)
    }
}
