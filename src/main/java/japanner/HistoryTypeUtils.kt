package japanner

import com.obmeren.qr.whiz.data.entity.QRHistoryEntity

/**
 * The kind of a history entry that is not a code, by the cover name its save wrote.
 */
object HistoryTypeUtils {
    /**
     * Exact, case-sensitive match on the cover name; any other text is not this kind.
     */
    fun isObjectDetect(entity: QRHistoryEntity): Boolean = entity.coverName == "Scan Item"

    fun isObjectCount(entity: QRHistoryEntity): Boolean = entity.coverName == "Object Count"
}
