/*
 * Wraps the app database's QrHistoryDao for scan history entries and product detail records, all
 * as suspending calls. The dao is fetched when the object is first used, and every call then
 * shares it.
 */
package fenlemex

import com.obmeren.qr.whiz.data.dao.DataBase
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import japanner.ProductDetail
import photoset.QrHistoryDao

object QRHistoryRepository {

    private val dao: QrHistoryDao = DataBase.getDatabase().qrHistoryDao()

    /**
     * add and insert do the same insert and return the dao's Long result.
     */
    suspend fun add(entity: QRHistoryEntity): Long {
        return dao.insertHistory(entity)
    }
    suspend fun insert(entity: QRHistoryEntity): Long = dao.insertHistory(entity)
    suspend fun delete(entity: QRHistoryEntity) {
        // Deletes by the entity's id only, through the batch delete with a one-element list.
        dao.deleteHistoryByIds(arrayListOf(entity.id))
    }
    suspend fun getAll(): List<QRHistoryEntity> = dao.getAllHistory()

    /**
     * Reads the row, changes coverName and saves it. When no row has this id, it writes nothing
     * and returns null.
     */
    suspend fun updateTitle(id: Long, title: String) = dao.getHistoryById(id)?.let {
        it.coverName = title
        dao.updateHistory(it)
    }
    /** The type is the entry's desc, as in updateEntry. */
    suspend fun updateType(id: Long, type: String) = dao.getHistoryById(id)?.let {
        it.desc = type
        dao.updateHistory(it)
    }
    suspend fun getById(id: Long): QRHistoryEntity? = dao.getHistoryById(id)

    suspend fun insertRecord(record: ProductDetail): Long = dao.insertProductDetail(record)
    suspend fun getRecord(id: Long): ProductDetail? = dao.getProductDetail(id)

    suspend fun updateContent(id: Long, content: String) = dao.updateProductData(id, content)

    /**
     * Changes several cover fields in one dao call, without first reading the row as updateTitle
     * and updateType do.
     */
    suspend fun updateEntry(id: Long, title: String, content: String, type: String, extra: String) =
        dao.updateCoverDetails(id, title, content, type, extra)

    suspend fun getEntitiesByIds(ids: ArrayList<Long>): List<QRHistoryEntity> =
        dao.getHistoryByIds(ids)

    suspend fun deleteByIds(ids: ArrayList<Long>) = dao.deleteHistoryByIds(ids)

    suspend fun update(entity: QRHistoryEntity) = dao.updateHistory(entity)

    suspend fun updateCoverImage(id: Long, coverImage: String) = dao.updateCoverImage(id, coverImage)

    suspend fun updateScanIds(id: Long, scanIds: String) = dao.updateBatchScanIds(id, scanIds)

}
