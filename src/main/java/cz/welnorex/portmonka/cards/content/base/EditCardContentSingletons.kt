/*
 * Holds three private composable lambdas as object properties, so each is created once and reused
 * across calls. One shows an icon tinted with a colour read from the theme, one renders the
 * edit-card screen with fixed sample text and no-op callbacks, and one draws a seller card with a
 * parsed hex colour. Callers reach the tinted icon through the getter.
 */
package cz.welnorex.portmonka.cards.content.base

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.main.SellerCard
import app.util.readColorLong
import theme.AppTheme as Theme
import app.barcode.util.parseColor

/**
 * Composable lambdas used by [EditCardContentScreen].
 */
object EditCardContentSingletons2 {

    /** Icon tinted with the colour read from [Theme]. */
    private val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.Companion.vectorResource(id = 2131165498),
            contentDescription = null,
            tint = Theme.readColorLong()
        )
    }

    /** [EditCardContentScreen] filled with sample values. */
    private val editFormLambda: @Composable () -> Unit = {
        EditCardContentScreen(
            "Alex Sample",
            "varius",
            "dignissim",
            R.drawable.icon_mycards,
            "#f8f8f2",
            "",
            false,
            false,
            null,
            null,
            false,
            false,
            true,
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }

    /** Accent icon drawn with [sellerCard]. */
    private val accentIconLambda: @Composable () -> Unit = {
        SellerCard(R.drawable.icon_mycards, "#6165AF".parseColor())
    }

    /** Returns the tinted icon composable. */
    fun getIconComposable(): @Composable () -> Unit {
        // Every call returns the same stored lambda instance rather than building a new
        // composable.
        return iconLambda
    }
}
