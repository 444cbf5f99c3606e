/*
 * Wires the data layer into Koin modules: repository singletons, DAO and database singletons, and
 * the Room database with its migration chain. Each factory object resolves its constructor
 * arguments from the Koin scope by type. Repositories therefore need daoModule and the two API
 * modules loaded in the same graph, while the DAO singles need the PortmonkaDatabase single from
 * repositoryModule. Koin singles are lazy, and Room opens the database file only on first use.
 * DatabaseCallback runs DelayedTaskHolder on a background thread only when that first open creates
 * a fresh database file.
 */
package cz.welnorex.portmonka.data

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import cz.welnorex.portmonka.data.autologin.AutologinRepository
import cz.welnorex.portmonka.data.autologin.AutologinRepositoryImpl
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.card.CardRepositoryImpl
import cz.welnorex.portmonka.data.general.CountryDao
import cz.welnorex.portmonka.data.general.GeneralRepository
import cz.welnorex.portmonka.data.general.GeneralRepositoryImpl
import cz.welnorex.portmonka.data.leaflets.LeafletRepository
import cz.welnorex.portmonka.data.leaflets.LeafletsRepository
import cz.welnorex.portmonka.data.news.NewsRepository
import cz.welnorex.portmonka.data.news.NewsRepositoryImpl
import cz.welnorex.portmonka.data.products.ProductsBaseUrlComposer
import cz.welnorex.portmonka.data.products.ProductsRepository
import cz.welnorex.portmonka.data.products.ProductsRepositoryImpl
import cz.welnorex.portmonka.data.promo.PromotionRepository
import cz.welnorex.portmonka.data.promo.PromotionRepositoryImpl
import cz.welnorex.portmonka.data.rating.RatingRepository
import cz.welnorex.portmonka.data.rating.RatingRepositoryImpl
import cz.welnorex.portmonka.data.settings.SettingsRepository
import cz.welnorex.portmonka.data.settings.SettingsRepositoryImpl
import cz.welnorex.portmonka.data.store.StoreRepository
import cz.welnorex.portmonka.data.store.StoreRepositoryImpl
import cz.welnorex.portmonka.data.update.UpdateRepository
import cz.welnorex.portmonka.data.update.UpdateRepositoryImpl
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.data.user.UserRepositoryImpl
import cz.welnorex.portmonka.database.InMemoryDatabase
import cz.welnorex.portmonka.database.PortmonkaDatabase
import cz.welnorex.portmonka.net.apiModuleInternal
import cz.welnorex.portmonka.net.apiModuleProducts
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import storage.PreferenceStore
import tasks.DelayedTaskHolder

/**
 * Each single is built once, on first request. It is registered under the type in angle brackets
 * and, where bound, under the interface its callers request.
 */
@JvmField
val repositoryModule = module {
    // Registered under PortmonkaDatabase, the return type of createDatabase; every
    // get<PortmonkaDatabase>() in daoModule resolves to this one instance.
    single { createDatabase(this, it) }
    // Wraps the SharedPreferences single registered in daoModule.
    single<PreferenceStore> { PreferencesFactory(this, it) }
    // The bind adds LeafletsRepository as a second type for the same instance, so a request for
    // either type gets one shared object rather than two.
    single<LeafletRepository> { LeafletsFactory(this, it) } bind LeafletsRepository::class
    single<SettingsRepository> { SettingsFactory(this, it) }
    // Registered under the concrete class with StoreRepository bound as well; the News, Autologin,
    // Rating and Update lines below follow the same pattern.
    single<StoreRepositoryImpl> { StoreFactory(this, it) } bind StoreRepository::class
    single<PromotionRepository> { PromoFactory(this, it) }
    single<NewsRepositoryImpl> { NewsFactory(this, it) } bind NewsRepository::class
    single<GeneralRepository> { GeneralFactory(this, it) }
    // Registered under CardRepositoryImpl and additionally bound to the CardDao type.
    single<CardRepositoryImpl> { CardFactory(this, it) } bind CardDao::class
    // Registered only under the UserRepository interface, so a request for UserRepositoryImpl by
    // its class does not resolve here.
    single<UserRepository> { UserFactory(this, it) }
    single<AutologinRepositoryImpl> { AutoLoginFactory(this, it) } bind AutologinRepository::class
    single<RatingRepositoryImpl> { RatingFactory(this, it) } bind RatingRepository::class
    single<UpdateRepositoryImpl> { UpdateFactory(this, it) } bind UpdateRepository::class
    // The second argument is resolved from the graph by the constructor's parameter type.
    single { ProductsBaseUrlComposer(androidContext(), get()) }
    // Dispatchers.IO is passed directly instead of being resolved from Koin; the two get() calls
    // resolve by parameter type.
    single<ProductsRepository> { ProductsRepositoryImpl(get(), Dispatchers.IO, get()) }
}

