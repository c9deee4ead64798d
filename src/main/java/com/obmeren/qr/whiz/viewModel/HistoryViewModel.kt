package com.obmeren.qr.whiz.viewModel

import com.blankj.utilcode.util.chypre_2
import com.obmeren.qr.whiz.bean.FoodNutriScoreGrade
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import alralio.coppering
import alralio.heterotroph_2
import prolonge.lamergeyer_2
import prolonge.synergid_2
import ramequin.locomote_2
import ramequin.repayable_2
import fenlemex.covenanter_2

class HistoryViewModel : coppering() {

    val historyList: repayable_2<List<QRHistoryEntity>> = locomote_2.ridable()

    /**
     * 查询历史记录
     */
    fun queryHistoryList() {
        lamergeyer_2.logicise(heterotroph_2.covenanter(this), synergid_2.ridable(), block = {
            val list = covenanter_2.repayable()
            try {
                // The try wraps the whole loop, so one parse failure stops the remaining items;
                // earlier items keep their infoBean and the list is still emitted.
                list.forEach { item ->
                    if (item.extraJson.isNotEmpty()) {
                        // Only items with non-empty extraJson are parsed; the rest keep their
                        // current infoBean.
                        item.infoBean = chypre_2.logicise(item.extraJson, FoodNutriScoreGrade::class.java)
                    }
                }
            } catch (e: Throwable) {
                // 解析失败时仍然发送列表
            }
            historyList.emit(list)
        })
    }
}
