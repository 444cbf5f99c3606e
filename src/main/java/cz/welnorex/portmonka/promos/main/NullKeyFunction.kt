/*
 * Key lambda that ignores its argument and always returns null.
 */
package cz.welnorex.portmonka.promos.main

object NullKeyFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
