/*
 * Draws a round avatar that Coil loads asynchronously, with an add-photo badge over its corner,
 * centred horizontally in the parent column. A tap anywhere on the padded area is reported through
 * onProfileImageClicked.
 */
package cz.welnorex.portmonka.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.shape.CircleShape
import cz.welnorex.portmonka.R
import theme.Dimensions
import coil.compose.AsyncImage

/**
 * Content of the profile picture card: a clickable round avatar with an add-photo badge.
 */
@Composable
fun ColumnScope.ProfilePictureContent(
    imageUri: String?,
    onProfileImageClicked: () -> Unit
) {
    // Remembering the interaction source keeps one instance across recompositions, so press state
    // driving the ripple is not lost.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable precedes padding, so the tap target and the unbounded ripple cover the padded
    // area, not only the image.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false),
                onClick = onProfileImageClicked
            )
            .padding(Dimensions.normal100)
            .align(Alignment.CenterHorizontally)
    ) {
        // A null uri or a failed load shows the placeholder drawable, which also appears while
        // loading; Crop fills the square before the circle clip.
        AsyncImage(
            model = imageUri,
            contentDescription = null,
            modifier = Modifier
                .size(profilePictureSize)
                .clip(CircleShape),
            placeholder = painterResource(id = R.drawable.avatar_placeholder),
            error = painterResource(id = R.drawable.avatar_placeholder),
            contentScale = ContentScale.Crop
        )

        // Color.Unspecified keeps the vector's own colours; BottomEnd puts the badge on the
        // avatar's lower corner because the Box is sized to the image.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_add_photo),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomEnd),
            tint = Color.Unspecified
        )
    }
}
