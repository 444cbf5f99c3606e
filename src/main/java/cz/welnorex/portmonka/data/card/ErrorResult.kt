/*
 * A failed content result with an optional message; isChanged is always false.
 */
package cz.welnorex.portmonka.data.card

class ErrorResult<T>(
    val errorMessage: String? = null,
) : ContentResult<T>() {
    override val isChanged: Boolean
        get() = false
}
