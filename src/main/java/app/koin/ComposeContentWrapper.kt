/*
 * Serves as one restart function for four composables: invoke picks StateContent, AnonUserHeader,
 * SellerInfoCard or UpdateComposable by kind and calls it again with the stored first and second
 * arguments and the given Composer. Each branch sets the low bit of the saved changed value and
 * passes it through updateChangedFlags before the call.
 */
package app.koin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.menu.AnonUserHeader
import cz.welnorex.portmonka.promos.detail.component.SellerInfoCard
import cz.welnorex.portmonka.update.UpdateComposable
import cz.welnorex.portmonka.update.UpdateUiState
import seller.Seller2

// Restart lambda shared by several composables; kind selects which one is re-invoked.
class ComposeContentWrapper(
    val changed: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Composer, Int) -> Unit {

    /**
     * Kind 1 expects the modifier in first and the click lambda in second, so this constructor
     * swaps the argument order to match the AnonUserHeader branch.
     */
    constructor(onClickResolve: () -> Unit, modifier: Modifier, changed: Int) :
        this(changed, 1, modifier, onClickResolve)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                val flags = updateChangedFlags(changed or 1)
                StateContent(first as kotlin.jvm.internal.u_2, second as () -> Unit, p1, flags)
            }
            1 -> {
                val flags = updateChangedFlags(changed or 1)
                AnonUserHeader(second as () -> Unit, first as Modifier, p1, flags)
            }
            2 -> {
                val flags = updateChangedFlags(changed or 1)
                SellerInfoCard(first as Seller2, second as Modifier.Companion, p1, flags)
            }
            else -> {
                val flags = updateChangedFlags(changed or 1)
                UpdateComposable(first as Modifier.Companion, second as UpdateUiState, p1, flags)
            }
        }
    }
}
