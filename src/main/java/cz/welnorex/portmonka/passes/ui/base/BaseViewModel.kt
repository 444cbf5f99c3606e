package cz.welnorex.portmonka.passes.ui.base

import arch.viewmodel.BaseArchViewModel
import java.util.Objects
import kd.g_2
import kd.p_2
import kd.v_2
import md.b_2
import sd.j_2
import td.f_2
import td.m_2

/**
 * Every helper adds its subscriber to one composite, so onCleared disposes all of them together.
 */
abstract class BaseViewModel : BaseArchViewModel() {
    private val compositeDisposable = b_2()

    /**
     * An omitted onError drops the failure without notice.
     */
    protected fun subscribeCompletable(
        completable: kd.b_2,
        onComplete: () -> Unit = NoOpCompletableAction,
        onError: (Throwable) -> Unit = IgnoreCompletableError
    ) {
        compositeDisposable.b(
            j_2(completable, ld.a_2.a())
                .j(de.a_2.b)
                .h(onComplete, onError)
        )
    }

    protected fun <T> subscribeFlowable(
        serviceObservable: g_2<T>,
        onNext: (T) -> Unit = NoOpFlowableNext,
        onError: (Throwable) -> Unit = IgnoreFlowableError
    ) {
        val mainThread = ld.a_2.a()
        val bufferSize = g_2.o
        pd.b_2.a(bufferSize, "bufferSize")
        val observedOn = td.g_2(serviceObservable, mainThread, false, bufferSize)
        val scheduler = de.a_2.b
        // Fails at once with a named NullPointerException instead of later inside the chain.
        Objects.requireNonNull(scheduler, "scheduler is null")
        // requests are only scheduled when the source is a td.b_2
        val subscribedOn = m_2(observedOn, scheduler, (observedOn as Any) !is td.b_2<*>)
        val onSubscribe = f_2.INSTANCE
        Objects.requireNonNull(onSubscribe, "onSubscribe is null")
        val subscriber = zd.a_2<T>(onNext, onError, pd.a_2.b, onSubscribe)
        subscribedOn.a(subscriber)
        // Added after subscribing so the composite can dispose it in onCleared.
        compositeDisposable.b(subscriber)
    }

    protected fun <T> subscribeObservable(
        observable: p_2<T>,
        onNext: (T) -> Unit = NoOpNextAction,
        onError: (Throwable) -> Unit = IgnoreErrorConsumer,
        onComplete: () -> Unit = NoOpCompleteAction
    ) {
        val mainThread = ld.a_2.a()
        val bufferSize = g_2.o
        pd.b_2.a(bufferSize, "bufferSize")
        val subscribedOn = vd.l_2(observable, mainThread, false, bufferSize).c(de.a_2.b)
        val observer = rd.f_2<T>(onNext, onError, onComplete, pd.a_2.c)
        subscribedOn.a(observer)
        compositeDisposable.b(observer)
    }

    /**
     * Both callbacks default to no-ops, so a caller may pass only the single.
     */
    protected fun <T> subscribeSingle(
        single: v_2<T>,
        onSuccess: (T) -> Unit = NoOpSuccessConsumer,
        onError: (Throwable) -> Unit = IgnoreSingleError
    ) {
        val scheduled = single.g(ld.a_2.a()).i(de.a_2.b)
        val observer = rd.c_2<T>(onSuccess, onError)
        scheduled.b(observer)
        compositeDisposable.b(observer)
    }

    /**
     * Unlike subscribeCompletable, this subscribes and observes on de.a_2.b, and both callbacks
     * are required.
     */
    fun runCompletable(completable: kd.b_2, onComplete: () -> Unit, onError: (Throwable) -> Unit) {
        val scheduler = de.a_2.b
        Objects.requireNonNull(scheduler, "scheduler is null")
        compositeDisposable.b(j_2(completable, scheduler).j(scheduler).h(onComplete, onError))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription added by the helpers in this class.
        compositeDisposable.d()
    }
}
