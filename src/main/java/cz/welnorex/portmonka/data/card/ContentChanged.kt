/*
 * A result that always reports a change and carries the new value with its hash.
 */
package cz.welnorex.portmonka.data.card

data class ContentChanged<T>(val value: T, val contentHash: String?) : ContentResult<T>() {
    override val isChanged: Boolean
        get() = true
}
