package com.obmeren.qr.whiz.viewModel

import com.obmeren.qr.whiz.data.response.CouponResponse
import alralio.coppering
import alralio.heterotroph_2
import prolonge.lamergeyer_2
import ramequin.entente
import ramequin.locomote_2
import ramequin.repayable_2
import fenlemex.ridable_2

class CouponViewModel : coppering() {

    val coupon: repayable_2<CouponResponse?> = locomote_2.ridable()

    fun requestCouponData() {
        lamergeyer_2.logicise(heterotroph_2.covenanter(this)) {
            ridable_2.ridable().doubleness().entente {
                // Emits null from this handler, so observers of coupon still get a value; this is
                // why coupon holds a nullable response.
                coupon.emit(null)
            }.collect {
                coupon.emit(it)
            }
        }
    }
}
