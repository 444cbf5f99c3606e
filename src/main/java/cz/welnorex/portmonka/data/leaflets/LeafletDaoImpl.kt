/*
 * Stores and loads leaflet campaigns, their leaflets and leaflet pages in SQLite through Room's
 * connection API, and keeps content hashes used to tell whether stored data is current. Writes go
 * through insert and delete adapters that are built once in init and reused, while each query
 * prepares its own statement inside performBlocking and maps columns to entities by name. Most
 * reads limit rows to the country of the first user that has a session, using the same subquery
 * each time. Queries that return campaigns with their seller read the result twice: first to
 * gather seller ids, then, after a bulk seller lookup, to build the paired objects. Date and
 * region-list columns are converted to text and back by the two converter instances held as
 * fields.
 */
package cz.welnorex.portmonka.data.leaflets

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import cz.welnorex.portmonka.data.general.Converters
import cz.welnorex.portmonka.data.promo.PromoConverters
import cz.welnorex.portmonka.data.seller.SellerDataEntity
import org.threeten.bp.ZonedDateTime
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class LeafletDaoImpl(
  __db: RoomDatabase,
) : LeafletDao() {
  /**
   * Database handle passed to every performBlocking call; it is assigned in init before any
   * adapter or query can run.
   */
  private val __db: RoomDatabase

  /**
   * Converts ZonedDateTime to and from the stored text for campaign, leaflet and seller dates, on
   * both writes and reads, so both directions share one format.
   */
  private val __generalTypeConverters: Converters = Converters()

  /**
   * Converts a leaflet's regionIds list to and from a single text column; fromLongList is used on
   * insert and toLongList on read.
   */
  private val __promoTypeConverters: PromoConverters = PromoConverters()

  /**
   * Built once in init and reused by insertCampaigns; its SQL and binding order are defined in the
   * object expression below.
   */
  private val __insertAdapterOfLeafletCampaignEntity: EntityInsertAdapter<LeafletCampaignEntity>

  private val __insertAdapterOfLeafletEntity: EntityInsertAdapter<LeafletEntity>

  private val __insertAdapterOfLeafletPageEntity: EntityInsertAdapter<LeafletPageEntity>

  /**
   * Removes campaign rows that match the passed entities by id and countryId together; see its
   * createQuery in init.
   */
  private val __deleteAdapterOfLeafletCampaignEntity: EntityDeleteOrUpdateAdapter<LeafletCampaignEntity>

  private val __deleteAdapterOfLeafletEntity: EntityDeleteOrUpdateAdapter<LeafletEntity>

  private val __deleteAdapterOfLeafletPageEntity: EntityDeleteOrUpdateAdapter<LeafletPageEntity>
  /**
   * Assigns the database first, then builds the six adapters; the adapters only hold SQL and
   * binding code, so none of them touches the database here.
   */
  init {
    this.__db = __db
    // Writes one leaflet_campaign_entity row per entity; the same prepared statement is bound and
    // stepped for each item of the list.
    this.__insertAdapterOfLeafletCampaignEntity = object : EntityInsertAdapter<LeafletCampaignEntity>() {
      // INSERT OR REPLACE makes an insert of an existing key overwrite that row instead of
      // failing, so saving a fresh server list twice leaves a single copy of each campaign.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `leaflet_campaign_entity` (`id`,`countryId`,`order`,`category`,`title`,`sellerId`,`logo`,`createdAt`,`updatedAt`,`leafletCount`,`link`,`showLink`,`regionFilter`,`contentHash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers 1 to 14 must follow the column order in createQuery exactly; adding a
      // column means adding it in both places at the same position.
      protected override fun bind(statement: SQLiteStatement, entity: LeafletCampaignEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.countryId)
        // Nullable fields are bound as SQL NULL when absent; a present Int is widened to Long
        // because SQLite statements bind integers only as Long.
        val _tmpOrder: Int? = entity.order
        if (_tmpOrder == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpOrder.toLong())
        }
        val _tmpCategory: Int? = entity.category
        if (_tmpCategory == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpCategory.toLong())
        }
        statement.bindText(5, entity.title)
        statement.bindLong(6, entity.sellerId)
        val _tmpLogo: String? = entity.logo
        if (_tmpLogo == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpLogo)
        }
        // Dates are stored as the converter's text; if it returns null for a value the column gets
        // NULL, which the read paths later reject with an error for createdAt and updatedAt.
        val _tmp: String? = __generalTypeConverters.fromZonedDateTime(entity.createdAt)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        val _tmp_1: String? = __generalTypeConverters.fromZonedDateTime(entity.updatedAt)
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_1)
        }
        val _tmpLeafletCount: Int? = entity.leafletCount
        if (_tmpLeafletCount == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpLeafletCount.toLong())
        }
        val _tmpLink: String? = entity.link
        if (_tmpLink == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpLink)
        }
        // Booleans are stored as integers, true as 1 and false as 0; the readers treat any
        // non-zero value as true.
        val _tmp_2: Int = if (entity.showLink) 1 else 0
        statement.bindLong(12, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.regionFilter) 1 else 0
        statement.bindLong(13, _tmp_3.toLong())
        // contentHash is bound last, at position 14, matching its place at the end of the column
        // list.
        val _tmpContentHash: String? = entity.contentHash
        if (_tmpContentHash == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpContentHash)
        }
      }
    }
    // Writes leaflet_entity rows with the same replace-on-conflict rule, so re-inserting a leaflet
    // replaces the old row.
    this.__insertAdapterOfLeafletEntity = object : EntityInsertAdapter<LeafletEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `leaflet_entity` (`id`,`campaignId`,`pageCount`,`leafletName`,`order`,`imageUrl`,`imageUrlBig`,`showFrom`,`validFrom`,`validTill`,`regionIds`,`countryId`,`contentHash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LeafletEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.campaignId)
        // pageCount and order are non-null Ints here, so they are bound directly without a null
        // branch.
        statement.bindLong(3, entity.pageCount.toLong())
        val _tmpLeafletName: String? = entity.leafletName
        if (_tmpLeafletName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLeafletName)
        }
        statement.bindLong(5, entity.order.toLong())
        statement.bindText(6, entity.imageUrl)
        statement.bindText(7, entity.imageUrlBig)
        // showFrom, validFrom and validTill all pass through the same date converter, so the
        // stored text has the form that getLeafletsByCampaign later compares against its date
        // argument.
        val _tmp: String? = __generalTypeConverters.fromZonedDateTime(entity.showFrom)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        val _tmp_1: String? = __generalTypeConverters.fromZonedDateTime(entity.validFrom)
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_1)
        }
        val _tmp_2: String? = __generalTypeConverters.fromZonedDateTime(entity.validTill)
        if (_tmp_2 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp_2)
        }
        // The region id list is flattened to one text value; reading it back, a NULL result from
        // toLongList makes the leaflet read fail, so an empty list must not be stored as NULL.
        val _tmp_3: String? = __promoTypeConverters.fromLongList(entity.regionIds)
        if (_tmp_3 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_3)
        }
        statement.bindLong(12, entity.countryId)
        val _tmpContentHash: String? = entity.contentHash
        if (_tmpContentHash == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpContentHash)
        }
      }
    }
    // Writes leaflet_page_entity rows; only the link may be NULL, every other field is bound
    // as-is.
    this.__insertAdapterOfLeafletPageEntity = object : EntityInsertAdapter<LeafletPageEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `leaflet_page_entity` (`id`,`leafletId`,`campaignId`,`imageUrl`,`imageUrlBig`,`link`,`pageNumber`,`countryId`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LeafletPageEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.leafletId)
        statement.bindLong(3, entity.campaignId)
        statement.bindText(4, entity.imageUrl)
        statement.bindText(5, entity.imageUrlBig)
        val _tmpLink: String? = entity.link
        if (_tmpLink == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLink)
        }
        statement.bindLong(7, entity.pageNumber.toLong())
        statement.bindLong(8, entity.countryId)
      }
    }
    // Deletes by id and countryId together, so a campaign with the same id under another country
    // is not touched.
    this.__deleteAdapterOfLeafletCampaignEntity = object : EntityDeleteOrUpdateAdapter<LeafletCampaignEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `leaflet_campaign_entity` WHERE `id` = ? AND `countryId` = ?"

      // Bind order follows the WHERE clause: 1 is id, 2 is countryId.
      protected override fun bind(statement: SQLiteStatement, entity: LeafletCampaignEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.countryId)
      }
    }
    // A leaflet row is removed only when id, campaignId and countryId all match the entity passed
    // in.
    this.__deleteAdapterOfLeafletEntity = object : EntityDeleteOrUpdateAdapter<LeafletEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `leaflet_entity` WHERE `id` = ? AND `campaignId` = ? AND `countryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LeafletEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.campaignId)
        statement.bindLong(3, entity.countryId)
      }
    }
    // Pages are matched on four columns; an entity whose leafletId or campaignId differs from the
    // stored row deletes nothing.
    this.__deleteAdapterOfLeafletPageEntity = object : EntityDeleteOrUpdateAdapter<LeafletPageEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `leaflet_page_entity` WHERE `id` = ? AND `leafletId` = ? AND `campaignId` = ? AND `countryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LeafletPageEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.leafletId)
        statement.bindLong(3, entity.campaignId)
        statement.bindLong(4, entity.countryId)
      }
    }
  }

  /**
   * Returns all campaigns of the current session's country, in whatever order SQLite yields them,
   * because the query has no ORDER BY.
   */
  public override fun getCampaigns(): List<LeafletCampaignEntity> {
    // The two flags ask for a read-only connection without a transaction; the lambda's value
    // becomes the method's return value.
    return performBlocking(__db, true, false) { _connection ->
      val _result: List<LeafletCampaignEntity>
      // The subquery takes the countryId of the first user joined to a session; with no session it
      // yields NULL, countryId = NULL matches nothing, and the method returns an empty list.
      val _sql: String = "SELECT lc.* FROM leaflet_campaign_entity lc WHERE lc.countryId = (SELECT countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)"
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSellerId: Int = getColumnIndexOrThrow(_stmt, "sellerId")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfLeafletCount: Int = getColumnIndexOrThrow(_stmt, "leafletCount")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfShowLink: Int = getColumnIndexOrThrow(_stmt, "showLink")
        val _columnIndexOfRegionFilter: Int = getColumnIndexOrThrow(_stmt, "regionFilter")
        val _columnIndexOfContentHash: Int = getColumnIndexOrThrow(_stmt, "contentHash")
        val _result_1: MutableList<LeafletCampaignEntity> = mutableListOf()
        // step() advances one row and returns false after the last, so a query with no rows leaves
        // the list empty.
        while (_stmt.step()) {
          val _item: LeafletCampaignEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          val _tmpOrder: Int?
          if (_stmt.isNull(_columnIndexOfOrder)) {
            _tmpOrder = null
          } else {
            // Integers come back as Long and are narrowed with toInt(); a stored value outside the
            // Int range would wrap, for example 4294967297 becomes 1.
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          }
          val _tmpCategory: Int?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getLong(_columnIndexOfCategory).toInt()
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSellerId: Long
          _tmpSellerId = _stmt.getLong(_columnIndexOfSellerId)
          val _tmpLogo: String?
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          }
          val _tmpCreatedAt: ZonedDateTime
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreatedAt)
          }
          // createdAt is required: a NULL column or a text the converter cannot turn into a date
          // ends in error(), which throws IllegalStateException and aborts the whole list.
          val _tmp_1: ZonedDateTime? = __generalTypeConverters.toZonedDateTime(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmpUpdatedAt: ZonedDateTime
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          val _tmp_3: ZonedDateTime? = __generalTypeConverters.toZonedDateTime(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_3
          }
          val _tmpLeafletCount: Int?
          if (_stmt.isNull(_columnIndexOfLeafletCount)) {
            _tmpLeafletCount = null
          } else {
            _tmpLeafletCount = _stmt.getLong(_columnIndexOfLeafletCount).toInt()
          }
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          val _tmpShowLink: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfShowLink).toInt()
          // Any non-zero integer reads as true, so a stored 2 also gives showLink = true.
          _tmpShowLink = _tmp_4 != 0
          val _tmpRegionFilter: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfRegionFilter).toInt()
          _tmpRegionFilter = _tmp_5 != 0
          // The constructor takes the first thirteen values; contentHash is not a constructor
          // argument and is set on the object right after creation.
          _item = LeafletCampaignEntity(_tmpId,_tmpCountryId,_tmpOrder,_tmpCategory,_tmpTitle,_tmpSellerId,_tmpLogo,_tmpCreatedAt,_tmpUpdatedAt,_tmpLeafletCount,_tmpLink,_tmpShowLink,_tmpRegionFilter)
          if (_stmt.isNull(_columnIndexOfContentHash)) {
            _item.contentHash = null
          } else {
            _item.contentHash = _stmt.getText(_columnIndexOfContentHash)
          }
          _result_1.add(_item)
        }
        _result = _result_1
      }
      _result
    }
  }

  /**
   * Same country-filtered query as getCampaigns, but each campaign is paired with its
   * SellerDataEntity, and a campaign whose seller row is missing makes the call throw.
   */
  public override fun getCampaignsWithSellers(): List<LeafletCampaignSeller> {
    return performBlocking(__db, true, false) { _connection ->
      val _result: List<LeafletCampaignSeller>
      val _sql: String = "SELECT lc.* FROM leaflet_campaign_entity lc WHERE lc.countryId = (SELECT countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)"
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSellerId: Int = getColumnIndexOrThrow(_stmt, "sellerId")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfLeafletCount: Int = getColumnIndexOrThrow(_stmt, "leafletCount")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfShowLink: Int = getColumnIndexOrThrow(_stmt, "showLink")
        val _columnIndexOfRegionFilter: Int = getColumnIndexOrThrow(_stmt, "regionFilter")
        val _columnIndexOfContentHash: Int = getColumnIndexOrThrow(_stmt, "contentHash")
        // Keys are seller ids and values start as null; LongSparseArray keeps each key once, so
        // campaigns sharing a seller cause one lookup.
        val _collectionSeller: LongSparseArray<SellerDataEntity?> = LongSparseArray<SellerDataEntity?>()
        // First pass over the result reads only sellerId. Example: three campaigns with seller ids
        // 5, 5 and 9 leave the map with keys 5 and 9.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfSellerId)
          _collectionSeller.put(_tmpKey, null)
        }
        // reset() rewinds the statement so the second loop reads the same rows again from the
        // start; without it the second loop would see no rows.
        _stmt.reset()
        // Replaces the null values with sellers loaded from seller_data_entity; keys with no
        // matching seller stay null.
        __fetchRelationshipsellerDataEntityAscomCzWelnorexPortmonkaDataSellerSellerDataEntity(_connection, _collectionSeller)
        val _result_1: MutableList<LeafletCampaignSeller> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: LeafletCampaignSeller
          val _tmpCampaign: LeafletCampaignEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          val _tmpOrder: Int?
          if (_stmt.isNull(_columnIndexOfOrder)) {
            _tmpOrder = null
          } else {
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          }
          val _tmpCategory: Int?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getLong(_columnIndexOfCategory).toInt()
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSellerId: Long
          _tmpSellerId = _stmt.getLong(_columnIndexOfSellerId)
          val _tmpLogo: String?
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          }
          val _tmpCreatedAt: ZonedDateTime
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmp_1: ZonedDateTime? = __generalTypeConverters.toZonedDateTime(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmpUpdatedAt: ZonedDateTime
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          val _tmp_3: ZonedDateTime? = __generalTypeConverters.toZonedDateTime(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_3
          }
          val _tmpLeafletCount: Int?
          if (_stmt.isNull(_columnIndexOfLeafletCount)) {
            _tmpLeafletCount = null
          } else {
            _tmpLeafletCount = _stmt.getLong(_columnIndexOfLeafletCount).toInt()
          }
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          val _tmpShowLink: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfShowLink).toInt()
          _tmpShowLink = _tmp_4 != 0
          val _tmpRegionFilter: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfRegionFilter).toInt()
          _tmpRegionFilter = _tmp_5 != 0
          _tmpCampaign = LeafletCampaignEntity(_tmpId,_tmpCountryId,_tmpOrder,_tmpCategory,_tmpTitle,_tmpSellerId,_tmpLogo,_tmpCreatedAt,_tmpUpdatedAt,_tmpLeafletCount,_tmpLink,_tmpShowLink,_tmpRegionFilter)
          if (_stmt.isNull(_columnIndexOfContentHash)) {
            _tmpCampaign.contentHash = null
          } else {
            _tmpCampaign.contentHash = _stmt.getText(_columnIndexOfContentHash)
          }
          val _tmpSellerCollectionKey: Long
          _tmpSellerCollectionKey = _stmt.getLong(_columnIndexOfSellerId)
          // The seller is taken from the map filled above, keyed by this row's sellerId.
          val _tmpSellerRelation: SellerDataEntity? = _collectionSeller.get(_tmpSellerCollectionKey)
          // A still-null entry means no seller row has that id, and the method throws instead of
          // returning a campaign without a seller.
          if (_tmpSellerRelation == null) {
            error("Relationship item 'seller' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'sellerId' and entityColumn named 'id'.")
          }
          _item_1 = LeafletCampaignSeller(_tmpCampaign,_tmpSellerRelation)
          _result_1.add(_item_1)
        }
        _result = _result_1
      }
      _result
    }
  }

  /**
   * Returns leaflets of one campaign, limited to the session's country; unlike
   * getLeafletsByCampaign it applies no date filter and no ordering.
   */
  public override fun getLeafletsByCampaignId(campaignId: Long): List<LeafletEntity> {
    return performBlocking(__db, true, false) { _connection ->
      val _result: List<LeafletEntity>
      // trimMargin strips everything up to and including each leading '|', so the SQL text sent to
      // SQLite has no indentation from the source.
      val _sql: String = """
        |SELECT l.* FROM leaflet_entity l 
        |        WHERE l.campaignId = ? 
        |        AND l.countryId = (
        |            SELECT countryId 
        |            FROM user_entity u 
        |            INNER JOIN session_entity s on u.id = s.userId 
        |            LIMIT 1
        |        )
        |        
        """.trimMargin()
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The only placeholder is the campaignId; it is bound before the column lookups, which do
        // not depend on bindings.
        _stmt.bindLong(_argIndex, campaignId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaignId")
        val _columnIndexOfPageCount: Int = getColumnIndexOrThrow(_stmt, "pageCount")
        val _columnIndexOfLeafletName: Int = getColumnIndexOrThrow(_stmt, "leafletName")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageUrlBig: Int = getColumnIndexOrThrow(_stmt, "imageUrlBig")
        // showFrom, validFrom and validTill are all required; each goes through the same null
        // check below and throws when missing.
        val _columnIndexOfShowFrom: Int = getColumnIndexOrThrow(_stmt, "showFrom")
        val _columnIndexOfValidFrom: Int = getColumnIndexOrThrow(_stmt, "validFrom")
        val _columnIndexOfValidTill: Int = getColumnIndexOrThrow(_stmt, "validTill")
        val _columnIndexOfRegionIds: Int = getColumnIndexOrThrow(_stmt, "regionIds")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfContentHash: Int = getColumnIndexOrThrow(_stmt, "contentHash")
        val _result_1: MutableList<LeafletEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LeafletEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCampaignId: Long
          _tmpCampaignId = _stmt.getLong(_columnIndexOfCampaignId)
          val _tmpPageCount: Int
          _tmpPageCount = _stmt.getLong(_columnIndexOfPageCount).toInt()
          val _tmpLeafletName: String?
          if (_stmt.isNull(_columnIndexOfLeafletName)) {
            _tmpLeafletName = null
          } else {
            _tmpLeafletName = _stmt.getText(_columnIndexOfLeafletName)
          }
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageUrlBig: String
          _tmpImageUrlBig = _stmt.getText(_columnIndexOfImageUrlBig)
          val _tmpShowFrom: ZonedDateTime
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfShowFrom)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfShowFrom)
          }
          val _tmp_1: ZonedDateTime? = __generalTypeConverters.toZonedDateTime(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpShowFrom = _tmp_1
          }
          val _tmpValidFrom: ZonedDateTime
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfValidFrom)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfValidFrom)
          }
          val _tmp_3: ZonedDateTime? = __generalTypeConverters.toZonedDateTime(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpValidFrom = _tmp_3
          }
          val _tmpValidTill: ZonedDateTime
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfValidTill)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfValidTill)
          }
          val _tmp_5: ZonedDateTime? = __generalTypeConverters.toZonedDateTime(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpValidTill = _tmp_5
          }
          val _tmpRegionIds: List<Long>
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfRegionIds)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfRegionIds)
          }
          // regionIds is required as well; a NULL column or a NULL converter result throws
          // IllegalStateException.
          val _tmp_7: List<Long>? = __promoTypeConverters.toLongList(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Long>', but it was NULL.")
          } else {
            _tmpRegionIds = _tmp_7
          }
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          // Twelve constructor arguments, with contentHash assigned afterwards as for campaigns.
          _item = LeafletEntity(_tmpId,_tmpCampaignId,_tmpPageCount,_tmpLeafletName,_tmpOrder,_tmpImageUrl,_tmpImageUrlBig,_tmpShowFrom,_tmpValidFrom,_tmpValidTill,_tmpRegionIds,_tmpCountryId)
          if (_stmt.isNull(_columnIndexOfContentHash)) {
            _item.contentHash = null
          } else {
            _item.contentHash = _stmt.getText(_columnIndexOfContentHash)
          }
          _result_1.add(_item)
        }
        _result = _result_1
      }
      _result
    }
  }

  /**
   * Returns the single campaign of the session's country whose sellerId equals the argument; if
   * several match, the first row SQLite returns is used, which without ORDER BY is not fixed.
   */
  public override fun getCampaignBySellerId(sellerId: Long): LeafletCampaignEntity {
    // The SQL string is built outside performBlocking; it does not depend on the connection.
    val _sql: String = """
        |
        |        SELECT lc.*
        |        FROM leaflet_campaign_entity lc
        |        WHERE lc.countryId = (
        |            SELECT countryId 
        |            FROM user_entity u 
        |            INNER JOIN session_entity s on u.id = s.userId 
        |            LIMIT 1
        |            )
        |        AND lc.sellerId = ?
        |    
        """.trimMargin()
    // The value of the use block is the mapped campaign, returned straight from performBlocking.
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sellerId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSellerId: Int = getColumnIndexOrThrow(_stmt, "sellerId")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfLeafletCount: Int = getColumnIndexOrThrow(_stmt, "leafletCount")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfShowLink: Int = getColumnIndexOrThrow(_stmt, "showLink")
        val _columnIndexOfRegionFilter: Int = getColumnIndexOrThrow(_stmt, "regionFilter")
        val _columnIndexOfContentHash: Int = getColumnIndexOrThrow(_stmt, "contentHash")
        val _result: LeafletCampaignEntity
        // Only the first row is read; any further matching rows are ignored.
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          val _tmpOrder: Int?
          if (_stmt.isNull(_columnIndexOfOrder)) {
            _tmpOrder = null
          } else {
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          }
          val _tmpCategory: Int?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getLong(_columnIndexOfCategory).toInt()
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSellerId: Long
          _tmpSellerId = _stmt.getLong(_columnIndexOfSellerId)
          val _tmpLogo: String?
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          }
          val _tmpCreatedAt: ZonedDateTime
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmp_1: ZonedDateTime? = __generalTypeConverters.toZonedDateTime(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmpUpdatedAt: ZonedDateTime
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          val _tmp_3: ZonedDateTime? = __generalTypeConverters.toZonedDateTime(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_3
          }
          val _tmpLeafletCount: Int?
          if (_stmt.isNull(_columnIndexOfLeafletCount)) {
            _tmpLeafletCount = null
          } else {
            _tmpLeafletCount = _stmt.getLong(_columnIndexOfLeafletCount).toInt()
          }
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          val _tmpShowLink: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfShowLink).toInt()
          _tmpShowLink = _tmp_4 != 0
          val _tmpRegionFilter: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfRegionFilter).toInt()
          _tmpRegionFilter = _tmp_5 != 0
          _result = LeafletCampaignEntity(_tmpId,_tmpCountryId,_tmpOrder,_tmpCategory,_tmpTitle,_tmpSellerId,_tmpLogo,_tmpCreatedAt,_tmpUpdatedAt,_tmpLeafletCount,_tmpLink,_tmpShowLink,_tmpRegionFilter)
          if (_stmt.isNull(_columnIndexOfContentHash)) {
            _result.contentHash = null
          } else {
            _result.contentHash = _stmt.getText(_columnIndexOfContentHash)
          }
        } else {
          // No matching row, including the case where no session exists, throws
          // IllegalStateException since the return type is non-null.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <cz.welnorex.portmonka.`data`.leaflets.LeafletCampaignEntity>.")
        }
        _result
      }
    }
  }

  /**
   * Saves the list in one call; on key conflict the stored rows are replaced, as set by the
   * adapter's SQL.
   */
  public override fun insertCampaigns(campaigns: List<LeafletCampaignEntity>) {
    // The flags request a writable connection inside a transaction, so the list is written as one
    // unit: an exception during the batch leaves none of it applied.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfLeafletCampaignEntity.insert(_connection, campaigns)
    }
  }

  /**
   * Same pattern for leaflets: one transaction, replace on conflict.
   */
  public override fun insertLeaflets(leafletEntity: List<LeafletEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfLeafletEntity.insert(_connection, leafletEntity)
    }
  }

  /**
   * Same pattern for pages.
   */
  public override fun insertPages(pages: List<LeafletPageEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfLeafletPageEntity.insert(_connection, pages)
    }
  }

  /**
   * handleMultiple runs the delete for each entity; entities with no matching row are skipped
   * without error, and the returned count is not used.
   */
  public override fun deleteCampaigns(campaigns: List<LeafletCampaignEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfLeafletCampaignEntity.handleMultiple(_connection, campaigns)
    }
  }

  /**
   * Leaflets are deleted by id, campaignId and countryId inside one write transaction.
   */
  public override fun deleteLeaflets(leafletEntity: List<LeafletEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfLeafletEntity.handleMultiple(_connection, leafletEntity)
    }
  }

  /**
   * Pages are deleted by their four key columns inside one write transaction.
   */
  public override fun deletePages(pages: List<LeafletPageEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfLeafletPageEntity.handleMultiple(_connection, pages)
    }
  }

  /**
   * Returns leaflets of a campaign that are visible at date: showFrom no later than date and
   * validTill no earlier than it, sorted by order. This query has no country filter.
   */
  public override fun getLeafletsByCampaign(campaignId: Long, date: ZonedDateTime?):
      List<LeafletEntity> {
    // Unlike the other reads, this runs on a writable connection inside a transaction; the result
    // is the same list either way.
    return performBlocking(__db, false, true) { _connection ->
      val _result: List<LeafletEntity>
      // `order` is quoted because ORDER is an SQL keyword; the date checks compare the stored
      // converter text with the bound converter text.
      val _sql: String = """
        |SELECT * FROM leaflet_entity 
        |        WHERE campaignId = ? 
        |        AND showFrom <= ?
        |        AND validTill >= ?
        |        ORDER BY `order` ASC
        |        
        """.trimMargin()
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, campaignId)
        _argIndex = 2
        // A null date binds NULL, and any comparison with NULL is not true in SQL, so a null date
        // returns an empty list.
        val _tmp: String? = __generalTypeConverters.fromZonedDateTime(date)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 3
        // The same date is converted again for the third placeholder, so both bounds use the
        // identical text.
        val _tmp_1: String? = __generalTypeConverters.fromZonedDateTime(date)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaignId")
        val _columnIndexOfPageCount: Int = getColumnIndexOrThrow(_stmt, "pageCount")
        val _columnIndexOfLeafletName: Int = getColumnIndexOrThrow(_stmt, "leafletName")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageUrlBig: Int = getColumnIndexOrThrow(_stmt, "imageUrlBig")
        val _columnIndexOfShowFrom: Int = getColumnIndexOrThrow(_stmt, "showFrom")
        val _columnIndexOfValidFrom: Int = getColumnIndexOrThrow(_stmt, "validFrom")
        val _columnIndexOfValidTill: Int = getColumnIndexOrThrow(_stmt, "validTill")
        val _columnIndexOfRegionIds: Int = getColumnIndexOrThrow(_stmt, "regionIds")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfContentHash: Int = getColumnIndexOrThrow(_stmt, "contentHash")
        val _result_1: MutableList<LeafletEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LeafletEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCampaignId: Long
          _tmpCampaignId = _stmt.getLong(_columnIndexOfCampaignId)
          val _tmpPageCount: Int
          _tmpPageCount = _stmt.getLong(_columnIndexOfPageCount).toInt()
          val _tmpLeafletName: String?
          if (_stmt.isNull(_columnIndexOfLeafletName)) {
            _tmpLeafletName = null
          } else {
            _tmpLeafletName = _stmt.getText(_columnIndexOfLeafletName)
          }
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageUrlBig: String
          _tmpImageUrlBig = _stmt.getText(_columnIndexOfImageUrlBig)
          val _tmpShowFrom: ZonedDateTime
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfShowFrom)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfShowFrom)
          }
          val _tmp_3: ZonedDateTime? = __generalTypeConverters.toZonedDateTime(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpShowFrom = _tmp_3
          }
          val _tmpValidFrom: ZonedDateTime
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfValidFrom)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfValidFrom)
          }
          val _tmp_5: ZonedDateTime? = __generalTypeConverters.toZonedDateTime(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpValidFrom = _tmp_5
          }
          val _tmpValidTill: ZonedDateTime
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfValidTill)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfValidTill)
          }
          val _tmp_7: ZonedDateTime? = __generalTypeConverters.toZonedDateTime(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpValidTill = _tmp_7
          }
          val _tmpRegionIds: List<Long>
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfRegionIds)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfRegionIds)
          }
          val _tmp_9: List<Long>? = __promoTypeConverters.toLongList(_tmp_8)
          if (_tmp_9 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Long>', but it was NULL.")
          } else {
            _tmpRegionIds = _tmp_9
          }
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          _item = LeafletEntity(_tmpId,_tmpCampaignId,_tmpPageCount,_tmpLeafletName,_tmpOrder,_tmpImageUrl,_tmpImageUrlBig,_tmpShowFrom,_tmpValidFrom,_tmpValidTill,_tmpRegionIds,_tmpCountryId)
          if (_stmt.isNull(_columnIndexOfContentHash)) {
            _item.contentHash = null
          } else {
            _item.contentHash = _stmt.getText(_columnIndexOfContentHash)
          }
          _result_1.add(_item)
        }
        _result = _result_1
      }
      _result
    }
  }

  /**
   * Loads one campaign of the session's country by id, paired with its seller, through the same
   * two-pass scheme as getCampaignsWithSellers.
   */
  public override fun getCampaignWithSeller(campaignId: Long): LeafletCampaignSeller {
    val _sql: String = """
        |
        |        SELECT lc.*
        |        FROM leaflet_campaign_entity lc
        |        WHERE lc.countryId = (
        |            SELECT countryId
        |            FROM user_entity u 
        |            INNER JOIN session_entity s on u.id = s.userId
        |            LIMIT 1
        |            )
        |        AND lc.id = ?
        |    
        """.trimMargin()
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, campaignId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSellerId: Int = getColumnIndexOrThrow(_stmt, "sellerId")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfLeafletCount: Int = getColumnIndexOrThrow(_stmt, "leafletCount")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfShowLink: Int = getColumnIndexOrThrow(_stmt, "showLink")
        val _columnIndexOfRegionFilter: Int = getColumnIndexOrThrow(_stmt, "regionFilter")
        val _columnIndexOfContentHash: Int = getColumnIndexOrThrow(_stmt, "contentHash")
        // Even though one row is expected, the first pass still walks every row to collect seller
        // ids before the seller lookup.
        val _collectionSeller: LongSparseArray<SellerDataEntity?> = LongSparseArray<SellerDataEntity?>()
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfSellerId)
          _collectionSeller.put(_tmpKey, null)
        }
        // Rewind before reading the row again; the single step below then reads the first row.
        _stmt.reset()
        __fetchRelationshipsellerDataEntityAscomCzWelnorexPortmonkaDataSellerSellerDataEntity(_connection, _collectionSeller)
        val _result: LeafletCampaignSeller
        // With no row the else branch throws; with several, only the first is returned.
        if (_stmt.step()) {
          val _tmpCampaign: LeafletCampaignEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          val _tmpOrder: Int?
          if (_stmt.isNull(_columnIndexOfOrder)) {
            _tmpOrder = null
          } else {
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          }
          val _tmpCategory: Int?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getLong(_columnIndexOfCategory).toInt()
          }
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSellerId: Long
          _tmpSellerId = _stmt.getLong(_columnIndexOfSellerId)
          val _tmpLogo: String?
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          }
          val _tmpCreatedAt: ZonedDateTime
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmp_1: ZonedDateTime? = __generalTypeConverters.toZonedDateTime(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmpUpdatedAt: ZonedDateTime
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          val _tmp_3: ZonedDateTime? = __generalTypeConverters.toZonedDateTime(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpUpdatedAt = _tmp_3
          }
          val _tmpLeafletCount: Int?
          if (_stmt.isNull(_columnIndexOfLeafletCount)) {
            _tmpLeafletCount = null
          } else {
            _tmpLeafletCount = _stmt.getLong(_columnIndexOfLeafletCount).toInt()
          }
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          val _tmpShowLink: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfShowLink).toInt()
          _tmpShowLink = _tmp_4 != 0
          val _tmpRegionFilter: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfRegionFilter).toInt()
          _tmpRegionFilter = _tmp_5 != 0
          _tmpCampaign = LeafletCampaignEntity(_tmpId,_tmpCountryId,_tmpOrder,_tmpCategory,_tmpTitle,_tmpSellerId,_tmpLogo,_tmpCreatedAt,_tmpUpdatedAt,_tmpLeafletCount,_tmpLink,_tmpShowLink,_tmpRegionFilter)
          if (_stmt.isNull(_columnIndexOfContentHash)) {
            _tmpCampaign.contentHash = null
          } else {
            _tmpCampaign.contentHash = _stmt.getText(_columnIndexOfContentHash)
          }
          val _tmpSellerCollectionKey: Long
          _tmpSellerCollectionKey = _stmt.getLong(_columnIndexOfSellerId)
          val _tmpSellerRelation: SellerDataEntity? = _collectionSeller.get(_tmpSellerCollectionKey)
          // A campaign whose seller is absent from seller_data_entity throws here, so callers get
          // either a full pair or an exception.
          if (_tmpSellerRelation == null) {
            error("Relationship item 'seller' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'sellerId' and entityColumn named 'id'.")
          }
          _result = LeafletCampaignSeller(_tmpCampaign,_tmpSellerRelation)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <cz.welnorex.portmonka.`data`.leaflets.LeafletCampaignSeller>.")
        }
        _result
      }
    }
  }

  // Runs the base implementation inside a write transaction.
  public override fun getCampaignWithSellerAndLeaflets(campaignId: Long): CampaignWithLeaflets = performBlocking(__db, false, true) { _ ->
    super.getCampaignWithSellerAndLeaflets(campaignId)
  }

  /**
   * The SQL binds leafletId first and campaignId second, the reverse of the parameter order;
   * swapping the bind calls would mix up the two ids.
   */
  public override fun getPagesByLeaflet(campaignId: Long, leafletId: Long): List<LeafletPageEntity> {
    return performBlocking(__db, true, false) { _connection ->
      val _result: List<LeafletPageEntity>
      // Pages come sorted by pageNumber, so the list is in reading order; no country filter is
      // applied.
      val _sql: String = "SELECT * FROM leaflet_page_entity WHERE leafletId = ? AND campaignId = ? ORDER BY pageNumber ASC"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, leafletId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, campaignId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLeafletId: Int = getColumnIndexOrThrow(_stmt, "leafletId")
        val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaignId")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageUrlBig: Int = getColumnIndexOrThrow(_stmt, "imageUrlBig")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfPageNumber: Int = getColumnIndexOrThrow(_stmt, "pageNumber")
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
        val _result_1: MutableList<LeafletPageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LeafletPageEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpLeafletId: Long
          _tmpLeafletId = _stmt.getLong(_columnIndexOfLeafletId)
          val _tmpCampaignId: Long
          _tmpCampaignId = _stmt.getLong(_columnIndexOfCampaignId)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpImageUrlBig: String
          _tmpImageUrlBig = _stmt.getText(_columnIndexOfImageUrlBig)
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          val _tmpPageNumber: Int
          _tmpPageNumber = _stmt.getLong(_columnIndexOfPageNumber).toInt()
          val _tmpCountryId: Long
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId)
          _item = LeafletPageEntity(_tmpId,_tmpLeafletId,_tmpCampaignId,_tmpImageUrl,_tmpImageUrlBig,_tmpLink,_tmpPageNumber,_tmpCountryId)
          _result_1.add(_item)
        }
        _result = _result_1
      }
      _result
    }
  }

  /**
   * Reads the hash stored for a campaign id. Both a missing row and a NULL hash return null, so
   * the caller cannot tell them apart.
   */
  public override fun getCampaignContentHash(campaignId: Long): String? {
    // Matches on id alone, without the country subquery; if several countries hold the same id,
    // the first row returned is used.
    val _sql: String = "SELECT contentHash FROM leaflet_campaign_entity WHERE id = ?"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, campaignId)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          // No row gives null rather than an error, unlike the single-campaign reads above.
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Sets or clears a campaign's stored hash; a null contentHash writes NULL.
   */
  public override fun updateCampaignContentHash(campaignId: Long, contentHash: String?) {
    // Matches on id alone, so every row with this id, in any country, gets the new hash.
    val _sql: String = "UPDATE leaflet_campaign_entity SET contentHash = ? WHERE id = ?"
    performBlocking(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        if (contentHash == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, contentHash)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, campaignId)
        // step() runs the UPDATE; a campaign id with no row changes nothing and raises no error.
        _stmt.step()
      }
    }
  }

  /**
   * Returns a leaflet's hash, or null when the row is missing or the hash is NULL.
   */
  public override fun getLeafletContentHash(campaignId: Long, leafletId: Long): String? {
    // The SQL takes leafletId first and campaignId second, the reverse of the method's parameters;
    // the binds below follow the SQL order.
    val _sql: String = "SELECT contentHash FROM leaflet_entity WHERE id = ? AND campaignId = ?"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, leafletId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, campaignId)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * The parameters are campaignId then leafletId, as in getLeafletContentHash.
   */
  public override fun updateLeafletContentHash(
    campaignId: Long,
    leafletId: Long,
    contentHash: String?,
  ) {
    // Placeholder 1 is the hash, 2 the leafletId and 3 the campaignId; the binding code below
    // keeps that order.
    val _sql: String = "UPDATE leaflet_entity SET contentHash = ? WHERE id = ? AND campaignId = ?"
    performBlocking(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        if (contentHash == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, contentHash)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, leafletId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, campaignId)
        // No matching leaflet means nothing is changed and nothing is reported.
        _stmt.step()
      }
    }
  }

  /**
   * Reads the leafletCampaignHash of the session's country; with no session, no country row or a
   * NULL hash, the result is null.
   */
  public override fun getCountryLeafletHash(): String? {
    // The outer LIMIT 1 keeps the result to one row; only the first is read anyway.
    val _sql: String = "SELECT leafletCampaignHash FROM country_entity WHERE id = (SELECT countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1) LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Writes a hash, or NULL when hash is null, to the session's country; with no session the
   * subquery is NULL and no row is updated.
   */
  public override fun updateCountryLeafletHash(hash: String?) {
    val _sql: String = "UPDATE country_entity SET leafletCampaignHash = ? WHERE id = (SELECT countryId FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)"
    performBlocking(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        if (hash == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, hash)
        }
        _stmt.step()
      }
    }
  }

  /**
   * Clears the hash of the country given by id, without looking at the session, so it also works
   * when no session exists.
   */
  public override fun clearCountryLeafletHash(countryId: Long) {
    val _sql: String = "UPDATE country_entity SET leafletCampaignHash = NULL WHERE id = ?"
    performBlocking(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, countryId)
        _stmt.step()
      }
    }
  }

  // Fills the map with the sellers whose ids are its keys; large maps are loaded in chunks.
  private fun __fetchRelationshipsellerDataEntityAscomCzWelnorexPortmonkaDataSellerSellerDataEntity(_connection: SQLiteConnection, _map: LongSparseArray<SellerDataEntity?>) {
    // An empty map needs no query; this also avoids building an IN () clause with no values.
    if (_map.isEmpty()) {
      return
    }
    // More than 999 keys would exceed the 999-placeholder limit in one statement, so
    // recursiveFetchLongSparseArray splits the map and calls this method back on each smaller map.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipsellerDataEntityAscomCzWelnorexPortmonkaDataSellerSellerDataEntity(_connection,
            _tmpMap)
      }
      return
    }
    // The IN list gets one ? per key; with keys 5 and 9 the SQL ends in IN (?,?).
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`logo`,`color`,`enabled`,`updatedAt`,`createdAt`,`enabledAt` FROM `seller_data_entity` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The statement is prepared outside the try block, but the binding loop below runs before the
    // try, so it is closed in the finally only once reading starts.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's key order, starting at placeholder 1.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // If the result has no id column, the map is left untouched and its values stay null, which
      // the callers then report as a missing seller.
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions are valid because the SELECT names its eight columns explicitly in this
      // order.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfLogo: Int = 2
      val _columnIndexOfColor: Int = 3
      val _columnIndexOfEnabled: Int = 4
      val _columnIndexOfUpdatedAt: Int = 5
      val _columnIndexOfCreatedAt: Int = 6
      val _columnIndexOfEnabledAt: Int = 7
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Rows are stored only for ids the map asked for; the put replaces the null placeholder
        // with the loaded seller.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: SellerDataEntity?
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpLogo: String
          _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          val _tmpColor: String
          _tmpColor = _stmt.getText(_columnIndexOfColor)
          val _tmpEnabled: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfEnabled)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
          }
          // enabled is nullable: NULL stays null, otherwise any non-zero value is true.
          _tmpEnabled = _tmp?.let { it != 0 }
          val _tmpUpdatedAt: ZonedDateTime?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          // Seller dates are optional, so a null from the converter is kept instead of causing an
          // error.
          _tmpUpdatedAt = __generalTypeConverters.toZonedDateTime(_tmp_1)
          val _tmpCreatedAt: ZonedDateTime?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCreatedAt)
          }
          _tmpCreatedAt = __generalTypeConverters.toZonedDateTime(_tmp_2)
          val _tmpEnabledAt: ZonedDateTime?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfEnabledAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfEnabledAt)
          }
          _tmpEnabledAt = __generalTypeConverters.toZonedDateTime(_tmp_3)
          _item_1 = SellerDataEntity(_tmpId,_tmpName,_tmpLogo,_tmpColor,_tmpEnabled,_tmpUpdatedAt,_tmpCreatedAt,_tmpEnabledAt)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      // The statement is closed whether the loop ends normally, returns early, or throws.
      _stmt.close()
    }
  }

  public companion object {

      /**
       * Returns an empty list; the converter objects this class uses are created directly in its
       * fields.
       */
      public fun getRequiredConverters(): List<KClass<*>> = emptyList()

  }
}
