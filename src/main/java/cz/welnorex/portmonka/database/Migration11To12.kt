/*
 * Moves the Room schema from version 11 to 12 in one pass over a connection. Nullable columns are
 * added to three tables and seller_data_entity is created. promotion_entity and
 * user_promotion_entity are then rebuilt by creating a _new_ copy, copying rows, dropping the old
 * table and renaming the copy. After the rebuild a foreign-key check runs, and last the
 * DeleteColumnsSpec hook runs on the final schema.
 */
package cz.welnorex.portmonka.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration11To12 : Migration(11, 12) {
  /**
   * Holds the AutoMigrationSpec whose onPostMigrate runs as the very last step of migrate.
   */
  private val callback: AutoMigrationSpec

  init {
    // Each Migration11To12 instance creates its own DeleteColumnsSpec once at construction.
    callback = PortmonkaDatabase.DeleteColumnsSpec()
  }

  override fun migrate(connection: SQLiteConnection) {
    // ADD COLUMN with DEFAULT NULL gives every existing row NULL for the new column, so no row
    // data has to be rewritten.
    connection.execSQL("ALTER TABLE `loyalty_card_entity` ADD COLUMN `iconColor` TEXT DEFAULT NULL")
    connection.execSQL("ALTER TABLE `loyalty_card_entity` ADD COLUMN `iconCode` TEXT DEFAULT NULL")
    // The rebuild below leaves terms and imageMain out of the copy, so in the final table they are
    // NULL, the same value these two ADD COLUMN steps give.
    connection.execSQL("ALTER TABLE `promotion_entity` ADD COLUMN `terms` TEXT DEFAULT NULL")
    connection.execSQL("ALTER TABLE `promotion_entity` ADD COLUMN `imageMain` TEXT DEFAULT NULL")
    connection.execSQL("ALTER TABLE `user_promotion_entity` ADD COLUMN `promotion_terms` TEXT DEFAULT NULL")
    connection.execSQL("ALTER TABLE `user_promotion_entity` ADD COLUMN `promotion_imageMain` TEXT DEFAULT NULL")
    // New, empty table for seller data; name, logo and color are NOT NULL, and enabled and the
    // three timestamps may be NULL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `seller_data_entity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `logo` TEXT NOT NULL, `color` TEXT NOT NULL, `enabled` INTEGER, `updatedAt` TEXT, `createdAt` TEXT, `enabledAt` TEXT, PRIMARY KEY(`id`))")
    // The rebuilt table uses the composite primary key (id, countryId) and keeps price fields as
    // flat price_ columns; columns of the old table that the copy does not name do not carry over.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_promotion_entity` (`id` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `terms` TEXT, `type` INTEGER NOT NULL, `promoCodeResource` INTEGER, `image` TEXT, `imageMain` TEXT, `userLimit` INTEGER, `timeLimit` INTEGER, `promoCode` TEXT, `actionUri` TEXT, `actionTitle` TEXT, `segmentIds` TEXT, `stores` TEXT, `sellerId` INTEGER NOT NULL, `topOrder` INTEGER NOT NULL, `enabled` INTEGER, `publishedAt` TEXT NOT NULL, `expiresAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `activationCode` INTEGER, `promoCodeType` TEXT, `price_amount` REAL, `price_currency` TEXT, `price_currencySign` TEXT, PRIMARY KEY(`id`, `countryId`))")
    // If two old rows share the same id and countryId, or a NOT NULL column such as publishedAt
    // holds NULL, this INSERT fails with a constraint error and the migration stops.
    connection.execSQL("INSERT INTO `_new_promotion_entity` (`id`,`countryId`,`title`,`description`,`type`,`promoCodeResource`,`image`,`userLimit`,`timeLimit`,`promoCode`,`actionUri`,`actionTitle`,`segmentIds`,`stores`,`sellerId`,`topOrder`,`enabled`,`publishedAt`,`expiresAt`,`updatedAt`,`activationCode`,`promoCodeType`,`price_amount`,`price_currency`,`price_currencySign`) SELECT `id`,`countryId`,`title`,`description`,`type`,`promoCodeResource`,`image`,`userLimit`,`timeLimit`,`promoCode`,`actionUri`,`actionTitle`,`segmentIds`,`stores`,`sellerId`,`topOrder`,`enabled`,`publishedAt`,`expiresAt`,`updatedAt`,`activationCode`,`promoCodeType`,`price_amount`,`price_currency`,`price_currencySign` FROM `promotion_entity`")
    // The old table must be dropped before the rename, because the target name promotion_entity
    // has to be free.
    connection.execSQL("DROP TABLE `promotion_entity`")
    connection.execSQL("ALTER TABLE `_new_promotion_entity` RENAME TO `promotion_entity`")
    // Embedded order, payment and promotion data are stored as prefixed flat columns; userId
    // references user_entity(id), and deleting a user also deletes that user's rows here.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_user_promotion_entity` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `code` TEXT, `description` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT, `resolvedAt` TEXT, `expiresAt` TEXT, `codeType` TEXT, `order_id` INTEGER, `order_state` TEXT, `order_subject` TEXT, `order_vat` TEXT, `order_created_at` TEXT, `order_updated_at` TEXT, `order_payed_at` TEXT, `order_order_id` INTEGER, `order_price_amount` REAL, `order_price_currency_code` TEXT, `order_price_currency_sign` TEXT, `order_price_id` INTEGER, `order_shopper_email` TEXT, `order_shopper_name` TEXT, `order_shopper_surname` TEXT, `order_shopper_city` TEXT, `order_shopper_address` TEXT, `order_shopper_zip` TEXT, `order_shopper_phone` TEXT, `order_shopper_id` INTEGER, `order_payment_id` INTEGER, `order_payment_state` TEXT, `order_payment_transaction_id` TEXT, `order_payment_payment_type_id` INTEGER, `order_payment_created_at` TEXT, `order_payment_updated_at` TEXT, `order_payment_initiated_at` TEXT, `order_payment_expires_at` TEXT, `order_payment_type_id` INTEGER, `order_payment_type_shortcut` TEXT, `order_payment_type_name` TEXT, `promotion_id` INTEGER NOT NULL, `promotion_countryId` INTEGER NOT NULL, `promotion_title` TEXT, `promotion_description` TEXT, `promotion_terms` TEXT, `promotion_type` INTEGER NOT NULL, `promotion_promoCodeResource` INTEGER, `promotion_image` TEXT, `promotion_imageMain` TEXT, `promotion_userLimit` INTEGER, `promotion_timeLimit` INTEGER, `promotion_promoCode` TEXT, `promotion_actionUri` TEXT, `promotion_actionTitle` TEXT, `promotion_segmentIds` TEXT, `promotion_stores` TEXT, `promotion_sellerId` INTEGER NOT NULL, `promotion_topOrder` INTEGER NOT NULL, `promotion_enabled` INTEGER, `promotion_publishedAt` TEXT NOT NULL, `promotion_expiresAt` TEXT NOT NULL, `promotion_updatedAt` TEXT NOT NULL, `promotion_activationCode` INTEGER, `promotion_promoCodeType` TEXT, `promotion_price_amount` REAL, `promotion_price_currency` TEXT, `promotion_price_currencySign` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `user_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // promotion_terms and promotion_imageMain are left out of the copy, so every migrated row has
    // NULL in both.
    connection.execSQL("INSERT INTO `_new_user_promotion_entity` (`id`,`userId`,`code`,`description`,`createdAt`,`updatedAt`,`resolvedAt`,`expiresAt`,`codeType`,`order_id`,`order_state`,`order_subject`,`order_vat`,`order_created_at`,`order_updated_at`,`order_payed_at`,`order_order_id`,`order_price_amount`,`order_price_currency_code`,`order_price_currency_sign`,`order_price_id`,`order_shopper_email`,`order_shopper_name`,`order_shopper_surname`,`order_shopper_city`,`order_shopper_address`,`order_shopper_zip`,`order_shopper_phone`,`order_shopper_id`,`order_payment_id`,`order_payment_state`,`order_payment_transaction_id`,`order_payment_payment_type_id`,`order_payment_created_at`,`order_payment_updated_at`,`order_payment_initiated_at`,`order_payment_expires_at`,`order_payment_type_id`,`order_payment_type_shortcut`,`order_payment_type_name`,`promotion_id`,`promotion_countryId`,`promotion_title`,`promotion_description`,`promotion_type`,`promotion_promoCodeResource`,`promotion_image`,`promotion_userLimit`,`promotion_timeLimit`,`promotion_promoCode`,`promotion_actionUri`,`promotion_actionTitle`,`promotion_segmentIds`,`promotion_stores`,`promotion_sellerId`,`promotion_topOrder`,`promotion_enabled`,`promotion_publishedAt`,`promotion_expiresAt`,`promotion_updatedAt`,`promotion_activationCode`,`promotion_promoCodeType`,`promotion_price_amount`,`promotion_price_currency`,`promotion_price_currencySign`) SELECT `id`,`userId`,`code`,`description`,`createdAt`,`updatedAt`,`resolvedAt`,`expiresAt`,`codeType`,`order_id`,`order_state`,`order_subject`,`order_vat`,`order_created_at`,`order_updated_at`,`order_payed_at`,`order_order_id`,`order_price_amount`,`order_price_currency_code`,`order_price_currency_sign`,`order_price_id`,`order_shopper_email`,`order_shopper_name`,`order_shopper_surname`,`order_shopper_city`,`order_shopper_address`,`order_shopper_zip`,`order_shopper_phone`,`order_shopper_id`,`order_payment_id`,`order_payment_state`,`order_payment_transaction_id`,`order_payment_payment_type_id`,`order_payment_created_at`,`order_payment_updated_at`,`order_payment_initiated_at`,`order_payment_expires_at`,`order_payment_type_id`,`order_payment_type_shortcut`,`order_payment_type_name`,`promotion_id`,`promotion_countryId`,`promotion_title`,`promotion_description`,`promotion_type`,`promotion_promoCodeResource`,`promotion_image`,`promotion_userLimit`,`promotion_timeLimit`,`promotion_promoCode`,`promotion_actionUri`,`promotion_actionTitle`,`promotion_segmentIds`,`promotion_stores`,`promotion_sellerId`,`promotion_topOrder`,`promotion_enabled`,`promotion_publishedAt`,`promotion_expiresAt`,`promotion_updatedAt`,`promotion_activationCode`,`promotion_promoCodeType`,`promotion_price_amount`,`promotion_price_currency`,`promotion_price_currencySign` FROM `user_promotion_entity`")
    connection.execSQL("DROP TABLE `user_promotion_entity`")
    // From here on the rebuilt table is the one other tables and queries see as
    // user_promotion_entity.
    connection.execSQL("ALTER TABLE `_new_user_promotion_entity` RENAME TO `user_promotion_entity`")
    // Runs only after the rename, so it checks the final table; any row whose userId has no
    // matching user_entity row fails the migration.
    foreignKeyCheck(connection, "user_promotion_entity")
    // Runs after every schema change above, so the spec works on the finished version 12 tables.
    callback.onPostMigrate(connection)
  }
}
