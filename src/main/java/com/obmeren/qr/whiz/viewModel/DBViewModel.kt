package com.obmeren.qr.whiz.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import fenlemex.QRHistoryRepository

class DBViewModel : ViewModel() {

    private val _insertedId = MutableLiveData<Long>()
    private val _historyItem = MutableLiveData<QRHistoryEntity>()

    val insertedId: LiveData<Long>
        get() = _insertedId

    val historyItem: LiveData<QRHistoryEntity>
        get() = _historyItem

    /**
     * 插入一条历史记录
     */
    suspend fun insertHistory(entity: QRHistoryEntity) {
        // Overwrites any createType the caller set, so every record saved here is stored as type
        // 1. The new row's id goes to insertedId, which the create screen observes.
        entity.createType = 1
        _insertedId.postValue(QRHistoryRepository.add(entity))
    }

    /**
     * 插入识别结果
     */
    suspend fun insertResult(entity: QRHistoryEntity): QRHistoryEntity {
        val id = QRHistoryRepository.insert(entity)
        // The id returned by the insert is written back, so the returned entity and observers of
        // insertedId see the stored row's id.
        entity.id = id
        _insertedId.postValue(id)
        return entity

    }

    /**
     * 根据ID查询查询历史记录
     */
    suspend fun queryHistoryById(id: Long) {
        val entity = QRHistoryRepository.getById(id)
        _historyItem.postValue(entity)
    }

    /**
     * 更新一条历史记录
     */
    suspend fun updateHistory(entity: QRHistoryEntity) {
        QRHistoryRepository.update(entity)
    }

}
