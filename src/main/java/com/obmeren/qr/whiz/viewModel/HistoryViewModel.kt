/*
 * Loads all saved history records on an IO coroutine, decodes each record's extra JSON into a
 * nutrition grade object, and emits the whole list through a shared flow.
 */
package com.obmeren.qr.whiz.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.obmeren.qr.whiz.bean.FoodNutriScoreGrade
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import fenlemex.QRHistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class HistoryViewModel : ViewModel() {

    val historyList = MutableSharedFlow<List<QRHistoryEntity>>()

    /**
     * 查询历史记录
     */
    fun queryHistoryList() {
        viewModelScope.launch(Dispatchers.IO, block = {
            val list = QRHistoryRepository.getAll()
            try {
                // If one record's JSON fails to parse, the loop stops at that record and later
                // records stay undecoded, but the list is still emitted.
                list.forEach { item ->
                    if (item.extraJson.isNotEmpty()) {
                        item.infoBean = GsonUtils.fromJson(item.extraJson, FoodNutriScoreGrade::class.java)
                    }
                }
            } catch (e: Throwable) {
                // 解析失败时仍然发送列表
            }
            historyList.emit(list)
        })
    }
}
