package cz.welnorex.portmonka.products.categories

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.navigation.internal.c_2
import cz.welnorex.portmonka.designsystem.component.boxProgress
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.products.common.ProductsErrorScreen
import theme.Dimensions

/**
 * Runs inside an AnimatedContentScope with the loading flag as its state. It shows a spinner, the
 * category grid or an error screen.
 */
class CategoriesContent constructor(
    categories: List<CategoriesItem>,
    onCategoryClicked: (CategoriesItem) -> Unit,
    country: Country,
    onOpenWebView: () -> Unit,
    onReloadClicked: () -> Unit
) : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {

    override fun invoke(
        capturedReceiver: AnimatedContentScope,
        isLoading: Boolean,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                962738811, changed, -1,
                "cz.welnorex.portmonka.products.categories.CategoriesScreen.<anonymous> (CategoriesComposable.kt:88)"
            )
        }
        if (isLoading) {
            composer.startReplaceGroup(-839664903)
            // While loading, only the progress box is shown and categories are ignored.
            boxProgress(0, 1, composer, null)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-839564618)
            // A finished load with no categories shows the error screen with a reload action
            // instead of an empty grid.
            if (this.categories.isNotEmpty()) {
                composer.startReplaceGroup(-839526457)
                val modifier = Modifier.fillMaxWidth()
                val contentPadding = PaddingValues(Dimensions.small150, Dimensions.normal100)
                // Always three columns, whatever the screen width.
                val columns = GridCells.Fixed(3)
                val horizontalSpacing = Arrangement.spacedBy(Dimensions.small100)
                val verticalSpacing = Arrangement.spacedBy(Dimensions.small100)
                composer.startReplaceGroup(-1224400529)
                // The country is compared by its ordinal. A change to the list, country or either
                // callback rebuilds the grid content block.
                val invalid = composer.changed(this.categories) or composer.changed(this.onCategoryClicked) or
                    composer.changed(this.country.ordinal) or composer.changed(this.onOpenWebView)
                var gridContent = composer.rememberedValue()
                if (invalid || gridContent === Composer.Empty) {
                    gridContent = c_2(this.categories, this.onCategoryClicked, this.country, this.onOpenWebView, 1)
                    composer.updateRememberedValue(gridContent)
                }
                @Suppress("UNCHECKED_CAST")
                val content = gridContent as LazyGridScope.() -> Unit
                composer.endReplaceGroup()
                LazyVerticalGrid(
                    columns, modifier, null, contentPadding, false, verticalSpacing, horizontalSpacing,
                    null, false, null, content, composer, 48, 0, 916
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-838103247)
                // Reload goes through onReloadClicked, so the same load runs again.
                ProductsErrorScreen(0, this.onReloadClicked, composer, null)
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    private val categories: List<CategoriesItem> = categories
    private val onCategoryClicked: (CategoriesItem) -> Unit = onCategoryClicked
    private val country: Country = country
    private val onOpenWebView: () -> Unit = onOpenWebView

    private val onReloadClicked: () -> Unit = onReloadClicked
}