/**
 * The databases and their DAOs. The event database lives in memory, so its events last only as
 * long as the process.
 */
private val daoModule = module {
    // DataSingleDefinitions(0) is invoked with the scope and parameters, and its result is cast;
    // if the returned object is not a CountryDao, the cast throws ClassCastException at first
    // request.
    single<CountryDao> { DataSingleDefinitions(0)(this, it) as CountryDao }
    // The first DAO request builds the PortmonkaDatabase single, which lives in repositoryModule,
    // so that module must be loaded alongside this one.
    single { get<PortmonkaDatabase>().getUserDao() }
    single { get<PortmonkaDatabase>().getCardDao() }
    single { get<PortmonkaDatabase>().getStoreDao() }
    single { get<PortmonkaDatabase>().getNewsDao() }
    single { get<PortmonkaDatabase>().getPromotionDao() }
    single { get<PortmonkaDatabase>().getRatingDao() }
    single { get<PortmonkaDatabase>().getPromoSegmentDao() }
    single { get<PortmonkaDatabase>().getSettingsDao() }
    single { get<PortmonkaDatabase>().getSellerDao() }
    single { get<PortmonkaDatabase>().getLeafletsDao() }
    // Built without migrations or callbacks: each in-memory build starts empty, so there is no
    // older schema to migrate.
    single { Room.inMemoryDatabaseBuilder(androidContext(), InMemoryDatabase::class.java).build() }
    single { get<InMemoryDatabase>().getEventDao() }
    single<SharedPreferences> {
        // The name is the package name plus "_preferences", e.g. "com.example.app_preferences",
        // the same file that PreferenceManager's default shared preferences use, so both views see
        // the same keys.
        androidContext().getSharedPreferences(androidContext().packageName + "_preferences", Context.MODE_PRIVATE)
    }
}

/**
 * Holds daoModule and the API modules but not repositoryModule, which callers must load
 * separately, e.g. through getRepositoryModule.
 */
val dataModules: List<Module> = listOf(daoModule, apiModuleInternal, apiModuleProducts)

/**
 * Adds two nullable TEXT columns; existing profile rows read NULL in both.
 */
private val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("BEGIN TRANSACTION;")
        database.execSQL("ALTER TABLE user_profile_entity ADD COLUMN `legacy_id` TEXT;")
        database.execSQL("ALTER TABLE user_profile_entity ADD COLUMN `legacy_synced_at` TEXT;")
        database.execSQL("COMMIT;")
    }
}

/**
 * Drops and recreates promotion_entity, so every cached promotion row is discarded. The composite
 * key (id, countryId) lets the same promotion id exist once per country.
 */
