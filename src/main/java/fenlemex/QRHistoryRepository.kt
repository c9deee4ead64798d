package fenlemex

import com.obmeren.qr.whiz.data.dao.DataBase
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import japanner.HistoryRecord
import photoset.QRHistoryDao

/**
 * Process-wide holder around the one history DAO; each call forwards unchanged, so results and
 * failures are whatever the DAO returns or throws.
 */
object QRHistoryRepository {

    /**
     * Resolved once, when the object is first touched, so the database instance must be obtainable
     * by then.
     */
    private val dao: QRHistoryDao = DataBase.getInstance().qrHistoryDao()

    suspend fun add(entity: QRHistoryEntity): Long {
        return dao.insert(entity)
    }
    /**
     * Same call as add; both return the id the DAO gives for the inserted row.
     */
    suspend fun insert(entity: QRHistoryEntity): Long = dao.insert(entity)
    suspend fun delete(entity: QRHistoryEntity) {
        dao.delete(entity)
    }
    suspend fun getAll(): List<QRHistoryEntity> = dao.getAll()

    suspend fun updateTitle(id: Long, title: String) = dao.updateTitle(id, title)
    suspend fun updateType(id: Long, type: String) = dao.updateType(id, type)
    suspend fun getById(id: Long): QRHistoryEntity? = dao.getById(id)

    suspend fun insertRecord(record: HistoryRecord): Long = dao.insertRecord(record)
    suspend fun getRecord(id: Long): HistoryRecord? = dao.getRecord(id)

    suspend fun updateContent(id: Long, content: String) = dao.updateContent(id, content)

    suspend fun updateEntry(id: Long, title: String, content: String, type: String, extra: String) =
        dao.updateEntry(id, title, content, type, extra)

    /**
     * An empty id list is passed through as is.
     */
    suspend fun getEntitiesByIds(ids: ArrayList<Long>): List<QRHistoryEntity> =
        dao.getEntitiesByIds(ids)

    suspend fun deleteByIds(ids: ArrayList<Long>) = dao.deleteByIds(ids)

}
