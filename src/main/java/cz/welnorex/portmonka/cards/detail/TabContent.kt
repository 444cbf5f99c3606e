/*
 * Describes one tab by its id, string-resource title and composable body.
 */
package cz.welnorex.portmonka.cards.detail

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

data class TabContent(
    val id: Int,
    @StringRes val titleRes: Int,
    val content: @Composable () -> Unit
)
