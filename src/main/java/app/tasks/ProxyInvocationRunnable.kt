/*
 * Runs one of two jobs, with the kind fixed by which public constructor is used. The
 * DelegatingExecutor constructor hands the callback to the executor's delegate, wrapped so its
 * DelegatingFuture gets completed. The BillingClientWrapper constructor builds, by reflection, a
 * query-parameters object for a product type and invokes the client's query method with a dynamic
 * listener proxy that carries the product type and callback. Every reflective step sits under
 * FensaTixTracker guards, so a failure is recorded and does not leave run.
 */
package app.tasks

import app.fensatix.FensaTixTracker
import billing.BillingClientWrapper
import billing.PurchaseUtils
import java.lang.reflect.Proxy

class ProxyInvocationRunnable private constructor(
    val kind: Int,
    val callback: Runnable,
    val owner: Any?,
    val state: Any?
) : Runnable {

    /**
     * Each constructor maps its argument types to a kind, which keeps callers from pairing a kind
     * with the wrong casts in run.
     */
    constructor(owner: DelegatingExecutor, callback: Runnable, state: DelegatingFuture.Completer) :
        this(0, callback, owner, state)

    constructor(owner: BillingClientWrapper, state: PurchaseUtils.ProductType, callback: Runnable) :
        this(1, callback, owner, state)

    override fun run() {
        val currentCallback = callback
        val argsHolder = state
        val targetInstance = owner

        when (kind) {
            0 -> {
                val vm = targetInstance as DelegatingExecutor
                // ViewCallbackRunnable kind 0 sets the completer's future to null after the
                // callback returns, or to its exception if it throws.
                vm.delegate.execute(
                    ViewCallbackRunnable(0, currentCallback, argsHolder as DelegatingFuture.Completer)
                )
            }
            else -> {
                val proxyHandler = targetInstance as BillingClientWrapper
                val holder = argsHolder as PurchaseUtils.ProductType
                if (!FensaTixTracker.isCrashed(BillingClientWrapper::class.java)) {
                    try {
                        val stateClass = proxyHandler.listenerClass
                        // The proxy implements listenerClass, and its handler receives the product
                        // type and the callback, so listener calls can reach the callback.
                        val dynamicProxy = Proxy.newProxyInstance(
                            stateClass.classLoader,
                            arrayOf(stateClass),
                            proxyHandler.Handler(arrayOf<Any>(holder, currentCallback))
                        )

                        val delegateGetter = proxyHandler.clientClass
                        val delegateSetter = proxyHandler.queryMethod
                        // This guard checks the wrapper instance, while the outer guard checks the
                        // class, so a crash recorded for either stops the matching step.
                        val delegate = if (!FensaTixTracker.isCrashed(proxyHandler)) {
                            try { proxyHandler.client } catch (t: Throwable) { FensaTixTracker.recordCrash(proxyHandler, t); null }
                        } else null

                        val tmp1Cache = proxyHandler.builderClass
                        val safeT1 = if (!FensaTixTracker.isCrashed(proxyHandler)) {
                            // The nested calls run from the inside out: newBuilderMethod is
                            // invoked statically on paramsClass, then setTypeMethod with the
                            // product's typeName(), then buildMethod.
                            try { PurchaseUtils.invokeMethod(tmp1Cache, PurchaseUtils.invokeMethod(tmp1Cache, PurchaseUtils.invokeMethod(proxyHandler.paramsClass, null, proxyHandler.newBuilderMethod), proxyHandler.setTypeMethod, holder.typeName()), proxyHandler.buildMethod) } catch (t: Throwable) { FensaTixTracker.recordCrash(proxyHandler, t); null }
                        } else null

                        // If a guarded step above failed, null is passed in place of the client or
                        // of the parameters.
                        PurchaseUtils.invokeMethod(delegateGetter, delegate, delegateSetter, safeT1, dynamicProxy)
                    } catch (t: Throwable) {
                        FensaTixTracker.recordCrash(BillingClientWrapper::class.java, t)
                    }
                }
            }
        }
    }
}
