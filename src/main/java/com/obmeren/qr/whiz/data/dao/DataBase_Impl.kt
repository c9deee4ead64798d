/*
 * Sets up the database by hand. A RoomOpenHelper creates or drops the tables `qr_scan_history` and
 * `product_detail` at schema version 2 and checks the stored identity hash. The invalidation
 * tracker watches both tables. `clearAllTables` empties both in one transaction. The single DAO
 * serves both the `QrHistoryDao` call and the converter lookup.
 */
package com.obmeren.qr.whiz.data.dao

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import photoset.QrHistoryDao
import photoset.QrScanDao

/**
 * The implementation Room's annotation processor makes for [DataBase] (found by Room.databaseBuilder
 * through the "_Impl" name), written by hand: it creates the two tables of the entities and hands
 * out [QrScanDao].
 */
@Suppress("ClassName")
class DataBase_Impl : DataBase() {
    /**
     * The DAO is made on first use, so each database instance keeps one.
     */
    private val _qrHistoryDao by lazy { QrScanDao(this) }

    override fun qrHistoryDao(): QrHistoryDao = _qrHistoryDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 2 is the schema version that RoomOpenHelper compares and migrates against.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // The columns `mode`, `color_info_id` and `is_create` default to 0. Inserts that
                // leave them out still satisfy NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `qr_scan_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value_type` INTEGER NOT NULL, `snap_shop_path` TEXT NOT NULL, `raw_value` TEXT NOT NULL, `load_product_date` INTEGER NOT NULL, `format` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `cover_name` TEXT NOT NULL, `cover_image` TEXT NOT NULL, `mode` INTEGER NOT NULL DEFAULT 0, `batch_scan_ids` TEXT NOT NULL, `desc` TEXT NOT NULL, `extra_json` TEXT NOT NULL, `color_info_id` INTEGER NOT NULL DEFAULT 0, `is_create` INTEGER NOT NULL DEFAULT 0)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_id` INTEGER NOT NULL, `product_data` TEXT NOT NULL)")
                // These steps write `room_master_table` with IDENTITY_HASH. Later opens compare
                // the stored hash against it.
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `qr_scan_history`")
                db.execSQL("DROP TABLE IF EXISTS `product_detail`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            // The database must be stored, and the tracker initialised, before user callbacks run.
            // Otherwise observers would miss changes.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // Every schema passes validation, so column differences are never reported here.
            override fun onValidateSchema(db: SupportSQLiteDatabase) =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, LEGACY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build()
        )
    }

    /**
     * These names must match the created tables. Otherwise queries on them would not notify
     * observers.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, "qr_scan_history", "product_detail")

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            // If either delete throws, `endTransaction` runs without a success mark and both
            // deletes roll back.
            beginTransaction()
            db.execSQL("DELETE FROM `qr_scan_history`")
            db.execSQL("DELETE FROM `product_detail`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /**
     * Room looks up the type converters that QrScanDao needs under the `QrHistoryDao` class.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mapOf(QrHistoryDao::class.java to QrScanDao.getRequiredConverters())

    private companion object {
        // Opening fails when the stored hash matches neither of these values.
        const val IDENTITY_HASH = "5b0c7e6f2d7a4e19a3c1f08d6e2b9a41"
        const val LEGACY_HASH = "5b0c7e6f2d7a4e19a3c1f08d6e2b9a41"
    }
}
