/*
 * Maps a loyalty program from the network model into a Room table row keyed by program id plus
 * country. The secondary constructor copies the API fields. It converts codeType through
 * fromApiKey, stores a missing topOrder as -1, and turns the campaign into an embedded value kept
 * in columns prefixed campaign_. For DiffItem, isIdentical checks a fresh API model against the
 * stored row to tell whether the row needs rewriting.
 */
package cz.welnorex.portmonka.data.card

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import diff.DiffItem
import cz.welnorex.portmonka.net.model.card.Campaign
import cz.welnorex.portmonka.net.model.card.LoyaltyProgram
import org.threeten.bp.ZonedDateTime

/**
 * The composite key of id and countryId lets the same program id be stored once per country.
 */
@Keep
@Entity(
    primaryKeys = ["id", "countryId"],
    tableName = LoyaltyProgramEntity.TABLE_NAME,
)
data class LoyaltyProgramEntity(
    override val id: Long,
    val countryId: Long,
    var name: String,
    var description: String,
    var uriProgram: String,
    var uriRegistration: String,
    var logo: String,
    var codeType: BarCodeType,
    var mpDeepLink: Boolean,
    var guaranteed: Boolean,
    var topped: Boolean,
    var topOrder: Int,
    val createdAt: ZonedDateTime,
    var updatedAt: ZonedDateTime,
    val enabledAt: ZonedDateTime?,
    val enabled: Boolean,
    val sellerId: Long,
    val legalTerms: String,
    val isCodeMandatory: Boolean,
    val isNumberMandatory: Boolean,
    @Embedded(prefix = "campaign_")
    val campaign: ProgramEntityCampaign?,
) : DiffItem<LoyaltyProgram> {

    /**
     * Builds a row from the API model; countryId comes from the caller because the model does not
     * carry it.
     */
    constructor(loyaltyProgram: LoyaltyProgram, countryId: Long) : this(
        id = loyaltyProgram.id,
        countryId = countryId,
        name = loyaltyProgram.name,
        description = loyaltyProgram.description,
        uriProgram = loyaltyProgram.uriProgram,
        uriRegistration = loyaltyProgram.uriRegistration,
        logo = loyaltyProgram.logo,
        codeType = fromApiKey(loyaltyProgram.codeType),
        mpDeepLink = loyaltyProgram.mpDeepLink,
        guaranteed = loyaltyProgram.guaranteed,
        topped = loyaltyProgram.topped,
        topOrder = loyaltyProgram.topOrder ?: TOP_ORDER_NOT_SET,
        createdAt = loyaltyProgram.createdAt,
        updatedAt = loyaltyProgram.updatedAt,
        enabledAt = loyaltyProgram.enabledAt,
        enabled = loyaltyProgram.enabled,
        sellerId = loyaltyProgram.sellerId,
        legalTerms = loyaltyProgram.legalTerms,
        isCodeMandatory = loyaltyProgram.isCodeMandatory,
        isNumberMandatory = loyaltyProgram.isNumberMandatory,
        campaign = toProgramEntityCampaign(loyaltyProgram.campaign),
    )

    override fun isIdentical(other: LoyaltyProgram): Boolean {
        // Only updatedAt and the campaign's two dates are compared, so changes to other fields
        // under the same updatedAt count as identical. When both campaigns are null, the dates
        // compare null to null and match.
        return other.updatedAt == updatedAt
                && campaign?.expiresAt == other.campaign?.expiresAt
                && campaign?.publishedAt == other.campaign?.publishedAt
    }

    companion object {
        const val TABLE_NAME = "loyalty_program_entity"
        /**
         * Sentinel stored when the API gives no topOrder.
         */
        const val TOP_ORDER_NOT_SET: Int = -1

        // Returns null when the campaign type is not a known CampaignType.
        private fun toProgramEntityCampaign(campaign: Campaign?): ProgramEntityCampaign? {
            return campaign?.let {
                // The return null leaves toProgramEntityCampaign itself, so an unrecognised type
                // string drops the whole campaign rather than keeping its dates.
                val type = CampaignType.entries.firstOrNull { it.stringType == campaign.type }
                    ?: return null
                ProgramEntityCampaign(
                    type = type,
                    publishedAt = campaign.publishedAt,
                    expiresAt = campaign.expiresAt,
                )
            }
        }
    }
}
