/*
 * Holds a campaign's type together with the times it is published and expires.
 */
package cz.welnorex.portmonka.data.card

import org.threeten.bp.ZonedDateTime

data class ProgramEntityCampaign(
    val type: CampaignType,
    val publishedAt: ZonedDateTime,
    val expiresAt: ZonedDateTime,
) {
    companion object
}
