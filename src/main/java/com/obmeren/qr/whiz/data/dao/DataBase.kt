/*
 * Room database over the scan history and product detail tables that hands out one shared
 * instance. getDatabase() builds it on the first call from the application context and migrates a
 * version-1 file to version 2. Later calls return the cached instance.
 */
package com.obmeren.qr.whiz.data.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import japanner.ProductDetail
import photoset.QrHistoryDao

@Database(
    entities = [QRHistoryEntity::class, ProductDetail::class],
    version = 2,
    exportSchema = false
)
abstract class DataBase : RoomDatabase() {
    abstract fun qrHistoryDao(): QrHistoryDao
    companion object {
        /**
         * Version 2 adds is_create. DEFAULT 0 fills existing rows, and it must match the entity's
         * defaultValue "0", or Room's schema check fails after migrating.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE qr_scan_history ADD COLUMN is_create INTEGER NOT NULL DEFAULT 0")
            }
        }
        @Volatile
        private var buses: DataBase? = null
        fun getDatabase(): DataBase {

            // The volatile field and the second null check under the lock stop two racing threads
            // from each building an instance.
            return buses ?: synchronized(this) {
                buses ?: run {
                    val instance = Room.databaseBuilder(
                        QRWhizApplication.application,
                        DataBase::class.java,
                        "whiz_database"
                    )
                        .addMigrations(MIGRATION_1_2)
                        .allowMainThreadQueries()
                        .build()

                    this.buses = instance
                    instance
                }
            }
        }
    }

}
