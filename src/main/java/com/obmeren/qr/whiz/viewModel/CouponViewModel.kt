/*
 * Fetches coupon data from the repository when asked and publishes each result, or null on
 * failure, through a shared flow that screens collect.
 */
package com.obmeren.qr.whiz.viewModel

import com.obmeren.qr.whiz.data.response.CouponResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fenlemex.AppRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CouponViewModel : ViewModel() {

    val coupon = MutableSharedFlow<CouponResponse?>()

    fun requestCouponData() {
        viewModelScope.launch {
            AppRepository.getInstance().getCoupon().catch {
                // A failed fetch reaches collectors as null instead of being thrown.
                coupon.emit(null)
            }.collect {
                coupon.emit(it)
            }
        }
    }
}
