/*
 * Supplies the concrete main database that Room runs. Each DAO accessor returns an implementation
 * that is created lazily on its first call. The migration list holds the two automatic steps up to
 * version 13. The invalidation tracker and clearAllTables each name the same 28 tables. Room calls
 * the create methods itself while setting up the database, before any DAO is used. A table added
 * to the schema has to appear in both name lists, or change notifications and clearing will skip
 * it.
 */
package cz.welnorex.portmonka.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.data.card.LoyaltyDao
import cz.welnorex.portmonka.data.card.LoyaltyDao2
import cz.welnorex.portmonka.data.card.SellerStoreDao
import cz.welnorex.portmonka.data.card.SellerStoreDaoImpl
import cz.welnorex.portmonka.data.general.CountryDao
import cz.welnorex.portmonka.data.general.CountryDaoImpl
import cz.welnorex.portmonka.data.leaflets.LeafletDao
import cz.welnorex.portmonka.data.leaflets.LeafletDaoImpl
import cz.welnorex.portmonka.data.news.NewsDao
import cz.welnorex.portmonka.data.news.NewsDaoImpl
import cz.welnorex.portmonka.data.promo.PromoDao
import cz.welnorex.portmonka.data.promo.PromotionDao
import cz.welnorex.portmonka.data.promo.SegmentDao
import cz.welnorex.portmonka.data.promo.SegmentDaoImpl
import cz.welnorex.portmonka.data.rating.RatingDao
import cz.welnorex.portmonka.data.rating.RatingDaoImpl
import cz.welnorex.portmonka.data.seller.SellerDao
import cz.welnorex.portmonka.data.seller.SellerDaoImpl
import cz.welnorex.portmonka.data.settings.SettingsDao
import cz.welnorex.portmonka.data.settings.SettingsDaoImpl
import cz.welnorex.portmonka.data.user.UserDao
import cz.welnorex.portmonka.data.user.UserDaoImpl
import kotlin.reflect.KClass

public class PortmonkaDatabase_Impl : PortmonkaDatabase() {
    /**
     * Each field wraps its DAO in a synchronized lazy, so the first accessor call on any thread
     * creates the implementation, and later calls on any thread get that same instance.
     */
    private val _userDao: Lazy<UserDao> = lazy { UserDaoImpl(this) }
    /**
     * The card accessor is backed by LoyaltyDao2 and the promotion accessor by PromoDao, not by
     * classes named like the other implementations. Both must keep implementing the interfaces
     * they are stored as.
     */
    private val _cardDao: Lazy<LoyaltyDao> = lazy { LoyaltyDao2(this) }
    private val _generalDao: Lazy<CountryDao> = lazy { CountryDaoImpl(this) }
    private val _storeDao: Lazy<SellerStoreDao> = lazy { SellerStoreDaoImpl(this) }
    private val _newsDao: Lazy<NewsDao> = lazy { NewsDaoImpl(this) }
    private val _promotionDao: Lazy<PromotionDao> = lazy { PromoDao(this) }
    private val _promoSegmentDao: Lazy<SegmentDao> =
            lazy { SegmentDaoImpl(this) }
    private val _settingsDao: Lazy<SettingsDao> = lazy { SettingsDaoImpl(this) }
    private val _leafletsDao: Lazy<LeafletDao> = lazy { LeafletDaoImpl(this) }
    private val _ratingDao: Lazy<RatingDao> = lazy { RatingDaoImpl(this) }
    private val _sellerDao: Lazy<SellerDao> = lazy { SellerDaoImpl(this) }
    override fun createAutoMigrations(autoMigrationSpecs:
            Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val __migrations: MutableList<Migration> = ArrayList<Migration>()
        // The order follows the version chain: a database opened at 11 runs Migration11To12 and
        // then Migration12To13, one at 12 runs only the second step, and one already at 13 runs
        // neither.
        __migrations.add(Migration11To12())
        __migrations.add(Migration12To13())
        return __migrations
    }

