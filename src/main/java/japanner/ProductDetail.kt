package japanner

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table product_detail: the product lookup answer (JSON) cached for one history row (record_id).
 */
@Entity(tableName = "product_detail")
data class ProductDetail(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "record_id")
    var recordId: Long = 0,
    @ColumnInfo(name = "product_data")
    var productData: String = ""
)
