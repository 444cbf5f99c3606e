/*
 * Lays out a row of white icons with the back icon at the start. A weighted spacer pushes the
 * options icon to the far end. The options icon appears only for tab ids 0 and 2, and each icon
 * passes its click straight to the given callback.
 */
package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import cz.welnorex.portmonka.topbar.TopBarIcon
import theme.Dimensions

@Composable
fun CardDetailTopBar(
    tabId: Int,
    onBackClicked: () -> Unit,
    onOptionsClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .padding(Dimensions.small100)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TopBarIcon(
            color = Color.White,
            onActionClicked = onBackClicked,
            icon = { Icon(painterResource(cz.welnorex.portmonka.R.drawable.ic_arrow_back), contentDescription = null) },
        )
        // Takes all the leftover width in the row. When the options icon is hidden, the spacer
        // just fills the space after the back icon.
        Spacer(modifier = Modifier.weight(1f))
        // Any other tab id shows only the back icon.
        if (tabId == 0 || tabId == 2) {
            TopBarIcon(
                color = Color.White,
                onActionClicked = onOptionsClicked,
                icon = { Icon(painterResource(cz.welnorex.portmonka.R.drawable.ic_more_vert), contentDescription = null) },
            )
        }
    }
}
