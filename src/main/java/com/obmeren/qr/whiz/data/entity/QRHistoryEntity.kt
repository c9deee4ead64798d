/*
 * Room entity for one row of qr_scan_history, with each property mapped to the named column.
 * Because it is Serializable, a row can be passed as a Java-serialized object, and infoBean is
 * marked transient so that serialization leaves it out.
 */
package com.obmeren.qr.whiz.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * MIGRATION_1_2 alters this table by name, so renaming it needs a matching migration.
 */
@Entity(
    tableName = "qr_scan_history"
)
/**
 * With autoGenerate, an id of 0 means unset, so inserting a new row gets the next id.
 */
data class QRHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "value_type")
    var valueType: Int = 0,
    @ColumnInfo(name = "snap_shop_path")
    var snapshotPath: String = "",
    @ColumnInfo(name = "raw_value")
    var rawValue: String = "",
    @ColumnInfo(name = "load_product_date")
    var loadProductDate: Long = 0,
    @ColumnInfo(name = "format")
    var format: Int = 0,
    @ColumnInfo(name = "create_date")
    var createDate: Long = 0,
    @ColumnInfo(name = "cover_name")
    var coverName: String = "",
    @ColumnInfo(name = "cover_image")
    var coverImage: String = "",
    @ColumnInfo(name = "mode", defaultValue = "0")
    var mode: Int = 0,
    @ColumnInfo(name = "batch_scan_ids")
    var batchScanIds: String = "",
    @ColumnInfo(name = "desc")
    var desc: String = "",
    @ColumnInfo(name = "extra_json")
    var extraJson: String = "",
    @Transient
    var infoBean: Any? = null,
    @ColumnInfo(name = "color_info_id", defaultValue = "0")
    var colorInfoId: Int = 0,
    @ColumnInfo(name = "is_create", defaultValue = "0")
    var createType: Int = 0
) : Serializable
