/*
 * Renders a profile header row: the user's photo, then a column with a display name and the
 * registration email, then a trailing chevron icon. The class holds one UserProfileEntity and
 * exposes its UI as a ColumnScope extension operator, so it can only be invoked from inside a
 * Column. All text and the icon are tinted from theme color lookups. The photo loads
 * asynchronously and does not block the text from showing.
 */
package cz.welnorex.portmonka.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.ui.TabConfigurator
import app.util.getThemeColor
import coil.compose.AsyncImage
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.user.UserProfileEntity
import theme.AppTheme
import theme.Dimensions

internal class KnownUserHeader(private val profile: UserProfileEntity) {

    @Composable
    operator fun ColumnScope.invoke() =
        Row(
            modifier = Modifier
                .padding(Dimensions.small150),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Coil loads profile.photo in the background; if loading fails, the trash_100px
            // drawable is painted instead, at the same size.
            AsyncImage(
                model = profile.photo,
                contentDescription = null,
                modifier = Modifier.size(getUserHeaderProfilePictureSize()),
                error = painterResource(R.drawable.trash_100px)
            )
            Spacer(modifier = Modifier.size(Dimensions.small150))
            // weight(1f) lets the text column take all width left over after the photo and
            // spacers, which pushes the chevron to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Full name, or a placeholder text when both name parts are missing
                val (name, surname) = with(profile) {
                    val name = this.name
                    val surname = this.surname

                    // Examples: "Jan" and "Novak" give "Jan Novak"; null and "Novak" give "Novak";
                    // "Jan" and "" give "Jan"; empty or null in both falls back to the string
                    // resource.
                    when {
                        name.isNullOrEmpty() && surname.isNullOrEmpty() -> stringResource(R.string.profile_user_name_empty)
                        name.isNullOrEmpty() -> surname.orEmpty()
                        !surname.isNullOrEmpty() -> "$name $surname"
                        else -> name
                    }.let {
                        it to it
                    }
                }
                Text(
                    text = name,
                    color = getThemeColor(),
                    style = AppTheme.typography.headline.section,
                )
                Spacer(modifier = Modifier.size(Dimensions.small100))
                // A null registration email is shown as an empty line rather than being removed,
                // so the layout height stays the same.
                Text(text = profile.registrationEmail.orEmpty(), color = TabConfigurator.getThemeColor())
            }
            Spacer(modifier = Modifier.size(Dimensions.small150))
            Icon(
                ImageVector.vectorResource(R.drawable.angle_right_solid),
                contentDescription = null,
                tint = getThemeColor(),
            )

        }
}
