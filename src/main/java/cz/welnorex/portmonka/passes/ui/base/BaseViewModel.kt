/*
 * Gives view models helpers that subscribe Rx streams with their work on the io scheduler and, for
 * every helper except runCompletable, their callbacks on the main thread. All subscriptions go
 * into one CompositeDisposable, which onCleared disposes. Callbacks default to shared no-op
 * objects, so a caller passes only the callbacks it needs.
 */
package cz.welnorex.portmonka.passes.ui.base

import arch.viewmodel.BaseArchViewModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

abstract class BaseViewModel : BaseArchViewModel() {
    private val compositeDisposable = CompositeDisposable()

    /**
     * The default onError discards errors. Because a handler is given, Rx does not forward these
     * errors to the RxJavaPlugins global error handler.
     */
    protected fun subscribeCompletable(
        completable: Completable,
        onComplete: () -> Unit = NoOpCompletableAction,
        onError: (Throwable) -> Unit = IgnoreCompletableError
    ) {
        // subscribeOn affects the source wherever it sits in the chain, so the work still runs on
        // io even though observeOn comes first.
        compositeDisposable.add(
            completable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(onComplete, onError)
        )
    }

    protected fun <T> subscribeFlowable(
        serviceObservable: Flowable<T>,
        onNext: (T) -> Unit = NoOpFlowableNext,
        onError: (Throwable) -> Unit = IgnoreFlowableError
    ) {
        // Added to the composite so it is disposed in onCleared.
        compositeDisposable.add(
            serviceObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(onNext, onError)
        )
    }

    protected fun <T> subscribeObservable(
        observable: Observable<T>,
        onNext: (T) -> Unit = NoOpNextAction,
        onError: (Throwable) -> Unit = IgnoreErrorConsumer,
        onComplete: () -> Unit = NoOpCompleteAction
    ) {
        compositeDisposable.add(
            observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(onNext, onError, onComplete)
        )
    }

    protected fun <T> subscribeSingle(
        single: Single<T>,
        onSuccess: (T) -> Unit = NoOpSuccessConsumer,
        onError: (Throwable) -> Unit = IgnoreSingleError
    ) {
        compositeDisposable.add(
            single.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(onSuccess, onError)
        )
    }

    /**
     * Unlike the other helpers, both callbacks here run on an io thread, so they must not touch
     * views, and LiveData updates need postValue.
     */
    fun runCompletable(completable: Completable, onComplete: () -> Unit, onError: (Throwable) -> Unit) {
        compositeDisposable.add(
            completable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(onComplete, onError)
        )
    }

    override fun onCleared() {
        super.onCleared()
        // After disposal, CompositeDisposable disposes anything added later at once, so a helper
        // called after onCleared is cancelled immediately.
        compositeDisposable.dispose()
    }
}
