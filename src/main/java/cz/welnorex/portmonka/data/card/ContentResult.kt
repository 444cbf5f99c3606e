/*
 * Sealed base for results that report whether their content changed.
 */
package cz.welnorex.portmonka.data.card

sealed class ContentResult<T> {
    abstract val isChanged: Boolean
}
