/*
 * Maps an index to the key computed for items[index].
 */
package cz.welnorex.portmonka.promos.main

class ItemKeyFunction(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = key(items[index])
}