private val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("BEGIN TRANSACTION;")
        database.execSQL("DROP TABLE promotion_entity")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS promotion_entity (`id` INTEGER NOT " +
                    "NULL, `countryId` INTEGER NOT NULL, `title` TEXT, " +
                    "`description` TEXT, `type` INTEGER NOT NULL, " +
                    "`promoCodeResource` INTEGER, `image` TEXT, `userLimit` " +
                    "INTEGER, `timeLimit` INTEGER, `promoCode` TEXT, " +
                    "`actionUri` TEXT, `actionTitle` TEXT, `segmentIds` TEXT, " +
                    "`stores` TEXT, `sellerId` INTEGER NOT NULL, `topOrder` " +
                    "INTEGER NOT NULL, `enabled` INTEGER, `publishedAt` TEXT " +
                    "NOT NULL, `expiresAt` TEXT NOT NULL, `updatedAt` TEXT NOT " +
                    "NULL, `activationCode` INTEGER, " +
                    "`seller_sellerSellerId` INTEGER, `seller_sellerName` " +
                    "TEXT, `seller_sellerLogo` TEXT, `price_amount` REAL, " +
                    "`price_currency` TEXT, `price_currencySign` TEXT, " +
                    "PRIMARY KEY(`id`, `countryId`))"
        )
        // Clears promoHash only for the user whose id equals the userId of the first session row.
        // With no session row the subquery yields NULL, `id = NULL` matches nothing, and no row
        // changes.
        database.execSQL(
            "UPDATE user_entity SET promoHash = null WHERE `id` = " +
                    "(SELECT userId FROM session_entity LIMIT 1)"
        )
        database.execSQL("COMMIT;")
    }
}

/**
 * Adds nullable integer columns to two tables; DEFAULT null leaves existing rows with NULL.
 */
private val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("BEGIN TRANSACTION;")
        database.execSQL("ALTER TABLE user_promotion_entity ADD COLUMN `order_order_id` INTEGER DEFAULT null;")
        database.execSQL("ALTER TABLE OrderEntity ADD COLUMN `order_id` INTEGER DEFAULT null;")
        database.execSQL("COMMIT;")
    }
}

/**
 * Adds logoCover and recreates user_seen_promo_entity, which discards all seen-promo records. In
 * the new table, deleting a user_entity row cascades to that user's rows when SQLite foreign keys
 * are enforced.
 */
private val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("BEGIN TRANSACTION;")
        database.execSQL("ALTER TABLE loyalty_card_entity ADD COLUMN `logoCover` TEXT DEFAULT null;")
        database.execSQL("DROP TABLE user_seen_promo_entity")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS user_seen_promo_entity (`userId` " +
                    "INTEGER NOT NULL, `promoId` INTEGER NOT NULL, " +
                    "`countryId` INTEGER NOT NULL, PRIMARY KEY(`userId`, " +
                    "`promoId`, `countryId`), FOREIGN KEY(`userId`) REFERENCES " +
                    "`user_entity`(`id`) ON UPDATE NO ACTION ON DELETE " +
                    "CASCADE )"
        )
        database.execSQL("COMMIT;")
    }
}

/**
 * Adds four nullable columns across two tables; existing rows read NULL in each.
 */
private val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("BEGIN TRANSACTION;")
        database.execSQL("ALTER TABLE promotion_entity ADD COLUMN `promoCodeType` TEXT DEFAULT null;")
        database.execSQL("ALTER TABLE user_promotion_entity ADD COLUMN `codeType` TEXT DEFAULT null;")
        database.execSQL("ALTER TABLE user_promotion_entity ADD COLUMN `promotion_promoCodeType` TEXT DEFAULT null;")
        database.execSQL("ALTER TABLE user_promotion_entity ADD COLUMN `promotion_activationCode` INTEGER DEFAULT null;")
        database.execSQL("COMMIT;")
    }
}

/**
 * IF NOT EXISTS keeps the statement from failing if rating_entity is already present.
 */
private val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("BEGIN TRANSACTION;")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `rating_entity` (`id` " +
                    "INTEGER NOT NULL, `createdAt` TEXT NOT NULL, " +
                    "`dialogInvoked` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        database.execSQL("COMMIT;")
    }
}

