/*
 * A function object that ignores its argument and always returns null.
 */
package cz.welnorex.portmonka.products.filter

object ReturnNullLambda : Function1<Any?, Any?> {
    override fun invoke (value: Any?): Any? = null
}
