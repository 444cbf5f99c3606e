/*
 * Describes how the card content screen is opened (create a card, edit one by id, or follow a deep
 * link) as a Parcelable value.
 */
package cz.welnorex.portmonka.cards.content.base

import android.os.Parcelable
import androidx.annotation.Keep
import cz.welnorex.portmonka.cards.add.ScanResult
import cz.welnorex.portmonka.data.card.CardDeepLink
import kotlinx.parcelize.Parcelize

@Keep
sealed interface CardContentLaunchType : Parcelable {

    /**
     * Both fields may be null, so Create() is valid with no loyalty program or scan result.
     */
    @Keep
    @Parcelize
    data class Create(
        val loyaltyProgramId: Long? = null,
        val scanResult: ScanResult? = null
    ) : CardContentLaunchType

    @Keep
    @Parcelize
    data class Edit(
        val cardId: Long
    ) : CardContentLaunchType

    @Keep
    @Parcelize
    data class DeepLink(
        val deepLinkParams: CardDeepLink
    ) : CardContentLaunchType
}