/**
 * `order` is backquoted because ORDER is an SQL keyword; the same applies in the leaflet tables.
 */
private val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("BEGIN TRANSACTION;")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS promo_segment_entity (`id` " +
                    "INTEGER NOT NULL, `activeIconUrl` TEXT NOT NULL, " +
                    "`inactiveIconUrl` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                    "`order` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        database.execSQL("COMMIT;")
    }
}

/**
 * Drops the three leaflet tables with IF EXISTS, so the step works whether or not they existed,
 * and recreates them empty with composite keys.
 */
private val MIGRATION_9_10 = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("BEGIN TRANSACTION;")
        database.execSQL("DROP TABLE IF EXISTS leaflet_campaign_entity")
        database.execSQL("DROP TABLE IF EXISTS leaflet_page_entity")
        database.execSQL("DROP TABLE IF EXISTS leaflet_entity")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS leaflet_campaign_entity (`id` " +
                    "INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `order` " +
                    "INTEGER, `category` INTEGER, `title` TEXT NOT NULL, " +
                    "`sellerId` INTEGER NOT NULL, `logo` TEXT, `createdAt` TEXT " +
                    "NOT NULL, `updatedAt` TEXT NOT NULL, `leafletCount` " +
                    "INTEGER, `link` TEXT, `showLink` INTEGER NOT NULL, " +
                    "`regionFilter` INTEGER NOT NULL, `contentHash` TEXT, " +
                    "PRIMARY KEY(`id`, `countryId`), FOREIGN KEY(`countryId`) " +
                    "REFERENCES `country_entity`(`id`) ON UPDATE NO ACTION ON " +
                    "DELETE CASCADE )"
        )
        // The page table is created before leaflet_entity, the parent it references; SQLite
        // accepts this because it checks foreign keys only when rows change. Its foreign key
        // (leafletId, campaignId, countryId) matches leaflet_entity's primary key (id, campaignId,
        // countryId).
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS leaflet_page_entity (`id` INTEGER NOT NULL, `leafletId`" +
                    " INTEGER NOT NULL, `campaignId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `imageUrlBig`" +
                    " TEXT NOT NULL, `link` TEXT, `pageNumber`  INTEGER NOT NULL, `countryId` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`, `leafletId`, `campaignId`, `countryId`)," +
                    "FOREIGN KEY(`leafletId`, `campaignId`, `countryId`)" +
                    "REFERENCES `leaflet_entity`(`id`, `campaignId`, `countryId`)" +
                    "ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // Deleting a campaign row (id 5, countryId 1) cascades to leaflets with campaignId 5 and
        // countryId 1, and from those to their pages.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS leaflet_entity (`id` INTEGER NOT NULL, " +
                    "`campaignId` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `leafletName` TEXT, " +
                    "`order` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, " +
                    "`imageUrlBig` TEXT NOT NULL, `showFrom` TEXT NOT NULL, `validFrom` TEXT NOT NULL, " +
                    "`validTill` TEXT NOT NULL, `regionIds` TEXT NOT NULL, `countryId` INTEGER NOT NULL, " +
                    "`contentHash` TEXT, PRIMARY KEY(`id`, `campaignId`, `countryId`), " +
                    "FOREIGN KEY(`campaignId`, `countryId`) REFERENCES " +
                    "`leaflet_campaign_entity`(`id`, `countryId`) ON UPDATE NO ACTION " +
                    "ON DELETE CASCADE )"
        )
        database.execSQL("COMMIT;")
    }
}
/**
 * Adds a nullable userApiId column; existing profiles read NULL.
 */
private val MIGRATION_10_11 = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE user_profile_entity ADD COLUMN userApiId INTEGER DEFAULT NULL")
    }
}



