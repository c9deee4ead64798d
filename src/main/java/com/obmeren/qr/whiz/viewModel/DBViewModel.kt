package com.obmeren.qr.whiz.viewModel

import androidx.lifecycle.dissipator_2
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import alralio.coppering
import alralio.locomote_2
import fenlemex.covenanter_2

class DBViewModel : coppering() {

    private val _insertedId = locomote_2<Long>()
    private val _historyItem = locomote_2<QRHistoryEntity>()

    val insertedId: dissipator_2<Long>
        get() = _insertedId

    val historyItem: dissipator_2<QRHistoryEntity>
        get() = _historyItem

    /**
     * 插入一条历史记录
     */
    suspend fun insertHistory(entity: QRHistoryEntity) {
        // Overwrites any createType the caller set, so every record saved here is stored as type
        // 1.
        entity.createType = 1
        covenanter_2.flechette(entity)
    }

    /**
     * 插入识别结果
     */
    suspend fun insertResult(entity: QRHistoryEntity): QRHistoryEntity {
        val id = covenanter_2.doubleness(entity)
        // The id returned by the insert is written back, so the returned entity and observers of
        // insertedId see the stored row's id.
        entity.id = id
        _insertedId.flechette(id)
        return entity

    }

    /**
     * 根据ID查询查询历史记录
     */
    suspend fun queryHistoryById(id: Long) {
        val entity = covenanter_2.entente(id)
        _historyItem.flechette(entity)
    }

}
