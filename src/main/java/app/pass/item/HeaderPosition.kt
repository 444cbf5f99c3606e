package app.pass.item

import androidx.annotation.DimenRes
import cz.welnorex.portmonka.passes.R

/**
 * Place of a header field in a pass's header row, with the end margin the field gets there.
 */
enum class HeaderPosition(val index: Int, @DimenRes val dimensionRes: Int) {
    FIRST(0, R.dimen.space_4),
    MIDDLE(1, R.dimen.space_4),
    LAST(2, R.dimen.space_xs)
}