/**
 * Room chains these steps to reach the current version, e.g. a version 4 file runs 4→5 through
 * 10→11 in order. Any step for a new version must be appended here. A file older than version 2
 * has no path, and with no fallback configured Room throws when opening it.
 */
private val ALL_MIGRATIONS = arrayOf(
    MIGRATION_2_3,
    MIGRATION_3_4,
    MIGRATION_4_5,
    MIGRATION_5_6,
    MIGRATION_6_7,
    MIGRATION_7_8,
    MIGRATION_8_9,
    MIGRATION_9_10,
    MIGRATION_10_11,
)

/**
 * "portmonka_database" is the file name, so changing it leaves existing data behind and starts an
 * empty database. build() does not open the file; the open, migrations and callback happen on
 * first database access.
 */
fun createDatabase(scope: Scope, params: ParametersHolder): PortmonkaDatabase =
    Room.databaseBuilder(
        context = scope.androidContext(),
        klass = PortmonkaDatabase::class.java,
        "portmonka_database"
    ).addMigrations(*ALL_MIGRATIONS)
        .addCallback(DatabaseCallback(scope))
        .build()

/**
 * The same two API modules that dataModules includes; getApiModules returns this list.
 */
private val apiModules = listOf(
    apiModuleInternal,
    apiModuleProducts,
)

/**
 * Returns the single top-level module instance on every call.
 */
fun getRepositoryModule(): Module {
    return repositoryModule
}
fun getApiModules(): List<Module> {
    return apiModules
}

/**
 * Koin factory objects implement the (Scope, ParametersHolder) function type, so
 * `LeafletsFactory(this, it)` in a single block calls this invoke. Each scope.get() resolves by
 * the constructor's parameter type and throws at first request if no definition matches.
 */
internal object LeafletsFactory : (Scope, ParametersHolder) -> LeafletRepository {
    override operator fun invoke(scope: Scope, params: ParametersHolder): LeafletRepository {
        return LeafletRepository(
            context = scope.get(),
            leafletsApi = scope.get(),
            leafletsDao = scope.get(),
            sellerDao = scope.get(),
            userRepository = scope.get()
        )
    }
}

/**
 * Its only dependency is the SharedPreferences single from daoModule.
 */
internal object PreferencesFactory : (Scope, ParametersHolder) -> PreferenceStore {
    override operator fun invoke(scope: Scope, params: ParametersHolder): PreferenceStore {
        return PreferenceStore(
            preferences = scope.get(),
        )
    }
}

/**
 * Builds the implementation but returns it typed as the interface, which is the type
 * repositoryModule registers.
 */
internal object SettingsFactory : (Scope, ParametersHolder) -> SettingsRepository {
    override operator fun invoke(scope: Scope, params: ParametersHolder): SettingsRepository {
        return SettingsRepositoryImpl(
            userApi = scope.get(),
            settingsDao = scope.get(),
            userDao = scope.get()
        )
    }
}


/**
 * Resolving userRepository builds the UserRepository single first if it does not exist yet.
 */
internal object StoreFactory : (Scope, ParametersHolder) -> StoreRepositoryImpl {
    override operator fun invoke(scope: Scope, params: ParametersHolder): StoreRepositoryImpl {
        return StoreRepositoryImpl(
            storeApi = scope.get(),
            storeDao = scope.get(),
            userRepository = scope.get()
        )
    }
}



/**
 * Needs the user repository plus three DAOs, including the promo-segment DAO from daoModule.
 */
internal object PromoFactory : (Scope, ParametersHolder) -> PromotionRepository {
    override operator fun invoke(
        scope: Scope, params: ParametersHolder
    ): PromotionRepository {
        return PromotionRepositoryImpl(
            userRepository = scope.get(),
            promotionApi = scope.get(),
            promotionDao = scope.get(),
            sellerDao = scope.get(),
            promoSegmentDao = scope.get()
        )
    }
}


/**
 * Combines the user repository, the news API and the news DAO.
 */
