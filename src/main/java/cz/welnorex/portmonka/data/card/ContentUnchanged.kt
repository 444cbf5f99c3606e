/*
 * A result with no value that always reports unchanged content.
 */
package cz.welnorex.portmonka.data.card

class ContentUnchanged<T> : ContentResult<T>() {
    override val isChanged: Boolean
        get() = false
}
