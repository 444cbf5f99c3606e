package cz.welnorex.portmonka.products.categories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.c_2
import composition.updateCompositeKeyHash
import layout.setMeasurePolicyAndLocals
import theme.AppTheme
import theme.Dimensions
import theme.ThemeColors

/**
 * A category card with a centered image above a single-line, centered name.
 */
class CategoryCardContent constructor(image: String, name: String) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) {
        // If bit 0x01 is clear, bit 0x10 is set and the composer is skipping, the card is not
        // redrawn.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -684585030, changed, -1,
                    "cz.welnorex.portmonka.products.categories.Category.<anonymous> (CategoriesComposable.kt:139)"
                )
            }
            val modifier = Modifier.fillMaxSize().padding(Dimensions.small100)
            // Centered column holding the category image and its name
            val policy = columnMeasurePolicy(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            // Building a node needs an applier; otherwise invalidApplier is called before any node
            // work.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only on first insertion; later passes reuse the existing one.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setCompositeKeyHash = setMeasurePolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, localMap)
            // The key hash is rewritten only on insertion or when the remembered value differs
            // from the current hash.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            // The modifier is set on every pass, so padding or size changes always reach the node.
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // The image size comes from getCategoryImgSize on each pass.
            c_2.b(this.image, Modifier.size(getCategoryImgSize()), null, null, composer, 432, 4088)
            val style = AppTheme.typography.body.small
            // Long names are cut to one line with an ellipsis and stay centered.
            Text(
                this.name, Modifier.fillMaxWidth(), ThemeColors.textColor(), 0L, null, null, null, 0L, null,
                TextAlign.Center, 0L, TextOverflow.Ellipsis, false, 1, 0, null, style, composer, 48, 3120, 54776
            )
            // This must pair with startReusableNode above, or the node tree goes out of balance.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    private val image: String = image
    private val name: String = name
}
