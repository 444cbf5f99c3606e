/*
 * Declares the app's main Room database. It lists the entity classes that become its tables, the
 * schema version with the automatic migrations that reach it, the type converters shared by every
 * DAO, and one abstract accessor for each DAO. Room generates the concrete subclass that
 * implements the accessors. The nested spec class tells the generated migrations which columns to
 * drop. The database file name sits in the companion so that it is written only once.
 */
package cz.welnorex.portmonka.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteColumn
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import converters.CampaignTypeConverters
import converters.CardTypeConverters
import converters.SortTypeConverters
import cz.welnorex.portmonka.data.card.CustomCardPositionEntity
import cz.welnorex.portmonka.data.card.LoyaltyCardEntity
import cz.welnorex.portmonka.data.card.LoyaltyDao
import cz.welnorex.portmonka.data.card.LoyaltyProgramEntity
import cz.welnorex.portmonka.data.card.SellerStoreDao
import cz.welnorex.portmonka.data.card.StoreEntity
import cz.welnorex.portmonka.data.general.CountryDao
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.data.general.Converters
import cz.welnorex.portmonka.data.leaflets.LeafletCampaignEntity
import cz.welnorex.portmonka.data.leaflets.LeafletDao
import cz.welnorex.portmonka.data.leaflets.LeafletEntity
import cz.welnorex.portmonka.data.leaflets.LeafletPageEntity
import cz.welnorex.portmonka.data.news.NewsDao
import cz.welnorex.portmonka.data.news.NewsEntity
import cz.welnorex.portmonka.data.promo.OrderEntity
import cz.welnorex.portmonka.data.promo.PaymentEntity
import cz.welnorex.portmonka.data.promo.PaymentTypeEntity
import cz.welnorex.portmonka.data.promo.PriceEntity
import cz.welnorex.portmonka.data.promo.PromoConverters
import cz.welnorex.portmonka.data.promo.PromotionDao
import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.data.promo.SegmentDao
import cz.welnorex.portmonka.data.promo.SegmentEntity
import cz.welnorex.portmonka.data.promo.ShopperEntity
import cz.welnorex.portmonka.data.promo.UserPromotionEntity
import cz.welnorex.portmonka.data.promo.UserSeenPromoEntity
import cz.welnorex.portmonka.data.rating.RatingDao
import cz.welnorex.portmonka.data.seller.SellerDao
import cz.welnorex.portmonka.data.seller.SellerDataEntity
import cz.welnorex.portmonka.data.seller.SellerEntity
import cz.welnorex.portmonka.data.settings.SettingsDao
import cz.welnorex.portmonka.data.user.DeviceEntity
import cz.welnorex.portmonka.data.user.FcmOptionEntity
import cz.welnorex.portmonka.data.user.RatingEntity
import cz.welnorex.portmonka.data.user.SessionEntity
import cz.welnorex.portmonka.data.user.SocialAccountEntity
import cz.welnorex.portmonka.data.user.SyncWithAnonymousEntity
import cz.welnorex.portmonka.data.user.TypeConverters2
import cz.welnorex.portmonka.data.user.UserDao
import cz.welnorex.portmonka.data.user.UserEntity
import cz.welnorex.portmonka.data.user.UserProfileEntity

/**
 * Adding, removing or reshaping any listed entity changes the schema, so version has to go past 13
 * and a migration has to be provided. exportSchema keeps the JSON schema history that auto
 * migrations are computed from. As an example of the chain, a database at version 11 runs 11 to 12
 * and then 12 to 13, while one at 12 runs only the second step.
 */
@Database(
    entities = [
        UserEntity::class, UserProfileEntity::class, SessionEntity::class,
        LoyaltyProgramEntity::class, LoyaltyCardEntity::class, CustomCardPositionEntity::class, CountryEntity::class,
        StoreEntity::class, NewsEntity::class, PromotionEntity::class, SellerEntity::class,
        SellerDataEntity::class, UserPromotionEntity::class, SocialAccountEntity::class,
        LeafletCampaignEntity::class, LeafletEntity::class, LeafletPageEntity::class,
        DeviceEntity::class, FcmOptionEntity::class, SyncWithAnonymousEntity::class,
        UserSeenPromoEntity::class, OrderEntity::class, PriceEntity::class, ShopperEntity::class,
        PaymentEntity::class, PaymentTypeEntity::class, RatingEntity::class, SegmentEntity::class
    ],
    version = 13,
    autoMigrations = [
        AutoMigration(from = 11, to = 12, spec = PortmonkaDatabase.DeleteColumnsSpec::class),
        AutoMigration(from = 12, to = 13, spec = PortmonkaDatabase.DeleteColumnsSpec::class)
    ],
    exportSchema = true,
)

/**
 * Room uses these classes at compile time for any field or query parameter type that SQLite cannot
 * store as is, across all entities and DAOs of this database.
 */
@TypeConverters(TypeConverters2::class, CardTypeConverters::class, SortTypeConverters::class, Converters::class, CampaignTypeConverters::class, PromoConverters::class)

abstract class PortmonkaDatabase : RoomDatabase() {

    /**
     * Each accessor is implemented by the generated subclass, which builds its DAO on the first
     * call and returns that same instance afterwards.
     */
    abstract fun getUserDao(): UserDao
    abstract fun getCardDao(): LoyaltyDao
    abstract fun getGeneralDao(): CountryDao
    abstract fun getStoreDao(): SellerStoreDao
    abstract fun getNewsDao(): NewsDao
    abstract fun getPromotionDao(): PromotionDao
    abstract fun getRatingDao(): RatingDao
    abstract fun getPromoSegmentDao(): SegmentDao

    abstract fun getSettingsDao(): SettingsDao
    abstract fun getSellerDao(): SellerDao
    abstract fun getLeafletsDao(): LeafletDao

    companion object {

        /**
         * This file name is passed when the database is built, and changing it makes the app open
         * a new, empty database instead of the existing one.
         */
        const val DATABASE_NAME = "portmonka_database";
    }

    // Removes the embedded seller columns from the promotion tables.
    @DeleteColumn.Entries(
            DeleteColumn(
                    tableName = "promotion_entity",
                    columnName = "seller_sellerSellerId",
            ),
            DeleteColumn(
                    tableName = "promotion_entity",
                    columnName = "seller_sellerName",
            ),
            DeleteColumn(
                    tableName = "promotion_entity",
                    columnName = "seller_sellerLogo",
            ),
            DeleteColumn(
                    tableName = "user_promotion_entity",
                    columnName = "promotion_seller_sellerSellerId",
            ),
            DeleteColumn(
                    tableName = "user_promotion_entity",
                    columnName = "promotion_seller_sellerName",
            ),
            DeleteColumn(
                    tableName = "user_promotion_entity",
                    columnName = "promotion_seller_sellerLogo",
            )
    )
    /**
     * Both auto migrations declared above point to this one spec class, so Room applies these six
     * column deletions on promotion_entity and user_promotion_entity when it generates each of
     * those steps.
     */
    class DeleteColumnsSpec : AutoMigrationSpec
}
