/*
 * Wraps the Material 3 Card in two full-width card composables, one static and one clickable. Both
 * share the same default corner radius from Dimensions, colours from PortmonkaCardDefaults and
 * zero padding. Each lays its content out in a Column that stacks children from the top, aligns
 * them to the start edge and fills the card's width.
 */
package cz.welnorex.portmonka.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import theme.Dimensions

/**
 * Static card; its shape parameter accepts only a RoundedCornerShape, while the clickable variant
 * accepts any Shape.
 */
@Composable
fun PortmonkaCard(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(Dimensions.defaultCardCornerRadius),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    colors: CardColors = PortmonkaCardDefaults.cardColors(),
    content: @Composable ColumnScope.() -> Unit,
) {
        // fillMaxWidth is appended after the caller's modifier, so the card fills whatever width
        // the caller's own modifiers leave to it.
        Card(
            modifier = modifier.fillMaxWidth(),
            shape = shape,
            colors = colors,
        ) {
            // contentPadding is applied inside the card surface; with the default 0.dp the content
            // reaches the card edges and children must pad themselves.
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = content,
            )
        }
}

/**
 * Same layout as PortmonkaCard, but onClick is passed to Card, so the whole card surface is a
 * single click target.
 */
@Composable
fun PortmonkaClickableCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(Dimensions.defaultCardCornerRadius),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    colors: CardColors = PortmonkaCardDefaults.cardColors(),
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        shape = shape,
        colors = colors,
    ) {
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content,
        )
    }
}
