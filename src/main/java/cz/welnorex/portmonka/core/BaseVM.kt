/*
 * Base view model that subscribes RxJava Completables on the io scheduler and keeps every
 * subscription in one CompositeDisposable, which onCleared clears before the parent cleanup.
 */
package cz.welnorex.portmonka.core

import arch.viewmodel.BaseArchViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

open class BaseVM : BaseArchViewModel() {
    private var compositeDisposable = CompositeDisposable()

    /**
     * Both callbacks run on an io thread because of observeOn, so any LiveData they touch must be
     * posted, not set.
     */
    fun subscribe(completable: Completable, onComplete: () -> Unit, onError: (Throwable) -> Unit) {
        compositeDisposable.add(
            completable
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(onComplete, onError)
        )
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

}
