/*
 * Describes, creates, removes and checks the SQLite schema of a Room database with 28 tables,
 * covering users and profiles, loyalty programs and cards, stores, news, promotions, orders,
 * leaflets and device settings. The constructor passes RoomOpenDelegate the schema version and two
 * identity hash strings. createAllTables and dropAllTables build or remove every table with raw
 * SQL. onOpen turns on foreign-key enforcement and hands the connection to the owning database's
 * invalidation tracker. onValidateSchema rebuilds the expected TableInfo of each table and
 * compares it with what TableInfo.read finds, so each CREATE statement and its matching validation
 * block must always change together.
 */
package cz.welnorex.portmonka.database

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Passes schema version 13 and two identity hash strings to RoomOpenDelegate. The first string is
 * the same value that createAllTables writes into room_master_table, so a schema change must
 * update the constructor argument and that INSERT together. The database reference is used only
 * once, in onOpen, to start its invalidation tracker.
 */
class PortmonkaDatabaseOpenDelegate(private val database: PortmonkaDatabase_Impl) : RoomOpenDelegate(13, "b6c9199d6a0b451fcce1a5d7eb9122a4", "5adc7133e0e0e66a41a54cf8cf946ce6") {

  /**
   * Runs one statement per table, then the index on store_entity, then the identity row. Each
   * table uses IF NOT EXISTS, so a call on a file that already holds some tables skips those and
   * creates only the missing ones. It does not check that the existing tables match;
   * onValidateSchema is what finds such differences. A table may be created before a table its
   * foreign keys name, because SQLite resolves the parent table when rows are written, not when
   * the child table is declared.
   */
  public override fun createAllTables(connection: SQLiteConnection) {
    // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when a row is inserted without
    // one and never reuses the value of a deleted row; the highest value used is kept in
    // sqlite_sequence. Flag columns such as isLoggedIn and isFirstLaunch are stored as NOT NULL
    // INTEGER, so every insert must supply them. countryId points at country_entity with ON DELETE
    // CASCADE. Deleting a country row therefore removes its users and, through the cascades below,
    // every row that references those users.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `user_entity` (`accessToken` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `grantType` INTEGER NOT NULL, `loginIdentifier` TEXT, `countryId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isLoggedIn` INTEGER NOT NULL, `loyaltyCardsHash` TEXT, `profileInfoHash` TEXT, `newsHash` TEXT, `promoHash` TEXT, `userPromoHash` TEXT, `passHash` TEXT, `isFullBrightnessSet` INTEGER NOT NULL, `isFirstLaunch` INTEGER NOT NULL, `areNotificationsOn` INTEGER NOT NULL, `isNewsLetterOn` INTEGER NOT NULL, `cardSortType` INTEGER NOT NULL, FOREIGN KEY(`countryId`) REFERENCES `country_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Each profile belongs to one user through userId. Nothing makes userId unique, so the schema
    // allows several profiles per user. Deleting the user cascades to the profile, and from there
    // to social_account_entity and fcm_option_entity, which both reference the profile id.
    // Example: deleting country 3 deletes user 7 of that country, which deletes profile 12 of user
    // 7, which deletes every social_account_entity and fcm_option_entity row whose profile id is
    // 12.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_entity` (`userId` INTEGER NOT NULL, `type` TEXT NOT NULL, `hasPassword` INTEGER NOT NULL, `registrationEmail` TEXT, `name` TEXT, `surname` TEXT, `photo` TEXT, `gender` TEXT, `birthDate` TEXT, `city` TEXT, `address` TEXT, `zip` TEXT, `phone` TEXT, `email` TEXT, `country` INTEGER, `userApiId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `legacy_id` TEXT, `legacy_synced_at` TEXT, FOREIGN KEY(`userId`) REFERENCES `user_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Unlike user_entity, id has no AUTOINCREMENT, so SQLite may reuse the id of a deleted row.
    // userId is not unique, so several session rows can point at one user; all of them are deleted
    // with that user.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `session_entity` (`userId` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `user_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Keyed by (id, countryId), so the same program id can be stored once per country. Rows (5, 1)
    // and (5, 2) coexist, while a second (5, 1) violates the key. The table has no foreign keys,
    // so deleting a country_entity row leaves its programs in place. The campaign_ prefixed
    // columns are all nullable, so a program can be stored without any campaign values.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `loyalty_program_entity` (`id` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `uriProgram` TEXT NOT NULL, `uriRegistration` TEXT NOT NULL, `logo` TEXT NOT NULL, `codeType` INTEGER NOT NULL, `mpDeepLink` INTEGER NOT NULL, `guaranteed` INTEGER NOT NULL, `topped` INTEGER NOT NULL, `topOrder` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `enabledAt` TEXT, `enabled` INTEGER NOT NULL, `sellerId` INTEGER NOT NULL, `legalTerms` TEXT NOT NULL, `isCodeMandatory` INTEGER NOT NULL, `isNumberMandatory` INTEGER NOT NULL, `campaign_type` TEXT, `campaign_publishedAt` TEXT, `campaign_expiresAt` TEXT, PRIMARY KEY(`id`, `countryId`))")
    // Cards are keyed by id alone and tied to a user through a cascading foreign key.
    // loyaltyProgramId is nullable and has no foreign key, so a card can exist without a program
    // and keeps its value if the program row is deleted. A single column could not reference
    // loyalty_program_entity anyway, because that table's key has two columns. nameEnabled is the
    // only column in the schema with a default: an insert that omits it stores 1.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `loyalty_card_entity` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `userId` INTEGER NOT NULL, `loyaltyProgramId` INTEGER, `name` TEXT NOT NULL, `description` TEXT, `number` TEXT NOT NULL, `code` TEXT NOT NULL, `codeType` INTEGER NOT NULL, `logoFront` TEXT, `logoBack` TEXT, `logoCover` TEXT, `counter` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `color` TEXT, `iconColor` TEXT, `iconCode` TEXT, `usedCount` INTEGER NOT NULL, `nameEnabled` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `user_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Holds at most one position per (userId, cardId) pair, because those two columns form the
    // key. It references two parent tables, and deleting either the user or the card removes the
    // row. Nothing makes position unique, so two cards of one user can share the same position
    // number.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `custom_card_position_entity` (`userId` INTEGER NOT NULL, `cardId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`userId`, `cardId`), FOREIGN KEY(`userId`) REFERENCES `user_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`cardId`) REFERENCES `loyalty_card_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // The parent of user_entity and leaflet_campaign_entity, whose countryId columns hold this
    // AUTOINCREMENT id. Deleting a country therefore reaches both the user chain and the leaflet
    // chain. loyalty_program_entity and promotion_entity also have a countryId, but they declare
    // no foreign key to this table, so they are not affected.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `country_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT NOT NULL, `loyaltyProgramsHash` TEXT, `leafletCampaignHash` TEXT)")
    // Each store belongs to a seller_entity row and is deleted with it. Every column is NOT NULL,
    // so inserts must supply all of them; lat and lon are REAL, the only floating-point columns in
    // this table.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `store_entity` (`id` INTEGER NOT NULL, `sellerId` INTEGER NOT NULL, `name` TEXT NOT NULL, `city` TEXT NOT NULL, `address` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `openingHours` TEXT NOT NULL, `zip` TEXT NOT NULL, `web` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `createdAt` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sellerId`) REFERENCES `seller_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // The only index in the schema. It lets SQLite find a seller's stores without scanning the
    // whole table, both for queries filtered by sellerId and for the cascade that runs when a
    // seller row is deleted. onValidateSchema expects exactly this name, this column and ascending
    // order, so renaming the index makes validation fail.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_store_entity_sellerId` ON `store_entity` (`sellerId`)")
    // Keyed by (id, userId), so a news item is stored once per user, and per-user values such as
    // openedAt can differ between copies. Rows (10, 1) and (10, 2) are two copies of item 10, and
    // each is deleted with its own user.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `news_entity` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `body` TEXT, `image` TEXT, `urlSchema` TEXT, `actionTitle` TEXT, `notifyLocally` INTEGER NOT NULL, `publishedAt` TEXT NOT NULL, `expiresAt` TEXT NOT NULL, `openedAt` TEXT, PRIMARY KEY(`id`, `userId`), FOREIGN KEY(`userId`) REFERENCES `user_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Keyed by (id, countryId) like loyalty_program_entity and, like it, has no foreign key, so
    // rows survive deletion of the country. Most descriptive columns are nullable. type, sellerId,
    // topOrder, publishedAt, expiresAt and updatedAt are required. The price_ prefixed columns are
    // all nullable, so a promotion can be stored without a price.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `promotion_entity` (`id` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `terms` TEXT, `type` INTEGER NOT NULL, `promoCodeResource` INTEGER, `image` TEXT, `imageMain` TEXT, `userLimit` INTEGER, `timeLimit` INTEGER, `promoCode` TEXT, `actionUri` TEXT, `actionTitle` TEXT, `segmentIds` TEXT, `stores` TEXT, `sellerId` INTEGER NOT NULL, `topOrder` INTEGER NOT NULL, `enabled` INTEGER, `publishedAt` TEXT NOT NULL, `expiresAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `activationCode` INTEGER, `promoCodeType` TEXT, `price_amount` REAL, `price_currency` TEXT, `price_currencySign` TEXT, PRIMARY KEY(`id`, `countryId`))")
    // Parent of store_entity: deleting a seller row deletes its stores through the cascading key.
    // Besides its id it holds only storeContentHash.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `seller_entity` (`id` INTEGER NOT NULL, `storeContentHash` TEXT, PRIMARY KEY(`id`))")
    // Holds the seller's name, logo and color, which are required; enabled and the timestamps may
    // be null. There is no foreign key between this table and seller_entity, so either table can
    // hold ids the other lacks, and deleting a seller_entity row leaves its row here.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `seller_data_entity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `logo` TEXT NOT NULL, `color` TEXT NOT NULL, `enabled` INTEGER, `updatedAt` TEXT, `createdAt` TEXT, `enabledAt` TEXT, PRIMARY KEY(`id`))")
    // Keeps a user's promotion in one wide row. Besides its own columns it has an order_ group
    // that repeats the columns of OrderEntity with a prefix, and a promotion_ group that repeats
    // the columns of promotion_entity. These are copies, not references: with no foreign key to
    // either table, changing or deleting those rows leaves this row untouched. order_id holds the
    // order's own id, while order_order_id holds the order's order_id value. Every order_ column
    // is nullable, so a row can exist without an order, but promotion_id, promotion_countryId and
    // the other required promotion fields must always be set.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `user_promotion_entity` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `code` TEXT, `description` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT, `resolvedAt` TEXT, `expiresAt` TEXT, `codeType` TEXT, `order_id` INTEGER, `order_state` TEXT, `order_subject` TEXT, `order_vat` TEXT, `order_created_at` TEXT, `order_updated_at` TEXT, `order_payed_at` TEXT, `order_order_id` INTEGER, `order_price_amount` REAL, `order_price_currency_code` TEXT, `order_price_currency_sign` TEXT, `order_price_id` INTEGER, `order_shopper_email` TEXT, `order_shopper_name` TEXT, `order_shopper_surname` TEXT, `order_shopper_city` TEXT, `order_shopper_address` TEXT, `order_shopper_zip` TEXT, `order_shopper_phone` TEXT, `order_shopper_id` INTEGER, `order_payment_id` INTEGER, `order_payment_state` TEXT, `order_payment_transaction_id` TEXT, `order_payment_payment_type_id` INTEGER, `order_payment_created_at` TEXT, `order_payment_updated_at` TEXT, `order_payment_initiated_at` TEXT, `order_payment_expires_at` TEXT, `order_payment_type_id` INTEGER, `order_payment_type_shortcut` TEXT, `order_payment_type_name` TEXT, `promotion_id` INTEGER NOT NULL, `promotion_countryId` INTEGER NOT NULL, `promotion_title` TEXT, `promotion_description` TEXT, `promotion_terms` TEXT, `promotion_type` INTEGER NOT NULL, `promotion_promoCodeResource` INTEGER, `promotion_image` TEXT, `promotion_imageMain` TEXT, `promotion_userLimit` INTEGER, `promotion_timeLimit` INTEGER, `promotion_promoCode` TEXT, `promotion_actionUri` TEXT, `promotion_actionTitle` TEXT, `promotion_segmentIds` TEXT, `promotion_stores` TEXT, `promotion_sellerId` INTEGER NOT NULL, `promotion_topOrder` INTEGER NOT NULL, `promotion_enabled` INTEGER, `promotion_publishedAt` TEXT NOT NULL, `promotion_expiresAt` TEXT NOT NULL, `promotion_updatedAt` TEXT NOT NULL, `promotion_activationCode` INTEGER, `promotion_promoCodeType` TEXT, `promotion_price_amount` REAL, `promotion_price_currency` TEXT, `promotion_price_currencySign` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `user_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Linked to a profile rather than directly to a user, so a row goes when its profile goes,
    // including when the profile is removed because its user or that user's country was deleted.
    // id is AUTOINCREMENT. provider and providerId are not unique, even together, so the schema
    // does not stop the same link from being stored twice.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `social_account_entity` (`profileEntityId` INTEGER NOT NULL, `provider` INTEGER NOT NULL, `providerId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`profileEntityId`) REFERENCES `user_profile_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Keyed by (id, countryId) and, unlike loyalty_program_entity and promotion_entity, tied to
    // country_entity by a cascading key. order is a reserved word in SQL, so it must stay quoted
    // in any statement that names it; an unquoted order is a syntax error.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `leaflet_campaign_entity` (`id` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `order` INTEGER, `category` INTEGER, `title` TEXT NOT NULL, `sellerId` INTEGER NOT NULL, `logo` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `leafletCount` INTEGER, `link` TEXT, `showLink` INTEGER NOT NULL, `regionFilter` INTEGER NOT NULL, `contentHash` TEXT, PRIMARY KEY(`id`, `countryId`), FOREIGN KEY(`countryId`) REFERENCES `country_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // The key (id, campaignId, countryId) lets the same leaflet id occur under different campaigns
    // and countries. The foreign key (campaignId, countryId) matches the full key (id, countryId)
    // of leaflet_campaign_entity, column by column in that order. SQLite needs a composite foreign
    // key to target the parent's primary key or a unique index. Example: leaflet (4, 9, 1) needs
    // campaign (9, 1) to exist and is deleted with it.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `leaflet_entity` (`id` INTEGER NOT NULL, `campaignId` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `leafletName` TEXT, `order` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `imageUrlBig` TEXT NOT NULL, `showFrom` TEXT NOT NULL, `validFrom` TEXT NOT NULL, `validTill` TEXT NOT NULL, `regionIds` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `contentHash` TEXT, PRIMARY KEY(`id`, `campaignId`, `countryId`), FOREIGN KEY(`campaignId`, `countryId`) REFERENCES `leaflet_campaign_entity`(`id`, `countryId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // The deepest cascade in the schema. Deleting country 1 removes campaign (9, 1), which removes
    // leaflet (4, 9, 1), which removes every page whose (leafletId, campaignId, countryId) is (4,
    // 9, 1). The page key puts its own id in front of those three columns, so a page id only has
    // to be unique within one leaflet.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `leaflet_page_entity` (`id` INTEGER NOT NULL, `leafletId` INTEGER NOT NULL, `campaignId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `imageUrlBig` TEXT NOT NULL, `link` TEXT, `pageNumber` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, PRIMARY KEY(`id`, `leafletId`, `campaignId`, `countryId`), FOREIGN KEY(`leafletId`, `campaignId`, `countryId`) REFERENCES `leaflet_entity`(`id`, `campaignId`, `countryId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // deviceId and firebaseToken are nullable, while hasUpdatedToken and id are required. The
    // table neither references nor is referenced by any other table, so no cascade ever touches
    // it.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `device_entity` (`deviceId` TEXT, `firebaseToken` TEXT, `hasUpdatedToken` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // One state per (userProfileId, option) pair; a plain INSERT of a pair already present fails
    // on the key. Rows are deleted with their profile.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `fcm_option_entity` (`userProfileId` INTEGER NOT NULL, `option` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`userProfileId`, `option`), FOREIGN KEY(`userProfileId`) REFERENCES `user_profile_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // userId is both the key and the foreign key, so each user has at most one row with its pulled
    // flag, and that row is deleted with the user.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_anonymous_entity` (`userId` INTEGER NOT NULL, `pulled` INTEGER NOT NULL, PRIMARY KEY(`userId`), FOREIGN KEY(`userId`) REFERENCES `user_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // The key (userId, promoId, countryId) records each promotion at most once per user. promoId
    // and countryId match the two-column key of promotion_entity, but there is no foreign key to
    // it, so rows stay after a promotion row is deleted; only the link to the user cascades.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `user_seen_promo_entity` (`userId` INTEGER NOT NULL, `promoId` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, PRIMARY KEY(`userId`, `promoId`, `countryId`), FOREIGN KEY(`userId`) REFERENCES `user_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Flattens price, shopper, payment and payment type into prefixed columns. The price columns,
    // price_id, shopper_email and shopper_id are required, while every payment_ column is
    // nullable, so an order can be stored before any payment exists. There is no foreign key to
    // PriceEntity, ShopperEntity, PaymentEntity or PaymentTypeEntity; the values here are stored
    // copies.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `OrderEntity` (`id` INTEGER NOT NULL, `state` TEXT NOT NULL, `subject` TEXT NOT NULL, `vat` TEXT, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `payed_at` TEXT, `order_id` INTEGER, `price_amount` REAL NOT NULL, `price_currency_code` TEXT NOT NULL, `price_currency_sign` TEXT NOT NULL, `price_id` INTEGER NOT NULL, `shopper_email` TEXT NOT NULL, `shopper_name` TEXT, `shopper_surname` TEXT, `shopper_city` TEXT, `shopper_address` TEXT, `shopper_zip` TEXT, `shopper_phone` TEXT, `shopper_id` INTEGER NOT NULL, `payment_id` INTEGER, `payment_state` TEXT, `payment_transaction_id` TEXT, `payment_payment_type_id` INTEGER, `payment_created_at` TEXT, `payment_updated_at` TEXT, `payment_initiated_at` TEXT, `payment_expires_at` TEXT, `payment_type_id` INTEGER, `payment_type_shortcut` TEXT, `payment_type_name` TEXT, PRIMARY KEY(`id`))")
    // PriceEntity and ShopperEntity, defined next, use AUTOINCREMENT ids, unlike PaymentEntity and
    // PaymentTypeEntity, whose ids must come from the inserted row or are chosen by SQLite without
    // AUTOINCREMENT's no-reuse rule. None of the four tables has a foreign key.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `PriceEntity` (`amount` REAL NOT NULL, `currency_code` TEXT NOT NULL, `currency_sign` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `ShopperEntity` (`email` TEXT NOT NULL, `name` TEXT, `surname` TEXT, `city` TEXT, `address` TEXT, `zip` TEXT, `phone` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
    // Uses the same column names as the payment_ group of OrderEntity without the prefix,
    // including the nested type_ columns; state, created_at and updated_at are required.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `PaymentEntity` (`id` INTEGER NOT NULL, `state` TEXT NOT NULL, `transaction_id` TEXT, `payment_type_id` INTEGER, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `initiated_at` TEXT, `expires_at` TEXT, `type_id` INTEGER, `type_shortcut` TEXT, `type_name` TEXT, PRIMARY KEY(`id`))")
    // A plain lookup table: id, shortcut and name, all required, with nothing referencing it.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `PaymentTypeEntity` (`id` INTEGER NOT NULL, `shortcut` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
    // A standalone table keyed by id with no foreign keys; createdAt and dialogInvoked are
    // required.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `rating_entity` (`createdAt` TEXT NOT NULL, `dialogInvoked` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // order is quoted again because it is a reserved word. promotion_entity.segmentIds is a TEXT
    // column with no foreign key to this table, so any link between promotions and segments is not
    // enforced by SQLite.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `promo_segment_entity` (`id` INTEGER NOT NULL, `activeIconUrl` TEXT NOT NULL, `inactiveIconUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // Created last and not listed in dropAllTables, so it survives a drop-and-recreate cycle. It
    // holds the identity hash that Room reads when it opens an existing database and compares with
    // the hash passed to the constructor.
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE on the fixed key 42 keeps exactly one identity row: a second call to
    // createAllTables overwrites it instead of failing on the primary key. The string must equal
    // the first hash given to the constructor, otherwise Room treats the stored and expected
    // hashes as a mismatch when it next opens the file.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6c9199d6a0b451fcce1a5d7eb9122a4')")
  }

