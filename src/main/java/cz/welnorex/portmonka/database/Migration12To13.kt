/*
 * Moves the database from schema version 12 to 13 in one migrate call. It adds a defaulted column
 * to loyalty_card_entity. It then rebuilds promotion_entity and user_promotion_entity by creating
 * a new table, copying the rows, dropping the old table and renaming, because SQLite cannot change
 * the keys or constraints of an existing table in place. Once the rebuilt user_promotion_entity
 * passes a foreign key check, the DeleteColumnsSpec callback gets the connection last. Each
 * statement relies on the tables the one before it left, so the calls must keep their order.
 */
package cz.welnorex.portmonka.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Generated Room migration from schema version 12 to 13.
 */
class Migration12To13 : Migration(12, 13) {

    /**
     * Typed only as AutoMigrationSpec and used only for its onPostMigrate hook, which migrate
     * calls after every schema statement has run.
     */
    private val callback: AutoMigrationSpec = PortmonkaDatabase.DeleteColumnsSpec()

    override fun migrate(connection: SQLiteConnection) {
        // SQLite needs a default to add a NOT NULL column to a table that may already hold rows.
        // Every existing card row gets 1 here, and so does any later insert that leaves the column
        // out.
        connection.execSQL("ALTER TABLE `loyalty_card_entity` ADD COLUMN `nameEnabled` INTEGER NOT NULL DEFAULT 1")
        // The replacement table is built under a temporary name with a composite primary key of id
        // plus countryId. Two rows may share an id, for example id 5 with countryId 1 and id 5
        // with countryId 2, as long as their countryId differs.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_promotion_entity` (`id` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `terms` TEXT, `type` INTEGER NOT NULL, `promoCodeResource` INTEGER, `image` TEXT, `imageMain` TEXT, `userLimit` INTEGER, `timeLimit` INTEGER, `promoCode` TEXT, `actionUri` TEXT, `actionTitle` TEXT, `segmentIds` TEXT, `stores` TEXT, `sellerId` INTEGER NOT NULL, `topOrder` INTEGER NOT NULL, `enabled` INTEGER, `publishedAt` TEXT NOT NULL, `expiresAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `activationCode` INTEGER, `promoCodeType` TEXT, `price_amount` REAL, `price_currency` TEXT, `price_currencySign` TEXT, PRIMARY KEY(`id`, `countryId`))")
        // Copies only the listed columns, by name, so any other column of the old table is lost
        // when that table is dropped. The INSERT fails if the old table lacks a listed column, if
        // a NOT NULL column holds null, or if two old rows share the same id and countryId pair.
        connection.execSQL("INSERT INTO `_new_promotion_entity` (`id`,`countryId`,`title`,`description`,`terms`,`type`,`promoCodeResource`,`image`,`imageMain`,`userLimit`,`timeLimit`,`promoCode`,`actionUri`,`actionTitle`,`segmentIds`,`stores`,`sellerId`,`topOrder`,`enabled`,`publishedAt`,`expiresAt`,`updatedAt`,`activationCode`,`promoCodeType`,`price_amount`,`price_currency`,`price_currencySign`) SELECT `id`,`countryId`,`title`,`description`,`terms`,`type`,`promoCodeResource`,`image`,`imageMain`,`userLimit`,`timeLimit`,`promoCode`,`actionUri`,`actionTitle`,`segmentIds`,`stores`,`sellerId`,`topOrder`,`enabled`,`publishedAt`,`expiresAt`,`updatedAt`,`activationCode`,`promoCodeType`,`price_amount`,`price_currency`,`price_currencySign` FROM `promotion_entity`")
        // The old table has to be dropped before the rename, or its name would still be taken and
        // the rename would fail.
        connection.execSQL("DROP TABLE `promotion_entity`")
        connection.execSQL("ALTER TABLE `_new_promotion_entity` RENAME TO `promotion_entity`")
        // The promotion_ columns repeat the promotion_entity column set under a prefix, with the
        // same NOT NULL rules. The foreign key ties userId to user_entity.id, and ON DELETE
        // CASCADE removes a user's rows here when that user is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_user_promotion_entity` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `code` TEXT, `description` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT, `resolvedAt` TEXT, `expiresAt` TEXT, `codeType` TEXT, `order_id` INTEGER, `order_state` TEXT, `order_subject` TEXT, `order_vat` TEXT, `order_created_at` TEXT, `order_updated_at` TEXT, `order_payed_at` TEXT, `order_order_id` INTEGER, `order_price_amount` REAL, `order_price_currency_code` TEXT, `order_price_currency_sign` TEXT, `order_price_id` INTEGER, `order_shopper_email` TEXT, `order_shopper_name` TEXT, `order_shopper_surname` TEXT, `order_shopper_city` TEXT, `order_shopper_address` TEXT, `order_shopper_zip` TEXT, `order_shopper_phone` TEXT, `order_shopper_id` INTEGER, `order_payment_id` INTEGER, `order_payment_state` TEXT, `order_payment_transaction_id` TEXT, `order_payment_payment_type_id` INTEGER, `order_payment_created_at` TEXT, `order_payment_updated_at` TEXT, `order_payment_initiated_at` TEXT, `order_payment_expires_at` TEXT, `order_payment_type_id` INTEGER, `order_payment_type_shortcut` TEXT, `order_payment_type_name` TEXT, `promotion_id` INTEGER NOT NULL, `promotion_countryId` INTEGER NOT NULL, `promotion_title` TEXT, `promotion_description` TEXT, `promotion_terms` TEXT, `promotion_type` INTEGER NOT NULL, `promotion_promoCodeResource` INTEGER, `promotion_image` TEXT, `promotion_imageMain` TEXT, `promotion_userLimit` INTEGER, `promotion_timeLimit` INTEGER, `promotion_promoCode` TEXT, `promotion_actionUri` TEXT, `promotion_actionTitle` TEXT, `promotion_segmentIds` TEXT, `promotion_stores` TEXT, `promotion_sellerId` INTEGER NOT NULL, `promotion_topOrder` INTEGER NOT NULL, `promotion_enabled` INTEGER, `promotion_publishedAt` TEXT NOT NULL, `promotion_expiresAt` TEXT NOT NULL, `promotion_updatedAt` TEXT NOT NULL, `promotion_activationCode` INTEGER, `promotion_promoCodeType` TEXT, `promotion_price_amount` REAL, `promotion_price_currency` TEXT, `promotion_price_currencySign` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `user_entity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Uses the same by-name copy as for promotions. A row with null in createdAt, promotion_id
        // or any other NOT NULL column makes this INSERT fail, and with it the whole migration.
        connection.execSQL("INSERT INTO `_new_user_promotion_entity` (`id`,`userId`,`code`,`description`,`createdAt`,`updatedAt`,`resolvedAt`,`expiresAt`,`codeType`,`order_id`,`order_state`,`order_subject`,`order_vat`,`order_created_at`,`order_updated_at`,`order_payed_at`,`order_order_id`,`order_price_amount`,`order_price_currency_code`,`order_price_currency_sign`,`order_price_id`,`order_shopper_email`,`order_shopper_name`,`order_shopper_surname`,`order_shopper_city`,`order_shopper_address`,`order_shopper_zip`,`order_shopper_phone`,`order_shopper_id`,`order_payment_id`,`order_payment_state`,`order_payment_transaction_id`,`order_payment_payment_type_id`,`order_payment_created_at`,`order_payment_updated_at`,`order_payment_initiated_at`,`order_payment_expires_at`,`order_payment_type_id`,`order_payment_type_shortcut`,`order_payment_type_name`,`promotion_id`,`promotion_countryId`,`promotion_title`,`promotion_description`,`promotion_terms`,`promotion_type`,`promotion_promoCodeResource`,`promotion_image`,`promotion_imageMain`,`promotion_userLimit`,`promotion_timeLimit`,`promotion_promoCode`,`promotion_actionUri`,`promotion_actionTitle`,`promotion_segmentIds`,`promotion_stores`,`promotion_sellerId`,`promotion_topOrder`,`promotion_enabled`,`promotion_publishedAt`,`promotion_expiresAt`,`promotion_updatedAt`,`promotion_activationCode`,`promotion_promoCodeType`,`promotion_price_amount`,`promotion_price_currency`,`promotion_price_currencySign`) SELECT `id`,`userId`,`code`,`description`,`createdAt`,`updatedAt`,`resolvedAt`,`expiresAt`,`codeType`,`order_id`,`order_state`,`order_subject`,`order_vat`,`order_created_at`,`order_updated_at`,`order_payed_at`,`order_order_id`,`order_price_amount`,`order_price_currency_code`,`order_price_currency_sign`,`order_price_id`,`order_shopper_email`,`order_shopper_name`,`order_shopper_surname`,`order_shopper_city`,`order_shopper_address`,`order_shopper_zip`,`order_shopper_phone`,`order_shopper_id`,`order_payment_id`,`order_payment_state`,`order_payment_transaction_id`,`order_payment_payment_type_id`,`order_payment_created_at`,`order_payment_updated_at`,`order_payment_initiated_at`,`order_payment_expires_at`,`order_payment_type_id`,`order_payment_type_shortcut`,`order_payment_type_name`,`promotion_id`,`promotion_countryId`,`promotion_title`,`promotion_description`,`promotion_terms`,`promotion_type`,`promotion_promoCodeResource`,`promotion_image`,`promotion_imageMain`,`promotion_userLimit`,`promotion_timeLimit`,`promotion_promoCode`,`promotion_actionUri`,`promotion_actionTitle`,`promotion_segmentIds`,`promotion_stores`,`promotion_sellerId`,`promotion_topOrder`,`promotion_enabled`,`promotion_publishedAt`,`promotion_expiresAt`,`promotion_updatedAt`,`promotion_activationCode`,`promotion_promoCodeType`,`promotion_price_amount`,`promotion_price_currency`,`promotion_price_currencySign` FROM `user_promotion_entity`")
        connection.execSQL("DROP TABLE `user_promotion_entity`")
        connection.execSQL("ALTER TABLE `_new_user_promotion_entity` RENAME TO `user_promotion_entity`")
        // Checks that every userId in the renamed table matches an id in user_entity. Room's
        // helper throws on any violation, which aborts the upgrade. For example, a row with userId
        // 42 and no user 42 stops the migration here.
        foreignKeyCheck(connection, "user_promotion_entity")

        // Runs last so the callback works on the finished version 13 tables.
        callback.onPostMigrate(connection)
    }
}