    /**
     * The set is empty, so the builder is not required to supply any AutoMigrationSpec instances
     * before the database opens.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
            LinkedHashSet<KClass<out AutoMigrationSpec>>()

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: LinkedHashMap<String, String> = LinkedHashMap()
        val _viewTables: LinkedHashMap<String, Set<String>> = LinkedHashMap()
        // Each name must match its SQL table exactly, including case, which is why names such as
        // OrderEntity keep their class-style spelling next to the snake_case ones. The empty
        // shadow-table and view maps mean that no full-text tables or views are tracked.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_entity",
                "user_profile_entity", "session_entity", "loyalty_program_entity",
                "loyalty_card_entity", "custom_card_position_entity", "country_entity",
                "store_entity", "news_entity", "promotion_entity", "seller_entity",
                "seller_data_entity", "user_promotion_entity", "social_account_entity",
                "leaflet_campaign_entity", "leaflet_entity", "leaflet_page_entity",
                "device_entity", "fcm_option_entity", "sync_anonymous_entity",
                "user_seen_promo_entity", "OrderEntity", "PriceEntity", "ShopperEntity",
                "PaymentEntity", "PaymentTypeEntity", "rating_entity", "promo_segment_entity")
    }

    override fun createOpenDelegate(): RoomOpenDelegateMarker = PortmonkaDatabaseOpenDelegate(this)

    /**
     * Exposes the inherited tracker setup at module scope so that it can run on the connection the
     * database was opened with.
     */
    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun getUserDao(): UserDao = _userDao.value

    override fun getCardDao(): LoyaltyDao = _cardDao.value

    /**
     * Maps each DAO interface to the converter classes its implementation reports, so that Room
     * can check, when the database is built, that every converter instance the DAOs rely on was
     * provided.
     */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val __typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        __typeConvertersMap.put(UserDao::class, UserDaoImpl.Companion.getRequiredConverters())
        __typeConvertersMap.put(LoyaltyDao::class, LoyaltyDao2.Companion.getRequiredConverters())
        __typeConvertersMap.put(CountryDao::class, CountryDaoImpl.Companion.getRequiredConverters())
        __typeConvertersMap.put(SellerStoreDao::class,
                SellerStoreDaoImpl.Companion.getRequiredConverters())
        __typeConvertersMap.put(NewsDao::class, NewsDaoImpl.Companion.getRequiredConverters())
        __typeConvertersMap.put(PromotionDao::class, PromoDao.Companion.getRequiredConverters())
        __typeConvertersMap.put(SegmentDao::class, SegmentDaoImpl.Companion.getRequiredConverters())
        __typeConvertersMap.put(SettingsDao::class,
                SettingsDaoImpl.Companion.getRequiredConverters())
        __typeConvertersMap.put(LeafletDao::class, LeafletDaoImpl.Companion.getRequiredConverters())
        __typeConvertersMap.put(RatingDao::class, RatingDaoImpl.Companion.getRequiredConverters())
        __typeConvertersMap.put(SellerDao::class, SellerDaoImpl.Companion.getRequiredConverters())
        return __typeConvertersMap
    }

    override fun getGeneralDao(): CountryDao = _generalDao.value

    override fun getStoreDao(): SellerStoreDao = _storeDao.value

    override fun getNewsDao(): NewsDao = _newsDao.value

    override fun getPromotionDao(): PromotionDao = _promotionDao.value

    override fun getPromoSegmentDao(): SegmentDao = _promoSegmentDao.value

    override fun getSettingsDao(): SettingsDao = _settingsDao.value

    override fun getLeafletsDao(): LeafletDao = _leafletsDao.value

    override fun getRatingDao(): RatingDao = _ratingDao.value

    override fun getSellerDao(): SellerDao = _sellerDao.value

    public override fun clearAllTables() {
        // The true flag tells performClear that this schema has foreign keys to handle while it
        // deletes rows, whereas the event database passes false for its tables.
        super.performClear(true, "user_entity", "user_profile_entity", "session_entity",
                "loyalty_program_entity", "loyalty_card_entity", "custom_card_position_entity",
                "country_entity", "store_entity", "news_entity", "promotion_entity",
                "seller_entity", "seller_data_entity", "user_promotion_entity",
                "social_account_entity", "leaflet_campaign_entity", "leaflet_entity",
                "leaflet_page_entity", "device_entity", "fcm_option_entity",
                "sync_anonymous_entity", "user_seen_promo_entity", "OrderEntity", "PriceEntity",
                "ShopperEntity", "PaymentEntity", "PaymentTypeEntity", "rating_entity",
                "promo_segment_entity")
    }

    public companion object {
        public const val `defaultValue`: Int = 0
    }
}
