/*
 * Room queries over scan history rows and the product lookups cached for them. insertHistory
 * returns the new row id, which becomes the record_id of a product_detail row. getProductDetail
 * reads that row back, and updateProductData rewrites it.
 */
package photoset

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import japanner.ProductDetail

/**
 * The history DAO. Its implementation is [QrScanDao], written the way Room generates it, so each
 * query here is the one that class runs.
 */
@Dao
interface QrHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistory(entity: QRHistoryEntity): Long

    /**
     * Only rows with mode 0 or a non-empty batch_scan_ids are listed, newest first.
     */
    @Query("SELECT * FROM qr_scan_history where mode = 0 or batch_scan_ids != '' order by create_date DESC")
    suspend fun getAllHistory(): List<QRHistoryEntity>

    /**
     * Null when no lookup was cached for that record.
     */
    @Query("SELECT * FROM product_detail WHERE record_id = :recodeId")
    suspend fun getProductDetail(recodeId: Long): ProductDetail?

    @Query("UPDATE product_detail SET product_data = :productData WHERE record_id = :recodeId")
    suspend fun updateProductData(recodeId: Long, productData: String): Int

    /**
     * With id 0 Room generates a new id, so REPLACE only acts when an existing id is passed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProductDetail(detail: ProductDetail): Long

    /**
     * An empty id list matches no rows.
     */
    @Query("SELECT * FROM qr_scan_history WHERE id IN (:listId)")
    suspend fun getHistoryByIds(listId: ArrayList<Long>): List<QRHistoryEntity>

    /**
     * Returns how many rows were deleted.
     */
    @Query("DELETE FROM qr_scan_history WHERE id IN (:listId)")
    suspend fun deleteHistoryByIds(listId: ArrayList<Long>): Int

    @Query("SELECT * FROM qr_scan_history where id = :id")
    suspend fun getHistoryById(id: Long): QRHistoryEntity?

    @Query("UPDATE qr_scan_history SET cover_image = :coverImagePath WHERE id = :id")
    suspend fun updateCoverImage(id: Long, coverImagePath: String): Int

    /**
     * Returns the number of rows changed, 0 when the id is absent.
     */
    @Query("UPDATE qr_scan_history SET cover_name = :coverName, cover_image = :coverImage, desc = :desc, extra_json = :extraJson  WHERE id = :id")
    suspend fun updateCoverDetails(id: Long, coverName: String, coverImage: String, desc: String, extraJson: String): Int

    /**
     * Matches the row by its primary key id.
     */
    @Update
    suspend fun updateHistory(record: QRHistoryEntity)

    @Query("UPDATE qr_scan_history SET batch_scan_ids = :batchScanIds WHERE id = :id")
    suspend fun updateBatchScanIds(id: Long, batchScanIds: String): Int
}
