/*
 * Room data access for leaflet campaigns, leaflets, pages, and the content hashes kept per country
 * and per item. Most reads are limited to the country of the first user found by joining
 * user_entity with session_entity, so they depend on a session row existing. Inserts replace rows
 * on a key conflict, and deletes remove rows by primary key. The two transactional methods read a
 * campaign and its leaflets inside one transaction.
 */
package cz.welnorex.portmonka.data.leaflets

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import org.threeten.bp.ZonedDateTime

@Dao
abstract class LeafletDao {

    /**
     * Returns an empty list when there is no session row, because the subquery then yields NULL
     * and no countryId compares equal to NULL.
     */
    @Query("SELECT lc.* FROM leaflet_campaign_entity lc WHERE lc.countryId = (SELECT countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)")
    abstract fun getCampaigns(): List<LeafletCampaignEntity>

    /**
     * Uses the same country filter as getCampaigns, but Room also fills each row's seller through
     * the relation declared in LeafletCampaignSeller.
     */
    @Query("SELECT lc.* FROM leaflet_campaign_entity lc WHERE lc.countryId = (SELECT countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)")
    abstract fun getCampaignsWithSellers(): List<LeafletCampaignSeller>

    @Query(
        """
        SELECT lc.*
        FROM leaflet_campaign_entity lc
        WHERE lc.countryId = (
            SELECT countryId
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId
            LIMIT 1
            )
        AND lc.id = :campaignId
    """
    )
    /**
     * The return type allows no null, so the campaign id must exist in the session user's country.
     */
    abstract fun getCampaignWithSeller(campaignId: Long): LeafletCampaignSeller

    @Query(
        """SELECT l.* FROM leaflet_entity l 
        WHERE l.campaignId = :campaignId 
        AND l.countryId = (
            SELECT countryId 
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId 
            LIMIT 1
        )
        """
    )
    abstract fun getLeafletsByCampaignId(campaignId: Long): List<LeafletEntity>

    @Query(
        """
        SELECT *
        FROM leaflet_page_entity lp
        WHERE lp.leafletId = :leafletId AND lp.campaignId = :campaignId
    """
    )
    /**
     * Unlike the other leaflet reads, this one has no country filter; only the two ids must match.
     */
    abstract fun getPagesByLeaflet(campaignId: Long, leafletId: Long): List<LeafletPageEntity>

    @Query(
        """
        SELECT c.leafletCampaignHash
        FROM country_entity c
        WHERE c.id = (
            SELECT countryId 
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId 
            LIMIT 1
        )
        """
    )
    /**
     * Null when the country has no hash stored or when there is no session row.
     */
    abstract fun getCountryLeafletHash(): String?

    @Query(
        """
        UPDATE country_entity
        SET leafletCampaignHash = :hash
        WHERE country_entity.id = (
            SELECT countryId 
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId 
            LIMIT 1
        )
    """
    )
    /**
     * Affects only the session user's country; passing null clears the hash.
     */
    abstract fun updateCountryLeafletHash(hash: String?)

    @Query(
        """
        UPDATE country_entity
        SET leafletCampaignHash = null
        WHERE country_entity.id = :countryId
    """
    )
    /**
     * Clears by an explicit country id, so unlike updateCountryLeafletHash it works without a
     * session row.
     */
    abstract fun clearCountryLeafletHash(countryId: Long)

    /**
     * Looked up by campaign id alone, with no country filter.
     */
    @Query("SELECT contentHash FROM leaflet_campaign_entity lc WHERE lc.id = :campaignId")
    abstract fun getCampaignContentHash(campaignId: Long): String?

    @Query(
        """
        UPDATE leaflet_campaign_entity
        SET contentHash = :hash
        WHERE leaflet_campaign_entity.id = :campaignId
    """
    )
    abstract fun updateCampaignContentHash(campaignId: Long, hash: String?)

    @Query(
        """
        SELECT lc.*
        FROM leaflet_campaign_entity lc
        WHERE lc.countryId = (
            SELECT countryId 
            FROM user_entity u 
            INNER JOIN session_entity s on u.id = s.userId 
            LIMIT 1
            )
        AND lc.sellerId = :sellerId
    """
    )
    /**
     * Null when the seller has no campaign in the session user's country; if several campaigns
     * match, Room returns the first row.
     */
    abstract fun getCampaignBySellerId(sellerId: Long): LeafletCampaignEntity?

    @Query("SELECT contentHash FROM leaflet_entity l WHERE l.campaignId = :campaignDetailId AND l.id = :leafletId")
    abstract fun getLeafletContentHash(campaignDetailId: Long, leafletId: Long): String?

    @Query(
        """
        UPDATE leaflet_entity
        SET contentHash = :contentHash
        WHERE leaflet_entity.campaignId = :campaignDetailId AND leaflet_entity.id = :leafletId
    """
    )
    /**
     * Matches on both the campaign id and the leaflet id, so the same leaflet id under another
     * campaign is left untouched.
     */
    abstract fun updateLeafletContentHash(
        campaignDetailId: Long,
        leafletId: Long,
        contentHash: String?
    )

    /**
     * REPLACE deletes the conflicting row and inserts the new one, so re-inserted pages overwrite
     * existing ones with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPages(pages: List<LeafletPageEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCampaigns(fullCampaigns: List<LeafletCampaignEntity>)

    /**
     * Removes rows matched by each entity's primary key; the other fields play no part in the
     * match.
     */
    @Delete
    abstract fun deleteCampaigns(fullCampaigns: List<LeafletCampaignEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLeaflets(leaflets: List<LeafletEntity>)

    @Delete
    abstract fun deleteLeaflets(leaflet: List<LeafletEntity>)

    @Delete
    abstract fun deletePages(leafletPages: List<LeafletPageEntity>)

    /**
     * detailHash is ignored, so the result equals getLeafletsByCampaignId. The method is open
     * because Room's generated subclass must override it to wrap the call in a transaction.
     */
    @Transaction
    open fun getLeafletsByCampaign(
        campaignId: Long,
        detailHash: ZonedDateTime?
    ) = getLeafletsByCampaignId(campaignId)

    @Transaction
    open fun getCampaignWithSellerAndLeaflets(
        campaignId: Long
    ): CampaignWithLeaflets {
        // Both reads run in one transaction, so the campaign and its leaflets reflect the same
        // database state. The timestamp passed below is ignored by getLeafletsByCampaign.
        val campaignWithSeller = getCampaignWithSeller(campaignId)
        val leaflets = getLeafletsByCampaign(campaignId, ZonedDateTime.now())
        return CampaignWithLeaflets(campaignWithSeller, leaflets)
    }

}
