/*
 * Lists the terms-agreement outcomes, each carrying an integer code. @Keep preserves the names.
 */
package cz.welnorex.portmonka.data.user

import androidx.annotation.Keep

@Keep
enum class TermState(val code: Int) {
    AGREED(226),
    NOT_AGREED(200),
    ERROR(400)
}
