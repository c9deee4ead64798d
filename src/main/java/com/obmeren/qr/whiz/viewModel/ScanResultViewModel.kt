/*
 * Holds the state behind one scan result screen: the bound barcode, its history record and the
 * entrance the scan came from. requestProductInfo first tries the product JSON cached on the
 * history record and emits it on productInfoFlow. If that fails, it queries ProductApi, emits each
 * response (or null on failure), stores the JSON, and writes a title, cover and description back
 * to the history entry as food, book or other product. bindBarcode should run first, because every
 * record lookup uses historyEntity's id and falls back to 0. buildOpenFoodEntity separately turns
 * a response's food data into a display entity with allergen and tag sections.
 */
package com.obmeren.qr.whiz.viewModel

import android.content.Context

import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.GsonUtils
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.bean.FoodNutriScoreGrade
import com.obmeren.qr.whiz.bean.Item
import com.obmeren.qr.whiz.bean.OpenFoodEntity
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.data.response.OpenFoodResponse
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.activity.ScanCodeResultActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.mlkit.vision.barcode.common.Barcode
import fenlemex.QRHistoryRepository
import japanner.ProductDetail
import repository.ProductApi
import request.ProductInfoRequest

class ScanResultViewModel : ViewModel(){

    /**
     * Built with no replay or buffer, so emit suspends until current collectors take the value,
     * and a value emitted while nobody collects is lost; the screen must subscribe before
     * requestProductInfo runs.
     */
    val productInfoFlow = MutableSharedFlow<ProductInfoResponse?>()

    private val barcodeQueue = MutableLiveData<Barcode>()

    var historyEntity: QRHistoryEntity? = null
        private set

    var barcode: Barcode? = null
        private set

    /**
     * Stays SCAN unless setEntrance is called, and eventSource reports its name.
     */
    private var scanSource = ScanBarcodeManager.ENTRANCE.SCAN

    var summary: String = ""

    fun setEntrance(fromSource: ScanBarcodeManager.ENTRANCE) {
        scanSource = fromSource
    }

    /** How the result was reached (the entrance's name), as the pages' events report it. */
    fun eventSource(): String = scanSource.name

    fun bindBarcode(barcode: Barcode, his: QRHistoryEntity?) {
        this.barcode = barcode
        this.historyEntity = his
    }

    /**
     * Sets the cover of the batch record whose id is given, not the bound history entry.
     */
    private fun updateBatchScanProductInfo(id:Long,coverImage:String){
        viewModelScope.launch(Dispatchers.IO) {
            QRHistoryRepository.updateCoverImage(id,coverImage)
        }
    }

    /**
     * Without a bound history entity the update targets id 0; the write is launched on IO and not
     * awaited.
     */
    private fun updateScanProductInfo(coverName: String,coverImage: String,desc: String,extraJson: String){
        val id = historyEntity?.id ?: 0L
        viewModelScope.launch(Dispatchers.IO) {
            QRHistoryRepository.updateEntry(id,coverName,coverImage,desc,extraJson)
        }
    }
    fun requestProductInfo(code: String,barcodeType: String,valueType:Int){
        viewModelScope.launch {
            val id = historyEntity?.id ?: 0L
            val info = QRHistoryRepository.getRecord(id)
            if (info != null && info.productData.isNotEmpty()){
                var cached: ProductInfoResponse? = null
                // A parse error is swallowed and leaves cached null, so the code falls through to
                // a network request.
                runCatching {
                    cached = GsonUtils.fromJson(info.productData, ProductInfoResponse::class.java)
                }.exceptionOrNull()
                if (cached != null) {
                    productInfoFlow.emit(cached)
                    return@launch
                }
            }
            val request = ProductInfoRequest().also {
                it.code = code
                it.barcodeType = barcodeType
            }
            // catch only handles errors from the upstream request, emitting null so the screen can
            // stop waiting; exceptions thrown inside the collect block are not caught here.
            ProductApi.create().requestProductInfo(request).catch {
                productInfoFlow.emit(null)
            }.collect {
                productInfoFlow.emit(it)

                // The full response is saved before any branch, so it is stored whatever the
                // product type.
                saveProductDataV2(GsonUtils.toJson(it)) // 数据库存储核心数据（作用于所有扫码类型）
                var coverUrl = ""
                // Branch order matters: food wins first, a book counts only when valueType is 3,
                // and otherwise otherProduct is used if present.
                if (it.openFood != null && it.barcodeType == "food") {
                    coverUrl = it.openFood?.imageUrl ?:""
                    val level = it.openFood?.nutriscoreGrade ?:""
                    val novaGroups = it.openFood?.novaGroups ?:""
                    // The grade and NOVA group go into the entry's extra JSON; other types pass an
                    // empty string.
                    val food = FoodNutriScoreGrade(level,novaGroups)
                    updateScanProductInfo(it.openFood?.productName ?: "",it.openFood?.imageUrl ?: "",it.openFood?.brands ?: "",GsonUtils.toJson(food))
                }else if (valueType == 3 && it.googleBook != null && it.barcodeType == "book") {
                    // 书籍主图优先 googleBook.imageUrl，无则用 otherProduct.imageUrl 兜底
                    val bookCover = it.googleBook?.imageUrl ?: ""
                    val otherProductCover = it.otherProduct?.imageUrl ?: ""
                    // For example, an empty googleBook image and an otherProduct image "x" give a
                    // cover of "x".
                    coverUrl = if (bookCover.isNotEmpty()) bookCover else otherProductCover
                    updateScanProductInfo(it.googleBook?.title ?: "",coverUrl,QRWhizApplication.context.getString(R.string.book_extend_author) + (it.googleBook?.author ?: "") + "\n",
                        ""
                    )
                } else if (it.otherProduct != null) {
                    coverUrl = it.otherProduct?.imageUrl ?:""
                    updateScanProductInfo(it.otherProduct?.title ?: "",coverUrl,it.otherProduct?.brand ?: "","")
                }
                // An empty coverUrl, as when no branch matched, skips the batch cover write.
                ScanCodeResultActivity.Companion.let { companion ->
                    // 批量模式中的子二维码需要持久化封面
                    if (companion.currentBatchId() > 0 && coverUrl.isNotEmpty()) {
                        updateBatchScanProductInfo(companion.currentBatchId(),coverUrl)
                    }
                }
            }
        }
    }