  /**
   * Drops the 28 tables in the order createAllTables creates them; IF EXISTS lets it succeed on a
   * partly built file, and room_master_table is left in place. When foreign keys are enforced,
   * SQLite deletes a table's rows before dropping it. Every foreign key here is ON DELETE CASCADE,
   * so dropping a parent such as user_entity empties its child tables instead of failing.
   */
  public override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `user_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `user_profile_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `session_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `loyalty_program_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `loyalty_card_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `custom_card_position_entity`")
    // By now user_entity is gone, so this drop no longer reaches any users.
    // leaflet_campaign_entity still exists, and when foreign keys are enforced its rows, with
    // their leaflets and pages, are deleted by this drop before those tables are themselves
    // dropped.
    connection.execSQL("DROP TABLE IF EXISTS `country_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `store_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `news_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `promotion_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `seller_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `seller_data_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `user_promotion_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `social_account_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `leaflet_campaign_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `leaflet_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `leaflet_page_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `device_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `fcm_option_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `sync_anonymous_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `user_seen_promo_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `OrderEntity`")
    connection.execSQL("DROP TABLE IF EXISTS `PriceEntity`")
    connection.execSQL("DROP TABLE IF EXISTS `ShopperEntity`")
    connection.execSQL("DROP TABLE IF EXISTS `PaymentEntity`")
    connection.execSQL("DROP TABLE IF EXISTS `PaymentTypeEntity`")
    connection.execSQL("DROP TABLE IF EXISTS `rating_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `promo_segment_entity`")
  }

  /**
   * Nothing runs after the first creation of the tables; all schema work, including the identity
   * row, happens in createAllTables.
   */
  public override fun onCreate(connection: SQLiteConnection) {
  }

  /**
   * Runs when a connection is opened, before the database is used for queries.
   */
  public override fun onOpen(connection: SQLiteConnection) {
    connection.execSQL("PRAGMA foreign_keys = ON")
    // Hands the same connection to the owning database so it can set up its invalidation tracker;
    // this is the only use of the database field.
    database.initInvalidationTracker(connection)
  }

  /**
   * Runs before migration steps.
   */
  public override fun onPreMigrate(connection: SQLiteConnection): Unit {
    // dropFtsSyncTriggers removes the triggers Room uses to keep external-content FTS tables in
    // sync, so migration statements start without those triggers attached.
    dropFtsSyncTriggers(connection)
  }

  /**
   * No extra step runs after migrations.
   */
  public override fun onPostMigrate(connection: SQLiteConnection) {
  }

  /**
   * For each of the 28 tables, in creation order, builds the expected description from a column
   * map, a foreign key set and an index set, reads the live table with TableInfo.read and compares
   * the two. The first mismatch returns a failed result naming that table, with the expected and
   * found descriptions; only when all 28 match does the method reach the success result at its
   * end. Adding, renaming or retyping a column in createAllTables without the same change here
   * makes every open fail validation.
   */
  public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
    // Keys are column names, so the map holds one entry per column, and the order of the put calls
    // does not affect the comparison, because maps compare by content.
    val _columnsUserEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // type is the declared SQL type, notNull mirrors NOT NULL, primaryKeyPosition 0 means the
    // column is not part of the key, and defaultValue null means no DEFAULT clause.
    // CREATED_FROM_ENTITY marks the column as coming from the entity definition rather than from
    // reading the database.
    _columnsUserEntity.put("accessToken", TableInfo.Column(name = "accessToken", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("refreshToken", TableInfo.Column(name = "refreshToken", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("grantType", TableInfo.Column(name = "grantType", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("loginIdentifier", TableInfo.Column(name = "loginIdentifier", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("countryId", TableInfo.Column(name = "countryId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // primaryKeyPosition 1 marks id as the only key column. AUTOINCREMENT is not part of a column
    // description, so its presence or absence is not compared.
    _columnsUserEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("isLoggedIn", TableInfo.Column(name = "isLoggedIn", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("loyaltyCardsHash", TableInfo.Column(name = "loyaltyCardsHash", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("profileInfoHash", TableInfo.Column(name = "profileInfoHash", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("newsHash", TableInfo.Column(name = "newsHash", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("promoHash", TableInfo.Column(name = "promoHash", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("userPromoHash", TableInfo.Column(name = "userPromoHash", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("passHash", TableInfo.Column(name = "passHash", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("isFullBrightnessSet", TableInfo.Column(name = "isFullBrightnessSet", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("isFirstLaunch", TableInfo.Column(name = "isFirstLaunch", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("areNotificationsOn", TableInfo.Column(name = "areNotificationsOn", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("isNewsLetterOn", TableInfo.Column(name = "isNewsLetterOn", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserEntity.put("cardSortType", TableInfo.Column(name = "cardSortType", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // Foreign keys are collected in a set, so their order of addition does not matter.
    val _foreignKeysUserEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // onDelete and onUpdate are compared as strings, so they must read exactly CASCADE and NO
    // ACTION, as declared in createAllTables. columnNames and referenceColumnNames pair up by
    // position: countryId here refers to id in country_entity.
    _foreignKeysUserEntity.add(TableInfo.ForeignKey(referenceTable = "country_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("countryId"), referenceColumnNames = listOf("id")))
    // Stays empty because createAllTables creates no index on user_entity.
    val _indicesUserEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    // name, columns, foreign keys and indices together make up the expected description that
    // equals compares below.
    val _infoUserEntity: TableInfo = TableInfo(name = "user_entity", columns = _columnsUserEntity, foreignKeys = _foreignKeysUserEntity, indices = _indicesUserEntity)
    // Reads the table as it exists through the given connection. For a table that does not exist
    // the result has no columns, so it cannot equal the expected description.
    val _existingUserEntity: TableInfo = TableInfo.read(connection, "user_entity")
    // Returns on the first mismatch, so tables after this one are not checked in that call and the
    // message names only this table.
    if (!_infoUserEntity.equals(_existingUserEntity)) {
      // trimMargin removes everything up to and including each leading | marker. The message
      // therefore reads: the table name with its entity class, then Expected: with the built
      // description, then a blank line, then Found: with the description read from the database.
      return ValidationResult(false, """
          |user_entity(cz.welnorex.portmonka.data.user.UserEntity).
          | Expected:
          |""".trimMargin() + _infoUserEntity + """
          |
          | Found:
          |""".trimMargin() + _existingUserEntity)
    }
    // Same pattern for user_profile_entity: 19 columns, with id as the only key column and the
    // userId foreign key to user_entity.
    val _columnsUserProfileEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsUserProfileEntity.put("userId", TableInfo.Column(name = "userId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("type", TableInfo.Column(name = "type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("hasPassword", TableInfo.Column(name = "hasPassword", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("registrationEmail", TableInfo.Column(name = "registrationEmail", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("surname", TableInfo.Column(name = "surname", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("photo", TableInfo.Column(name = "photo", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("gender", TableInfo.Column(name = "gender", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("birthDate", TableInfo.Column(name = "birthDate", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("city", TableInfo.Column(name = "city", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("address", TableInfo.Column(name = "address", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("zip", TableInfo.Column(name = "zip", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("phone", TableInfo.Column(name = "phone", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("email", TableInfo.Column(name = "email", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("country", TableInfo.Column(name = "country", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("userApiId", TableInfo.Column(name = "userApiId", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // id is the key even though it sits near the end of the column list; only primaryKeyPosition,
    // not the place of the put call, decides that.
    _columnsUserProfileEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("legacy_id", TableInfo.Column(name = "legacy_id", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserProfileEntity.put("legacy_synced_at", TableInfo.Column(name = "legacy_synced_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysUserProfileEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // The cascade from user_entity to profiles is checked here, so a table rebuilt without ON
    // DELETE CASCADE would fail, since onDelete would then read NO ACTION.
    _foreignKeysUserProfileEntity.add(TableInfo.ForeignKey(referenceTable = "user_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("userId"), referenceColumnNames = listOf("id")))
    val _indicesUserProfileEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoUserProfileEntity: TableInfo = TableInfo(name = "user_profile_entity", columns = _columnsUserProfileEntity, foreignKeys = _foreignKeysUserProfileEntity, indices = _indicesUserProfileEntity)
    val _existingUserProfileEntity: TableInfo = TableInfo.read(connection, "user_profile_entity")
    if (!_infoUserProfileEntity.equals(_existingUserProfileEntity)) {
      return ValidationResult(false, """
          |user_profile_entity(cz.welnorex.portmonka.data.user.UserProfileEntity).
          | Expected:
          |""".trimMargin() + _infoUserProfileEntity + """
          |
          | Found:
          |""".trimMargin() + _existingUserProfileEntity)
    }
    // session_entity is checked with just its two columns; its key was declared as a table
    // constraint, PRIMARY KEY(id), and is still reported as position 1.
    val _columnsSessionEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsSessionEntity.put("userId", TableInfo.Column(name = "userId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSessionEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysSessionEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    _foreignKeysSessionEntity.add(TableInfo.ForeignKey(referenceTable = "user_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("userId"), referenceColumnNames = listOf("id")))
    val _indicesSessionEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoSessionEntity: TableInfo = TableInfo(name = "session_entity", columns = _columnsSessionEntity, foreignKeys = _foreignKeysSessionEntity, indices = _indicesSessionEntity)
    val _existingSessionEntity: TableInfo = TableInfo.read(connection, "session_entity")
    if (!_infoSessionEntity.equals(_existingSessionEntity)) {
      return ValidationResult(false, """
          |session_entity(cz.welnorex.portmonka.data.user.SessionEntity).
          | Expected:
          |""".trimMargin() + _infoSessionEntity + """
          |
          | Found:
          |""".trimMargin() + _existingSessionEntity)
    }
    // loyalty_program_entity has no foreign keys and no indices, so both sets stay empty, and any
    // foreign key added to the live table would cause a mismatch.
    val _columnsLoyaltyProgramEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsLoyaltyProgramEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // countryId has primaryKeyPosition 2 because it is the second column of PRIMARY KEY(id,
    // countryId). Giving id and countryId the opposite positions would describe a key in the other
    // order and would not match the table built by createAllTables.
    _columnsLoyaltyProgramEntity.put("countryId", TableInfo.Column(name = "countryId", type = "INTEGER", notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("description", TableInfo.Column(name = "description", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("uriProgram", TableInfo.Column(name = "uriProgram", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("uriRegistration", TableInfo.Column(name = "uriRegistration", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("logo", TableInfo.Column(name = "logo", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("codeType", TableInfo.Column(name = "codeType", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("mpDeepLink", TableInfo.Column(name = "mpDeepLink", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("guaranteed", TableInfo.Column(name = "guaranteed", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("topped", TableInfo.Column(name = "topped", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("topOrder", TableInfo.Column(name = "topOrder", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("createdAt", TableInfo.Column(name = "createdAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("updatedAt", TableInfo.Column(name = "updatedAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("enabledAt", TableInfo.Column(name = "enabledAt", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("enabled", TableInfo.Column(name = "enabled", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("sellerId", TableInfo.Column(name = "sellerId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("legalTerms", TableInfo.Column(name = "legalTerms", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("isCodeMandatory", TableInfo.Column(name = "isCodeMandatory", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("isNumberMandatory", TableInfo.Column(name = "isNumberMandatory", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // The three campaign_ columns are checked as ordinary nullable TEXT columns; nothing in the
    // schema groups them.
    _columnsLoyaltyProgramEntity.put("campaign_type", TableInfo.Column(name = "campaign_type", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("campaign_publishedAt", TableInfo.Column(name = "campaign_publishedAt", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyProgramEntity.put("campaign_expiresAt", TableInfo.Column(name = "campaign_expiresAt", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // Empty, as createAllTables declares no foreign key for this table.
    val _foreignKeysLoyaltyProgramEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesLoyaltyProgramEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoLoyaltyProgramEntity: TableInfo = TableInfo(name = "loyalty_program_entity", columns = _columnsLoyaltyProgramEntity, foreignKeys = _foreignKeysLoyaltyProgramEntity, indices = _indicesLoyaltyProgramEntity)
    val _existingLoyaltyProgramEntity: TableInfo = TableInfo.read(connection, "loyalty_program_entity")
    if (!_infoLoyaltyProgramEntity.equals(_existingLoyaltyProgramEntity)) {
      return ValidationResult(false, """
          |loyalty_program_entity(cz.welnorex.portmonka.data.card.LoyaltyProgramEntity).
          | Expected:
          |""".trimMargin() + _infoLoyaltyProgramEntity + """
          |
          | Found:
          |""".trimMargin() + _existingLoyaltyProgramEntity)
    }
    // loyalty_card_entity: 20 columns keyed by id, with a cascading foreign key to user_entity.
    val _columnsLoyaltyCardEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsLoyaltyCardEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("uuid", TableInfo.Column(name = "uuid", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("userId", TableInfo.Column(name = "userId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // Checked as nullable with no foreign key entry, matching the plain INTEGER column in
    // createAllTables.
    _columnsLoyaltyCardEntity.put("loyaltyProgramId", TableInfo.Column(name = "loyaltyProgramId", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("description", TableInfo.Column(name = "description", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("number", TableInfo.Column(name = "number", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("code", TableInfo.Column(name = "code", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("codeType", TableInfo.Column(name = "codeType", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("logoFront", TableInfo.Column(name = "logoFront", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("logoBack", TableInfo.Column(name = "logoBack", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("logoCover", TableInfo.Column(name = "logoCover", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("counter", TableInfo.Column(name = "counter", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("createdAt", TableInfo.Column(name = "createdAt", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("updatedAt", TableInfo.Column(name = "updatedAt", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("color", TableInfo.Column(name = "color", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("iconColor", TableInfo.Column(name = "iconColor", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("iconCode", TableInfo.Column(name = "iconCode", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLoyaltyCardEntity.put("usedCount", TableInfo.Column(name = "usedCount", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // The only expected column with a non-null defaultValue. A table whose nameEnabled column
    // lacks DEFAULT 1, or uses another default, fails validation even when every other column
    // matches.
    _columnsLoyaltyCardEntity.put("nameEnabled", TableInfo.Column(name = "nameEnabled", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "1", createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysLoyaltyCardEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // Only the user link is listed; loyaltyProgramId has no foreign key to check.
    _foreignKeysLoyaltyCardEntity.add(TableInfo.ForeignKey(referenceTable = "user_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("userId"), referenceColumnNames = listOf("id")))
    val _indicesLoyaltyCardEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoLoyaltyCardEntity: TableInfo = TableInfo(name = "loyalty_card_entity", columns = _columnsLoyaltyCardEntity, foreignKeys = _foreignKeysLoyaltyCardEntity, indices = _indicesLoyaltyCardEntity)
    val _existingLoyaltyCardEntity: TableInfo = TableInfo.read(connection, "loyalty_card_entity")
    if (!_infoLoyaltyCardEntity.equals(_existingLoyaltyCardEntity)) {
      return ValidationResult(false, """
          |loyalty_card_entity(cz.welnorex.portmonka.data.card.LoyaltyCardEntity).
          | Expected:
          |""".trimMargin() + _infoLoyaltyCardEntity + """
          |
          | Found:
          |""".trimMargin() + _existingLoyaltyCardEntity)
    }
    // custom_card_position_entity: userId and cardId carry positions 1 and 2, matching PRIMARY
    // KEY(userId, cardId).
    val _columnsCustomCardPositionEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsCustomCardPositionEntity.put("userId", TableInfo.Column(name = "userId", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsCustomCardPositionEntity.put("cardId", TableInfo.Column(name = "cardId", type = "INTEGER", notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsCustomCardPositionEntity.put("position", TableInfo.Column(name = "position", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysCustomCardPositionEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // Two separate foreign key entries, one per parent table; both must be present and both must
    // cascade.
    _foreignKeysCustomCardPositionEntity.add(TableInfo.ForeignKey(referenceTable = "user_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("userId"), referenceColumnNames = listOf("id")))
    _foreignKeysCustomCardPositionEntity.add(TableInfo.ForeignKey(referenceTable = "loyalty_card_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("cardId"), referenceColumnNames = listOf("id")))
    val _indicesCustomCardPositionEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoCustomCardPositionEntity: TableInfo = TableInfo(name = "custom_card_position_entity", columns = _columnsCustomCardPositionEntity, foreignKeys = _foreignKeysCustomCardPositionEntity, indices = _indicesCustomCardPositionEntity)
    val _existingCustomCardPositionEntity: TableInfo = TableInfo.read(connection, "custom_card_position_entity")
    if (!_infoCustomCardPositionEntity.equals(_existingCustomCardPositionEntity)) {
      return ValidationResult(false, """
          |custom_card_position_entity(cz.welnorex.portmonka.data.card.CustomCardPositionEntity).
          | Expected:
          |""".trimMargin() + _infoCustomCardPositionEntity + """
          |
          | Found:
          |""".trimMargin() + _existingCustomCardPositionEntity)
    }
    // country_entity: four columns, id as the only key column, no foreign keys and no indices.
    val _columnsCountryEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsCountryEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsCountryEntity.put("countryCode", TableInfo.Column(name = "countryCode", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsCountryEntity.put("loyaltyProgramsHash", TableInfo.Column(name = "loyaltyProgramsHash", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsCountryEntity.put("leafletCampaignHash", TableInfo.Column(name = "leafletCampaignHash", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysCountryEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesCountryEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoCountryEntity: TableInfo = TableInfo(name = "country_entity", columns = _columnsCountryEntity, foreignKeys = _foreignKeysCountryEntity, indices = _indicesCountryEntity)
    val _existingCountryEntity: TableInfo = TableInfo.read(connection, "country_entity")
    if (!_infoCountryEntity.equals(_existingCountryEntity)) {
      return ValidationResult(false, """
          |country_entity(cz.welnorex.portmonka.data.general.CountryEntity).
          | Expected:
          |""".trimMargin() + _infoCountryEntity + """
          |
          | Found:
          |""".trimMargin() + _existingCountryEntity)
    }
    // store_entity: every column is notNull = true, matching the all NOT NULL declaration in
    // createAllTables.
    val _columnsStoreEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsStoreEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsStoreEntity.put("sellerId", TableInfo.Column(name = "sellerId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsStoreEntity.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsStoreEntity.put("city", TableInfo.Column(name = "city", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsStoreEntity.put("address", TableInfo.Column(name = "address", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsStoreEntity.put("lat", TableInfo.Column(name = "lat", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsStoreEntity.put("lon", TableInfo.Column(name = "lon", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsStoreEntity.put("openingHours", TableInfo.Column(name = "openingHours", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsStoreEntity.put("zip", TableInfo.Column(name = "zip", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsStoreEntity.put("web", TableInfo.Column(name = "web", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsStoreEntity.put("phone", TableInfo.Column(name = "phone", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsStoreEntity.put("email", TableInfo.Column(name = "email", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsStoreEntity.put("createdAt", TableInfo.Column(name = "createdAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysStoreEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // Cascade from seller_entity to stores; sellerId is the column the index below covers.
    _foreignKeysStoreEntity.add(TableInfo.ForeignKey(referenceTable = "seller_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("sellerId"), referenceColumnNames = listOf("id")))
    val _indicesStoreEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    // unique = false and orders ASC must match the index created by CREATE INDEX without UNIQUE or
    // DESC. The name must be index_store_entity_sellerId exactly, or the index sets differ.
    _indicesStoreEntity.add(TableInfo.Index(name = "index_store_entity_sellerId", unique = false, columns = listOf("sellerId"), orders = listOf("ASC")))
    val _infoStoreEntity: TableInfo = TableInfo(name = "store_entity", columns = _columnsStoreEntity, foreignKeys = _foreignKeysStoreEntity, indices = _indicesStoreEntity)
    val _existingStoreEntity: TableInfo = TableInfo.read(connection, "store_entity")
    if (!_infoStoreEntity.equals(_existingStoreEntity)) {
      return ValidationResult(false, """
          |store_entity(cz.welnorex.portmonka.data.card.StoreEntity).
          | Expected:
          |""".trimMargin() + _infoStoreEntity + """
          |
          | Found:
          |""".trimMargin() + _existingStoreEntity)
    }
    // news_entity: id and userId carry positions 1 and 2 of the composite key.
    val _columnsNewsEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsNewsEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // userId is both the second key column and the foreign key column; each role is checked
    // separately, once here and once in the foreign key set.
    _columnsNewsEntity.put("userId", TableInfo.Column(name = "userId", type = "INTEGER", notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsNewsEntity.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsNewsEntity.put("description", TableInfo.Column(name = "description", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsNewsEntity.put("body", TableInfo.Column(name = "body", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsNewsEntity.put("image", TableInfo.Column(name = "image", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsNewsEntity.put("urlSchema", TableInfo.Column(name = "urlSchema", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsNewsEntity.put("actionTitle", TableInfo.Column(name = "actionTitle", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsNewsEntity.put("notifyLocally", TableInfo.Column(name = "notifyLocally", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsNewsEntity.put("publishedAt", TableInfo.Column(name = "publishedAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsNewsEntity.put("expiresAt", TableInfo.Column(name = "expiresAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsNewsEntity.put("openedAt", TableInfo.Column(name = "openedAt", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysNewsEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    _foreignKeysNewsEntity.add(TableInfo.ForeignKey(referenceTable = "user_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("userId"), referenceColumnNames = listOf("id")))
    val _indicesNewsEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoNewsEntity: TableInfo = TableInfo(name = "news_entity", columns = _columnsNewsEntity, foreignKeys = _foreignKeysNewsEntity, indices = _indicesNewsEntity)
    val _existingNewsEntity: TableInfo = TableInfo.read(connection, "news_entity")
    if (!_infoNewsEntity.equals(_existingNewsEntity)) {
      return ValidationResult(false, """
          |news_entity(cz.welnorex.portmonka.data.news.NewsEntity).
          | Expected:
          |""".trimMargin() + _infoNewsEntity + """
          |
          | Found:
          |""".trimMargin() + _existingNewsEntity)
    }
    // promotion_entity: key positions 1 and 2 for id and countryId, and no foreign keys.
    val _columnsPromotionEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPromotionEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("countryId", TableInfo.Column(name = "countryId", type = "INTEGER", notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("description", TableInfo.Column(name = "description", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("terms", TableInfo.Column(name = "terms", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("type", TableInfo.Column(name = "type", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("promoCodeResource", TableInfo.Column(name = "promoCodeResource", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("image", TableInfo.Column(name = "image", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("imageMain", TableInfo.Column(name = "imageMain", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("userLimit", TableInfo.Column(name = "userLimit", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("timeLimit", TableInfo.Column(name = "timeLimit", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("promoCode", TableInfo.Column(name = "promoCode", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("actionUri", TableInfo.Column(name = "actionUri", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("actionTitle", TableInfo.Column(name = "actionTitle", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("segmentIds", TableInfo.Column(name = "segmentIds", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("stores", TableInfo.Column(name = "stores", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("sellerId", TableInfo.Column(name = "sellerId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("topOrder", TableInfo.Column(name = "topOrder", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("enabled", TableInfo.Column(name = "enabled", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("publishedAt", TableInfo.Column(name = "publishedAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("expiresAt", TableInfo.Column(name = "expiresAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("updatedAt", TableInfo.Column(name = "updatedAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("activationCode", TableInfo.Column(name = "activationCode", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("promoCodeType", TableInfo.Column(name = "promoCodeType", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // The price columns are checked as nullable REAL and TEXT, the same types used for the
    // promotion_price_ columns of user_promotion_entity.
    _columnsPromotionEntity.put("price_amount", TableInfo.Column(name = "price_amount", type = "REAL", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("price_currency", TableInfo.Column(name = "price_currency", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPromotionEntity.put("price_currencySign", TableInfo.Column(name = "price_currencySign", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // Empty: promotion_entity declares no link to country_entity or to seller tables.
    val _foreignKeysPromotionEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPromotionEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoPromotionEntity: TableInfo = TableInfo(name = "promotion_entity", columns = _columnsPromotionEntity, foreignKeys = _foreignKeysPromotionEntity, indices = _indicesPromotionEntity)
    val _existingPromotionEntity: TableInfo = TableInfo.read(connection, "promotion_entity")
    if (!_infoPromotionEntity.equals(_existingPromotionEntity)) {
      return ValidationResult(false, """
          |promotion_entity(cz.welnorex.portmonka.data.promo.PromotionEntity).
          | Expected:
          |""".trimMargin() + _infoPromotionEntity + """
          |
          | Found:
          |""".trimMargin() + _existingPromotionEntity)
    }
    // seller_entity: id plus the nullable storeContentHash.
    val _columnsSellerEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsSellerEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSellerEntity.put("storeContentHash", TableInfo.Column(name = "storeContentHash", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysSellerEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesSellerEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoSellerEntity: TableInfo = TableInfo(name = "seller_entity", columns = _columnsSellerEntity, foreignKeys = _foreignKeysSellerEntity, indices = _indicesSellerEntity)
    val _existingSellerEntity: TableInfo = TableInfo.read(connection, "seller_entity")
    if (!_infoSellerEntity.equals(_existingSellerEntity)) {
      return ValidationResult(false, """
          |seller_entity(cz.welnorex.portmonka.data.seller.SellerEntity).
          | Expected:
          |""".trimMargin() + _infoSellerEntity + """
          |
          | Found:
          |""".trimMargin() + _existingSellerEntity)
    }
    // seller_data_entity is checked separately from seller_entity, with no foreign key between
    // them.
    val _columnsSellerDataEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsSellerDataEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSellerDataEntity.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSellerDataEntity.put("logo", TableInfo.Column(name = "logo", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSellerDataEntity.put("color", TableInfo.Column(name = "color", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSellerDataEntity.put("enabled", TableInfo.Column(name = "enabled", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSellerDataEntity.put("updatedAt", TableInfo.Column(name = "updatedAt", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSellerDataEntity.put("createdAt", TableInfo.Column(name = "createdAt", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSellerDataEntity.put("enabledAt", TableInfo.Column(name = "enabledAt", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // Empty, matching the lack of a link to seller_entity.
    val _foreignKeysSellerDataEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesSellerDataEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoSellerDataEntity: TableInfo = TableInfo(name = "seller_data_entity", columns = _columnsSellerDataEntity, foreignKeys = _foreignKeysSellerDataEntity, indices = _indicesSellerDataEntity)
    val _existingSellerDataEntity: TableInfo = TableInfo.read(connection, "seller_data_entity")
    if (!_infoSellerDataEntity.equals(_existingSellerDataEntity)) {
      return ValidationResult(false, """
          |seller_data_entity(cz.welnorex.portmonka.data.seller.SellerDataEntity).
          | Expected:
          |""".trimMargin() + _infoSellerDataEntity + """
          |
          | Found:
          |""".trimMargin() + _existingSellerDataEntity)
    }
    // user_promotion_entity: id is the only key column, and the long list covers the order_ and
    // promotion_ groups stored in the same row.
    val _columnsUserPromotionEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsUserPromotionEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("userId", TableInfo.Column(name = "userId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("code", TableInfo.Column(name = "code", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("description", TableInfo.Column(name = "description", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("createdAt", TableInfo.Column(name = "createdAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("updatedAt", TableInfo.Column(name = "updatedAt", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("resolvedAt", TableInfo.Column(name = "resolvedAt", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("expiresAt", TableInfo.Column(name = "expiresAt", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("codeType", TableInfo.Column(name = "codeType", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // Every order_ column is expected to be nullable, even those whose counterparts in OrderEntity
    // are required, such as order_price_amount and order_shopper_email.
    _columnsUserPromotionEntity.put("order_id", TableInfo.Column(name = "order_id", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_state", TableInfo.Column(name = "order_state", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_subject", TableInfo.Column(name = "order_subject", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_vat", TableInfo.Column(name = "order_vat", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_created_at", TableInfo.Column(name = "order_created_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_updated_at", TableInfo.Column(name = "order_updated_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_payed_at", TableInfo.Column(name = "order_payed_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // order_order_id, not order_id, is the copy of the order's own order_id column; order_id holds
    // the order's id.
    _columnsUserPromotionEntity.put("order_order_id", TableInfo.Column(name = "order_order_id", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_price_amount", TableInfo.Column(name = "order_price_amount", type = "REAL", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_price_currency_code", TableInfo.Column(name = "order_price_currency_code", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_price_currency_sign", TableInfo.Column(name = "order_price_currency_sign", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_price_id", TableInfo.Column(name = "order_price_id", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_shopper_email", TableInfo.Column(name = "order_shopper_email", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_shopper_name", TableInfo.Column(name = "order_shopper_name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_shopper_surname", TableInfo.Column(name = "order_shopper_surname", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_shopper_city", TableInfo.Column(name = "order_shopper_city", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_shopper_address", TableInfo.Column(name = "order_shopper_address", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_shopper_zip", TableInfo.Column(name = "order_shopper_zip", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_shopper_phone", TableInfo.Column(name = "order_shopper_phone", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_shopper_id", TableInfo.Column(name = "order_shopper_id", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_payment_id", TableInfo.Column(name = "order_payment_id", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_payment_state", TableInfo.Column(name = "order_payment_state", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_payment_transaction_id", TableInfo.Column(name = "order_payment_transaction_id", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_payment_payment_type_id", TableInfo.Column(name = "order_payment_payment_type_id", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_payment_created_at", TableInfo.Column(name = "order_payment_created_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_payment_updated_at", TableInfo.Column(name = "order_payment_updated_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_payment_initiated_at", TableInfo.Column(name = "order_payment_initiated_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_payment_expires_at", TableInfo.Column(name = "order_payment_expires_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_payment_type_id", TableInfo.Column(name = "order_payment_type_id", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_payment_type_shortcut", TableInfo.Column(name = "order_payment_type_shortcut", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("order_payment_type_name", TableInfo.Column(name = "order_payment_type_name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // promotion_id, promotion_countryId, promotion_type, promotion_sellerId, promotion_topOrder
    // and the three promotion timestamps are expected to be NOT NULL, so a user promotion row
    // always carries these promotion fields.
    _columnsUserPromotionEntity.put("promotion_id", TableInfo.Column(name = "promotion_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_countryId", TableInfo.Column(name = "promotion_countryId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_title", TableInfo.Column(name = "promotion_title", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_description", TableInfo.Column(name = "promotion_description", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_terms", TableInfo.Column(name = "promotion_terms", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_type", TableInfo.Column(name = "promotion_type", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_promoCodeResource", TableInfo.Column(name = "promotion_promoCodeResource", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_image", TableInfo.Column(name = "promotion_image", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_imageMain", TableInfo.Column(name = "promotion_imageMain", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_userLimit", TableInfo.Column(name = "promotion_userLimit", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_timeLimit", TableInfo.Column(name = "promotion_timeLimit", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_promoCode", TableInfo.Column(name = "promotion_promoCode", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_actionUri", TableInfo.Column(name = "promotion_actionUri", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_actionTitle", TableInfo.Column(name = "promotion_actionTitle", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_segmentIds", TableInfo.Column(name = "promotion_segmentIds", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_stores", TableInfo.Column(name = "promotion_stores", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_sellerId", TableInfo.Column(name = "promotion_sellerId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_topOrder", TableInfo.Column(name = "promotion_topOrder", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_enabled", TableInfo.Column(name = "promotion_enabled", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_publishedAt", TableInfo.Column(name = "promotion_publishedAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_expiresAt", TableInfo.Column(name = "promotion_expiresAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_updatedAt", TableInfo.Column(name = "promotion_updatedAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_activationCode", TableInfo.Column(name = "promotion_activationCode", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_promoCodeType", TableInfo.Column(name = "promotion_promoCodeType", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_price_amount", TableInfo.Column(name = "promotion_price_amount", type = "REAL", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_price_currency", TableInfo.Column(name = "promotion_price_currency", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserPromotionEntity.put("promotion_price_currencySign", TableInfo.Column(name = "promotion_price_currencySign", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // Only the user link is listed; the order_ and promotion_ groups have no foreign keys.
    val _foreignKeysUserPromotionEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    _foreignKeysUserPromotionEntity.add(TableInfo.ForeignKey(referenceTable = "user_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("userId"), referenceColumnNames = listOf("id")))
    val _indicesUserPromotionEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoUserPromotionEntity: TableInfo = TableInfo(name = "user_promotion_entity", columns = _columnsUserPromotionEntity, foreignKeys = _foreignKeysUserPromotionEntity, indices = _indicesUserPromotionEntity)
    val _existingUserPromotionEntity: TableInfo = TableInfo.read(connection, "user_promotion_entity")
    if (!_infoUserPromotionEntity.equals(_existingUserPromotionEntity)) {
      return ValidationResult(false, """
          |user_promotion_entity(cz.welnorex.portmonka.data.promo.UserPromotionEntity).
          | Expected:
          |""".trimMargin() + _infoUserPromotionEntity + """
          |
          | Found:
          |""".trimMargin() + _existingUserPromotionEntity)
    }
    // social_account_entity: id is the key column and profileEntityId the foreign key column.
    val _columnsSocialAccountEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsSocialAccountEntity.put("profileEntityId", TableInfo.Column(name = "profileEntityId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSocialAccountEntity.put("provider", TableInfo.Column(name = "provider", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSocialAccountEntity.put("providerId", TableInfo.Column(name = "providerId", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSocialAccountEntity.put("createdAt", TableInfo.Column(name = "createdAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSocialAccountEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysSocialAccountEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // The parent is user_profile_entity, not user_entity, so the cascade runs from profiles.
    _foreignKeysSocialAccountEntity.add(TableInfo.ForeignKey(referenceTable = "user_profile_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("profileEntityId"), referenceColumnNames = listOf("id")))
    val _indicesSocialAccountEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoSocialAccountEntity: TableInfo = TableInfo(name = "social_account_entity", columns = _columnsSocialAccountEntity, foreignKeys = _foreignKeysSocialAccountEntity, indices = _indicesSocialAccountEntity)
    val _existingSocialAccountEntity: TableInfo = TableInfo.read(connection, "social_account_entity")
    if (!_infoSocialAccountEntity.equals(_existingSocialAccountEntity)) {
      return ValidationResult(false, """
          |social_account_entity(cz.welnorex.portmonka.data.user.SocialAccountEntity).
          | Expected:
          |""".trimMargin() + _infoSocialAccountEntity + """
          |
          | Found:
          |""".trimMargin() + _existingSocialAccountEntity)
    }
    // leaflet_campaign_entity: id and countryId carry positions 1 and 2.
    val _columnsLeafletCampaignEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsLeafletCampaignEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletCampaignEntity.put("countryId", TableInfo.Column(name = "countryId", type = "INTEGER", notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // Column names are compared without quotes, so the map key is just order; the backquotes in
    // createAllTables only protect the reserved word in SQL.
    _columnsLeafletCampaignEntity.put("order", TableInfo.Column(name = "order", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletCampaignEntity.put("category", TableInfo.Column(name = "category", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletCampaignEntity.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletCampaignEntity.put("sellerId", TableInfo.Column(name = "sellerId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletCampaignEntity.put("logo", TableInfo.Column(name = "logo", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletCampaignEntity.put("createdAt", TableInfo.Column(name = "createdAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletCampaignEntity.put("updatedAt", TableInfo.Column(name = "updatedAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletCampaignEntity.put("leafletCount", TableInfo.Column(name = "leafletCount", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletCampaignEntity.put("link", TableInfo.Column(name = "link", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletCampaignEntity.put("showLink", TableInfo.Column(name = "showLink", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletCampaignEntity.put("regionFilter", TableInfo.Column(name = "regionFilter", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletCampaignEntity.put("contentHash", TableInfo.Column(name = "contentHash", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysLeafletCampaignEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // The cascade from country_entity is checked here; loyalty_program_entity and promotion_entity
    // have no such entry.
    _foreignKeysLeafletCampaignEntity.add(TableInfo.ForeignKey(referenceTable = "country_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("countryId"), referenceColumnNames = listOf("id")))
    val _indicesLeafletCampaignEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoLeafletCampaignEntity: TableInfo = TableInfo(name = "leaflet_campaign_entity", columns = _columnsLeafletCampaignEntity, foreignKeys = _foreignKeysLeafletCampaignEntity, indices = _indicesLeafletCampaignEntity)
    val _existingLeafletCampaignEntity: TableInfo = TableInfo.read(connection, "leaflet_campaign_entity")
    if (!_infoLeafletCampaignEntity.equals(_existingLeafletCampaignEntity)) {
      return ValidationResult(false, """
          |leaflet_campaign_entity(cz.welnorex.portmonka.data.leaflets.LeafletCampaignEntity).
          | Expected:
          |""".trimMargin() + _infoLeafletCampaignEntity + """
          |
          | Found:
          |""".trimMargin() + _existingLeafletCampaignEntity)
    }
    // leaflet_entity: three key columns, with countryId listed last in the map but at position 3.
    val _columnsLeafletEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsLeafletEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletEntity.put("campaignId", TableInfo.Column(name = "campaignId", type = "INTEGER", notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletEntity.put("pageCount", TableInfo.Column(name = "pageCount", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletEntity.put("leafletName", TableInfo.Column(name = "leafletName", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletEntity.put("order", TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletEntity.put("imageUrl", TableInfo.Column(name = "imageUrl", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletEntity.put("imageUrlBig", TableInfo.Column(name = "imageUrlBig", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletEntity.put("showFrom", TableInfo.Column(name = "showFrom", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletEntity.put("validFrom", TableInfo.Column(name = "validFrom", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletEntity.put("validTill", TableInfo.Column(name = "validTill", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletEntity.put("regionIds", TableInfo.Column(name = "regionIds", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // Position 3 reflects PRIMARY KEY(id, campaignId, countryId), even though countryId comes late
    // in the column list.
    _columnsLeafletEntity.put("countryId", TableInfo.Column(name = "countryId", type = "INTEGER", notNull = true, primaryKeyPosition = 3, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletEntity.put("contentHash", TableInfo.Column(name = "contentHash", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysLeafletEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // One entry with two column pairs: campaignId maps to id and countryId to countryId. Splitting
    // it into two single-column entries would describe a different constraint and fail the
    // comparison.
    _foreignKeysLeafletEntity.add(TableInfo.ForeignKey(referenceTable = "leaflet_campaign_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("campaignId", "countryId"), referenceColumnNames = listOf("id", "countryId")))
    val _indicesLeafletEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoLeafletEntity: TableInfo = TableInfo(name = "leaflet_entity", columns = _columnsLeafletEntity, foreignKeys = _foreignKeysLeafletEntity, indices = _indicesLeafletEntity)
    val _existingLeafletEntity: TableInfo = TableInfo.read(connection, "leaflet_entity")
    if (!_infoLeafletEntity.equals(_existingLeafletEntity)) {
      return ValidationResult(false, """
          |leaflet_entity(cz.welnorex.portmonka.data.leaflets.LeafletEntity).
          | Expected:
          |""".trimMargin() + _infoLeafletEntity + """
          |
          | Found:
          |""".trimMargin() + _existingLeafletEntity)
    }
    // leaflet_page_entity: four key columns, id, leafletId, campaignId and countryId, at positions
    // 1 to 4.
    val _columnsLeafletPageEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsLeafletPageEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletPageEntity.put("leafletId", TableInfo.Column(name = "leafletId", type = "INTEGER", notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletPageEntity.put("campaignId", TableInfo.Column(name = "campaignId", type = "INTEGER", notNull = true, primaryKeyPosition = 3, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletPageEntity.put("imageUrl", TableInfo.Column(name = "imageUrl", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletPageEntity.put("imageUrlBig", TableInfo.Column(name = "imageUrlBig", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletPageEntity.put("link", TableInfo.Column(name = "link", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsLeafletPageEntity.put("pageNumber", TableInfo.Column(name = "pageNumber", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // countryId closes the key at position 4 and is also the last column of the three-column
    // foreign key below.
    _columnsLeafletPageEntity.put("countryId", TableInfo.Column(name = "countryId", type = "INTEGER", notNull = true, primaryKeyPosition = 4, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysLeafletPageEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // columnNames (leafletId, campaignId, countryId) pair with (id, campaignId, countryId) of
    // leaflet_entity, in that order.
    _foreignKeysLeafletPageEntity.add(TableInfo.ForeignKey(referenceTable = "leaflet_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("leafletId", "campaignId", "countryId"), referenceColumnNames = listOf("id", "campaignId", "countryId")))
    val _indicesLeafletPageEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoLeafletPageEntity: TableInfo = TableInfo(name = "leaflet_page_entity", columns = _columnsLeafletPageEntity, foreignKeys = _foreignKeysLeafletPageEntity, indices = _indicesLeafletPageEntity)
    val _existingLeafletPageEntity: TableInfo = TableInfo.read(connection, "leaflet_page_entity")
    if (!_infoLeafletPageEntity.equals(_existingLeafletPageEntity)) {
      return ValidationResult(false, """
          |leaflet_page_entity(cz.welnorex.portmonka.data.leaflets.LeafletPageEntity).
          | Expected:
          |""".trimMargin() + _infoLeafletPageEntity + """
          |
          | Found:
          |""".trimMargin() + _existingLeafletPageEntity)
    }
    // device_entity: deviceId and firebaseToken are nullable TEXT, while hasUpdatedToken and id
    // are required.
    val _columnsDeviceEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsDeviceEntity.put("deviceId", TableInfo.Column(name = "deviceId", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsDeviceEntity.put("firebaseToken", TableInfo.Column(name = "firebaseToken", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsDeviceEntity.put("hasUpdatedToken", TableInfo.Column(name = "hasUpdatedToken", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsDeviceEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // Empty, as device_entity stands alone in the schema.
    val _foreignKeysDeviceEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesDeviceEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoDeviceEntity: TableInfo = TableInfo(name = "device_entity", columns = _columnsDeviceEntity, foreignKeys = _foreignKeysDeviceEntity, indices = _indicesDeviceEntity)
    val _existingDeviceEntity: TableInfo = TableInfo.read(connection, "device_entity")
    if (!_infoDeviceEntity.equals(_existingDeviceEntity)) {
      return ValidationResult(false, """
          |device_entity(cz.welnorex.portmonka.data.user.DeviceEntity).
          | Expected:
          |""".trimMargin() + _infoDeviceEntity + """
          |
          | Found:
          |""".trimMargin() + _existingDeviceEntity)
    }
    // fcm_option_entity: userProfileId and option carry positions 1 and 2; state is the only
    // non-key column.
    val _columnsFcmOptionEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsFcmOptionEntity.put("userProfileId", TableInfo.Column(name = "userProfileId", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsFcmOptionEntity.put("option", TableInfo.Column(name = "option", type = "INTEGER", notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsFcmOptionEntity.put("state", TableInfo.Column(name = "state", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysFcmOptionEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // Cascade from user_profile_entity, so options go with their profile.
    _foreignKeysFcmOptionEntity.add(TableInfo.ForeignKey(referenceTable = "user_profile_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("userProfileId"), referenceColumnNames = listOf("id")))
    val _indicesFcmOptionEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoFcmOptionEntity: TableInfo = TableInfo(name = "fcm_option_entity", columns = _columnsFcmOptionEntity, foreignKeys = _foreignKeysFcmOptionEntity, indices = _indicesFcmOptionEntity)
    val _existingFcmOptionEntity: TableInfo = TableInfo.read(connection, "fcm_option_entity")
    if (!_infoFcmOptionEntity.equals(_existingFcmOptionEntity)) {
      return ValidationResult(false, """
          |fcm_option_entity(cz.welnorex.portmonka.data.user.FcmOptionEntity).
          | Expected:
          |""".trimMargin() + _infoFcmOptionEntity + """
          |
          | Found:
          |""".trimMargin() + _existingFcmOptionEntity)
    }
    // sync_anonymous_entity: userId is the only key column and also the foreign key column below.
    val _columnsSyncAnonymousEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsSyncAnonymousEntity.put("userId", TableInfo.Column(name = "userId", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSyncAnonymousEntity.put("pulled", TableInfo.Column(name = "pulled", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysSyncAnonymousEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    _foreignKeysSyncAnonymousEntity.add(TableInfo.ForeignKey(referenceTable = "user_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("userId"), referenceColumnNames = listOf("id")))
    val _indicesSyncAnonymousEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoSyncAnonymousEntity: TableInfo = TableInfo(name = "sync_anonymous_entity", columns = _columnsSyncAnonymousEntity, foreignKeys = _foreignKeysSyncAnonymousEntity, indices = _indicesSyncAnonymousEntity)
    val _existingSyncAnonymousEntity: TableInfo = TableInfo.read(connection, "sync_anonymous_entity")
    if (!_infoSyncAnonymousEntity.equals(_existingSyncAnonymousEntity)) {
      return ValidationResult(false, """
          |sync_anonymous_entity(cz.welnorex.portmonka.data.user.SyncWithAnonymousEntity).
          | Expected:
          |""".trimMargin() + _infoSyncAnonymousEntity + """
          |
          | Found:
          |""".trimMargin() + _existingSyncAnonymousEntity)
    }
    // user_seen_promo_entity: userId, promoId and countryId carry positions 1 to 3.
    val _columnsUserSeenPromoEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsUserSeenPromoEntity.put("userId", TableInfo.Column(name = "userId", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserSeenPromoEntity.put("promoId", TableInfo.Column(name = "promoId", type = "INTEGER", notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsUserSeenPromoEntity.put("countryId", TableInfo.Column(name = "countryId", type = "INTEGER", notNull = true, primaryKeyPosition = 3, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysUserSeenPromoEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // Only userId has a foreign key; promoId and countryId are checked as plain columns.
    _foreignKeysUserSeenPromoEntity.add(TableInfo.ForeignKey(referenceTable = "user_entity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("userId"), referenceColumnNames = listOf("id")))
    val _indicesUserSeenPromoEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoUserSeenPromoEntity: TableInfo = TableInfo(name = "user_seen_promo_entity", columns = _columnsUserSeenPromoEntity, foreignKeys = _foreignKeysUserSeenPromoEntity, indices = _indicesUserSeenPromoEntity)
    val _existingUserSeenPromoEntity: TableInfo = TableInfo.read(connection, "user_seen_promo_entity")
    if (!_infoUserSeenPromoEntity.equals(_existingUserSeenPromoEntity)) {
      return ValidationResult(false, """
          |user_seen_promo_entity(cz.welnorex.portmonka.data.promo.UserSeenPromoEntity).
          | Expected:
          |""".trimMargin() + _infoUserSeenPromoEntity + """
          |
          | Found:
          |""".trimMargin() + _existingUserSeenPromoEntity)
    }
    // OrderEntity: id is the only key column, and the prefixed columns below hold price, shopper,
    // payment and payment type values.
    val _columnsOrderEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsOrderEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("state", TableInfo.Column(name = "state", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("subject", TableInfo.Column(name = "subject", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("vat", TableInfo.Column(name = "vat", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("created_at", TableInfo.Column(name = "created_at", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("updated_at", TableInfo.Column(name = "updated_at", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("payed_at", TableInfo.Column(name = "payed_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("order_id", TableInfo.Column(name = "order_id", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // price_amount, the currency columns and price_id are expected to be NOT NULL here, unlike
    // their order_price_ copies in user_promotion_entity.
    _columnsOrderEntity.put("price_amount", TableInfo.Column(name = "price_amount", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("price_currency_code", TableInfo.Column(name = "price_currency_code", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("price_currency_sign", TableInfo.Column(name = "price_currency_sign", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("price_id", TableInfo.Column(name = "price_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("shopper_email", TableInfo.Column(name = "shopper_email", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("shopper_name", TableInfo.Column(name = "shopper_name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("shopper_surname", TableInfo.Column(name = "shopper_surname", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("shopper_city", TableInfo.Column(name = "shopper_city", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("shopper_address", TableInfo.Column(name = "shopper_address", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("shopper_zip", TableInfo.Column(name = "shopper_zip", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("shopper_phone", TableInfo.Column(name = "shopper_phone", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("shopper_id", TableInfo.Column(name = "shopper_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // Every payment_ column is expected to be nullable, including payment_id.
    _columnsOrderEntity.put("payment_id", TableInfo.Column(name = "payment_id", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("payment_state", TableInfo.Column(name = "payment_state", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("payment_transaction_id", TableInfo.Column(name = "payment_transaction_id", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("payment_payment_type_id", TableInfo.Column(name = "payment_payment_type_id", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("payment_created_at", TableInfo.Column(name = "payment_created_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("payment_updated_at", TableInfo.Column(name = "payment_updated_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("payment_initiated_at", TableInfo.Column(name = "payment_initiated_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("payment_expires_at", TableInfo.Column(name = "payment_expires_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("payment_type_id", TableInfo.Column(name = "payment_type_id", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("payment_type_shortcut", TableInfo.Column(name = "payment_type_shortcut", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsOrderEntity.put("payment_type_name", TableInfo.Column(name = "payment_type_name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // Empty: OrderEntity declares no link to PriceEntity, ShopperEntity or the payment tables.
    val _foreignKeysOrderEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesOrderEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoOrderEntity: TableInfo = TableInfo(name = "OrderEntity", columns = _columnsOrderEntity, foreignKeys = _foreignKeysOrderEntity, indices = _indicesOrderEntity)
    val _existingOrderEntity: TableInfo = TableInfo.read(connection, "OrderEntity")
    if (!_infoOrderEntity.equals(_existingOrderEntity)) {
      return ValidationResult(false, """
          |OrderEntity(cz.welnorex.portmonka.data.promo.OrderEntity).
          | Expected:
          |""".trimMargin() + _infoOrderEntity + """
          |
          | Found:
          |""".trimMargin() + _existingOrderEntity)
    }
    // PriceEntity: amount and currency columns are required, and id is the key column.
    val _columnsPriceEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPriceEntity.put("amount", TableInfo.Column(name = "amount", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPriceEntity.put("currency_code", TableInfo.Column(name = "currency_code", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPriceEntity.put("currency_sign", TableInfo.Column(name = "currency_sign", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // The AUTOINCREMENT on this id is not described by TableInfo, so only its key position and NOT
    // NULL are compared.
    _columnsPriceEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysPriceEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPriceEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoPriceEntity: TableInfo = TableInfo(name = "PriceEntity", columns = _columnsPriceEntity, foreignKeys = _foreignKeysPriceEntity, indices = _indicesPriceEntity)
    val _existingPriceEntity: TableInfo = TableInfo.read(connection, "PriceEntity")
    if (!_infoPriceEntity.equals(_existingPriceEntity)) {
      return ValidationResult(false, """
          |PriceEntity(cz.welnorex.portmonka.data.promo.PriceEntity).
          | Expected:
          |""".trimMargin() + _infoPriceEntity + """
          |
          | Found:
          |""".trimMargin() + _existingPriceEntity)
    }
    // ShopperEntity: email is the only required value besides id; name, address and contact
    // columns are nullable.
    val _columnsShopperEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsShopperEntity.put("email", TableInfo.Column(name = "email", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsShopperEntity.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsShopperEntity.put("surname", TableInfo.Column(name = "surname", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsShopperEntity.put("city", TableInfo.Column(name = "city", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsShopperEntity.put("address", TableInfo.Column(name = "address", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsShopperEntity.put("zip", TableInfo.Column(name = "zip", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsShopperEntity.put("phone", TableInfo.Column(name = "phone", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsShopperEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysShopperEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesShopperEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoShopperEntity: TableInfo = TableInfo(name = "ShopperEntity", columns = _columnsShopperEntity, foreignKeys = _foreignKeysShopperEntity, indices = _indicesShopperEntity)
    val _existingShopperEntity: TableInfo = TableInfo.read(connection, "ShopperEntity")
    if (!_infoShopperEntity.equals(_existingShopperEntity)) {
      return ValidationResult(false, """
          |ShopperEntity(cz.welnorex.portmonka.data.promo.ShopperEntity).
          | Expected:
          |""".trimMargin() + _infoShopperEntity + """
          |
          | Found:
          |""".trimMargin() + _existingShopperEntity)
    }
    // PaymentEntity: id, state, created_at and updated_at are required, and the rest are nullable.
    val _columnsPaymentEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPaymentEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentEntity.put("state", TableInfo.Column(name = "state", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentEntity.put("transaction_id", TableInfo.Column(name = "transaction_id", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentEntity.put("payment_type_id", TableInfo.Column(name = "payment_type_id", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentEntity.put("created_at", TableInfo.Column(name = "created_at", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentEntity.put("updated_at", TableInfo.Column(name = "updated_at", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentEntity.put("initiated_at", TableInfo.Column(name = "initiated_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentEntity.put("expires_at", TableInfo.Column(name = "expires_at", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentEntity.put("type_id", TableInfo.Column(name = "type_id", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentEntity.put("type_shortcut", TableInfo.Column(name = "type_shortcut", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentEntity.put("type_name", TableInfo.Column(name = "type_name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysPaymentEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPaymentEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoPaymentEntity: TableInfo = TableInfo(name = "PaymentEntity", columns = _columnsPaymentEntity, foreignKeys = _foreignKeysPaymentEntity, indices = _indicesPaymentEntity)
    val _existingPaymentEntity: TableInfo = TableInfo.read(connection, "PaymentEntity")
    if (!_infoPaymentEntity.equals(_existingPaymentEntity)) {
      return ValidationResult(false, """
          |PaymentEntity(cz.welnorex.portmonka.data.promo.PaymentEntity).
          | Expected:
          |""".trimMargin() + _infoPaymentEntity + """
          |
          | Found:
          |""".trimMargin() + _existingPaymentEntity)
    }
    // PaymentTypeEntity: id, shortcut and name, all required.
    val _columnsPaymentTypeEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPaymentTypeEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentTypeEntity.put("shortcut", TableInfo.Column(name = "shortcut", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentTypeEntity.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysPaymentTypeEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPaymentTypeEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoPaymentTypeEntity: TableInfo = TableInfo(name = "PaymentTypeEntity", columns = _columnsPaymentTypeEntity, foreignKeys = _foreignKeysPaymentTypeEntity, indices = _indicesPaymentTypeEntity)
    val _existingPaymentTypeEntity: TableInfo = TableInfo.read(connection, "PaymentTypeEntity")
    if (!_infoPaymentTypeEntity.equals(_existingPaymentTypeEntity)) {
      return ValidationResult(false, """
          |PaymentTypeEntity(cz.welnorex.portmonka.data.promo.PaymentTypeEntity).
          | Expected:
          |""".trimMargin() + _infoPaymentTypeEntity + """
          |
          | Found:
          |""".trimMargin() + _existingPaymentTypeEntity)
    }
    // rating_entity: createdAt and dialogInvoked are required, with id as the key column.
    val _columnsRatingEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsRatingEntity.put("createdAt", TableInfo.Column(name = "createdAt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsRatingEntity.put("dialogInvoked", TableInfo.Column(name = "dialogInvoked", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsRatingEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysRatingEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesRatingEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoRatingEntity: TableInfo = TableInfo(name = "rating_entity", columns = _columnsRatingEntity, foreignKeys = _foreignKeysRatingEntity, indices = _indicesRatingEntity)
    val _existingRatingEntity: TableInfo = TableInfo.read(connection, "rating_entity")
    if (!_infoRatingEntity.equals(_existingRatingEntity)) {
      return ValidationResult(false, """
          |rating_entity(cz.welnorex.portmonka.data.user.RatingEntity).
          | Expected:
          |""".trimMargin() + _infoRatingEntity + """
          |
          | Found:
          |""".trimMargin() + _existingRatingEntity)
    }
    // The variables are named for segments, but the table name compared is promo_segment_entity.
    val _columnsSegmentEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsSegmentEntity.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSegmentEntity.put("activeIconUrl", TableInfo.Column(name = "activeIconUrl", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSegmentEntity.put("inactiveIconUrl", TableInfo.Column(name = "inactiveIconUrl", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    _columnsSegmentEntity.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    // Checked as a NOT NULL INTEGER column named order, without the backquotes used in SQL.
    _columnsSegmentEntity.put("order", TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysSegmentEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesSegmentEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoSegmentEntity: TableInfo = TableInfo(name = "promo_segment_entity", columns = _columnsSegmentEntity, foreignKeys = _foreignKeysSegmentEntity, indices = _indicesSegmentEntity)
    val _existingSegmentEntity: TableInfo = TableInfo.read(connection, "promo_segment_entity")
    if (!_infoSegmentEntity.equals(_existingSegmentEntity)) {
      return ValidationResult(false, """
          |promo_segment_entity(cz.welnorex.portmonka.data.promo.SegmentEntity).
          | Expected:
          |""".trimMargin() + _infoSegmentEntity + """
          |
          | Found:
          |""".trimMargin() + _existingSegmentEntity)
    }
    // Reached only after all 28 tables matched; a null message marks success.
    return ValidationResult(true, null)
  }
}