internal object NewsFactory : (Scope, ParametersHolder) -> NewsRepositoryImpl {
    override operator fun invoke(scope: Scope, params: ParametersHolder): NewsRepositoryImpl {
        return NewsRepositoryImpl(
            userRepository = scope.get(),
            newsApi = scope.get(),
            newsDao = scope.get()
        )
    }
}

/**
 * Its two arguments are resolved by type from the DAO and API modules.
 */
internal object GeneralFactory : (Scope, ParametersHolder) -> GeneralRepository {
    override operator fun invoke(
        scope: Scope, params: ParametersHolder
    ): GeneralRepository {
        return GeneralRepositoryImpl(
            generalDao = scope.get(),
            generalApi = scope.get()
        )
    }
}

/**
 * Has the widest dependency set here; resolving promoRepository builds the PromotionRepository
 * single and its DAOs first.
 */
internal object CardFactory : (Scope, ParametersHolder) -> CardRepositoryImpl {
    override operator fun invoke(
        scope: Scope, params: ParametersHolder
    ): CardRepositoryImpl {
        return CardRepositoryImpl(
            cardApi = scope.get(),
            storeApi = scope.get(),
            cardDao = scope.get(),
            userDao = scope.get(),
            sellerDao = scope.get(),
            storeDao = scope.get(),
            userRepository = scope.get(),
            promoRepository = scope.get()
        )
    }
}

/**
 * eventDao comes from the in-memory database, so events it stores do not survive a restart.
 * analyticsRepository and netConfiguration must be registered in another module loaded into the
 * same graph.
 */
internal object UserFactory : (Scope, ParametersHolder) -> UserRepository {
    override operator fun invoke(
        scope: Scope, params: ParametersHolder
    ): UserRepository {
        return UserRepositoryImpl(
            api = scope.get(),
            userDao = scope.get(),
            eventDao = scope.get(),
            generalRepository = scope.get(),
            settingsRepository = scope.get(),
            analyticsRepository = scope.get(),
            netConfiguration = scope.get(),
            sharedPreferences = scope.get()
        )
    }
}

/**
 * Shares generalDao and userDao with other repositories; it receives the same singleton DAO
 * instances.
 */
internal object AutoLoginFactory : (Scope, ParametersHolder) -> AutologinRepositoryImpl {
    override operator fun invoke(scope: Scope, params: ParametersHolder): AutologinRepositoryImpl {
        return AutologinRepositoryImpl(
            generalDao = scope.get(),
            userDao = scope.get(),
            autoLoginApi = scope.get(),
            netConfiguration = scope.get()
        )
    }
}

/**
 * Depends only on the rating DAO.
 */
internal object RatingFactory : (Scope, ParametersHolder) -> RatingRepositoryImpl {
    override operator fun invoke(scope: Scope, params: ParametersHolder): RatingRepositoryImpl {
        return RatingRepositoryImpl(
            ratingDao = scope.get()
        )
    }
}

/**
 * Depends only on the update API.
 */
internal object UpdateFactory : (Scope, ParametersHolder) -> UpdateRepositoryImpl {
    override operator fun invoke(scope: Scope, params: ParametersHolder): UpdateRepositoryImpl {
        return UpdateRepositoryImpl(updateApi = scope.get())
    }
}


/**
 * Holds the Koin scope so the task it starts can resolve dependencies later.
 */
internal class DatabaseCallback(private val scope: Scope) : RoomDatabase.Callback() {
    /**
     * Room calls onCreate only when the database file is first created, not on upgrades or later
     * opens.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        // A fresh single-thread executor runs the task off the thread that triggered the open.
        // execute() runs it at once with no delay. shutdown() lets the queued task finish and then
        // stops the thread, so no further tasks are accepted.
        val executor = java.util.concurrent.Executors
            .newSingleThreadScheduledExecutor()
        executor.execute(DelayedTaskHolder(scope))
        executor.shutdown()
    }
}