    /**
     * "12" gives 12; "12.7" fails toInt, then toFloat gives 12.7 and the result is 12; null or
     * "abc" gives 0.
     */
    private fun parseNumber(value: String?): Int {
        if (value == null) return 0
        return try {
            value.toInt()
        } catch (e: Throwable) {
            try {
                value.toFloat().toInt()
            } catch (e: Throwable) {
                0
            }
        }
    }

    fun buildOpenFoodEntity(context: Context, productInfo: ProductInfoResponse): OpenFoodEntity {
        val openFoodEntity = OpenFoodEntity()
        fillOpenFoodEntity(context, openFoodEntity, productInfo.openFood)
        return openFoodEntity
    }

    private fun fillOpenFoodEntity(context: Context, openFoodEntity: OpenFoodEntity, openFood: OpenFoodResponse?) {
        openFoodEntity.apply {
            // "en:milk,en:eggs" becomes ["milk","eggs"]; a part without a colon is kept whole by
            // last(), while a tag without a colon becomes "" through getOrNull(1).
            val allergens = openFood?.allergens?.split(",")
                ?.map { allergen -> allergen.split(":").last() }
            val allergensName = openFood?.ingredientsAnalysisTags
                ?.map { it?.split(":")?.getOrNull(1) ?: "" }

            imageUrl = openFood?.imageUrl ?: ""
            productName = openFood?.productName ?: ""
            brands = openFood?.brands
            code = openFood?.code
            nutriscoreGrade = openFood?.nutriscoreGrade
            novaGroups = openFood?.novaGroups
            foodSCOREValue =  parseNumber(openFood?.ecoscoreData?.score)
            // Energy "1000" gives 1000 × 0.238846 = 238.846, truncated to "238"; an unparseable
            // value gives "0".
            calories = "${(parseNumber(openFood?.nutriscoreData?.energy) * 0.238846F).toInt()}"

            // Each section is added only when its raw source is non-empty: type 0 holds allergens
            // and type 1 holds analysis tags.
            if (!openFood?.allergens.isNullOrEmpty()) {
                items.add(
                    Item(
                        title = context.getString(R.string.allergen),
                        type = 0,
                        allergenItem = allergens
                    )
                )
            }
            if (!openFood?.ingredientsAnalysisTags.isNullOrEmpty()) {
                items.add(
                    Item(
                        title = context.getString(R.string.food_tag),
                        type = 1,
                        foodTagItem = allergensName
                    )
                )
            }
        }
    }

    /**
     * Without a positive record id nothing is stored; otherwise a ProductDetail is inserted the
     * first time and updated afterwards.
     */
    private fun saveProductDataV2(json: String) {
        val id = historyEntity?.id ?: 0L
        if (id <= 0) return
        viewModelScope.launch(Dispatchers.IO) {
            val currentProductInfo = QRHistoryRepository.getRecord(id)
            if (currentProductInfo == null) {
                QRHistoryRepository.insertRecord(
                    ProductDetail(
                        recordId = id,
                        productData = json
                    )
                )
            } else {
                QRHistoryRepository.updateContent(id, json)
            }
        }
    }
}
