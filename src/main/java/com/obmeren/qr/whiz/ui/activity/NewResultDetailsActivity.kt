/*
 * Shows a detail page for a scanned product: a header with the product image and name, and one
 * fragment picked by the "TYPE_KEY" intent extra. The product data is read from the companion's
 * static fields, so a caller must fill them before starting the activity. initView sets up the
 * status bar, enters an ad scene, fills the header and fragment, and then wires the back handling.
 * The close button and system back share one exit path that may show an exit ad and then finishes.
 */
package com.obmeren.qr.whiz.ui.activity

import android.os.Bundle
import androidx.activity.addCallback
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.data.response.OpenFoodResponse
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import bindings.ActivityDetailsResultBinding
import com.obmeren.qr.whiz.ui.fragment.newproduct.DetailCaloriesFragment
import com.obmeren.qr.whiz.ui.fragment.newproduct.DetailDescriptionFragment
import com.obmeren.qr.whiz.ui.fragment.newproduct.DetailIngredientsFragment
import com.obmeren.qr.whiz.ui.fragment.newproduct.DetailScoreFragment
import com.blankj.utilcode.util.BarUtils
import com.alphamobile.qr.whiz.R
import com.google.mlkit.vision.barcode.common.Barcode

class NewResultDetailsActivity : BaseActivity<ActivityDetailsResultBinding>() {

    /**
     * A missing extra becomes "". That matches no fragment case, but it still counts as a
     * non-description page for both ad scenes.
     */
    private val type: String by lazy {
        intent.getStringExtra("TYPE_KEY") ?: ""
    }

    /**
     * Shared static state that the caller writes before launch. This activity reads it but never
     * clears it, so a later launch sees the old values unless they are overwritten.
     */
    companion object {
        var productInfo: ProductInfoResponse? = null

        var resultRecord: Barcode? = null

        var historyEntity: QRHistoryEntity? = null

        var productType: String = ""

        /** Where the result came from, as the product pages report it. */
        var source: String = ""
    }


    override fun inflateBinding(): ActivityDetailsResultBinding {
        return ActivityDetailsResultBinding.inflate(layoutInflater)
    }

    /**
     * Skipped for the "description" page, which mirrors the enter scene that initView also skips
     * for that page.
     */
    private fun showExitAd() {
        if (type != "description") {
            AdShowManager.exitScene(
                this@NewResultDetailsActivity,
                "ad_scenes_exit_food_detail_page"
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 0 is a fully transparent color, so content draws under the status bar. The two margin
        // calls then push both bars down by the status bar height.
        BarUtils.setStatusBarColor(this, 0)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.topBar)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleHead)
        BarUtils.setStatusBarLightMode(this, true)

        if (type != "description") {
            AdShowManager.enterScene(
                this@NewResultDetailsActivity, "ad_scenes_enter_food_detail_page"
            )
        }

        setupContent()
        setupBackButton()

        // This callback replaces the default back handling, so finish() must be called here
        // explicitly after the ad.
        onBackPressedDispatcher.addCallback {
            showExitAd()
            finish()
        }
    }

    /**
     * The header is filled first, then one fragment is chosen from type.
     */
    private fun setupContent() {
        val openFood: OpenFoodResponse? = productInfo?.openFood

        // ✅【Book】独立处理
        if (productType == "Book") {
            // The Book case is checked first, so a book wins even when openFood is also set. Its
            // image falls back to otherProduct's image and then to the bundled placeholder.
            val book = productInfo?.googleBook

            var imageUrl = book?.imageUrl.orEmpty()
            if (imageUrl.isEmpty()) {
                imageUrl = productInfo?.otherProduct?.imageUrl.orEmpty()
            }

            if (imageUrl.isNotEmpty()) {
                binding.productImageView.loadImage(imageUrl)
            } else {
                binding.productImageView.setImage(R.mipmap.scan_ic_product)
            }

            // If the book or its title is null, the name text is set to null and shows empty.
            binding.productNameText.text = book?.title
        } else if (openFood != null) {
            val food = openFood

            var imageUrl = food.imageUrl.orEmpty()
            if (imageUrl.isEmpty()) {
                imageUrl = productInfo?.otherProduct?.imageUrl.orEmpty()
            }

            if (imageUrl.isNotEmpty()) {
                binding.productImageView.loadImage(imageUrl)
            } else {
                binding.productImageView.setImage(R.mipmap.scan_ic_product)
            }

            // An empty food name falls back to otherProduct's title. If neither book nor food data
            // exists, the header keeps its layout defaults.
            val productName = food.productName.orEmpty()
            if (productName.isEmpty()) {
                binding.productNameText.text = productInfo?.otherProduct?.title.orEmpty()
            } else {
                binding.productNameText.text = productName
            }
        }

        // ===== Fragment 分发 =====
        when (type) {
            "calories" -> {
                // The calories, ingredients and scores fragments get openFood, which may be null,
                // while description gets the whole productInfo. A type outside these four adds no
                // fragment.
                val fragment = DetailCaloriesFragment.newInstance()
                fragment.setData(openFood)

                // replace() removes any fragment already in flDetailContainer before adding this
                // one.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.flDetailContainer, fragment)
                    .commit()
            }

            "ingredients" -> {
                val fragment = DetailIngredientsFragment.newInstance()
                fragment.openFoodResponse = openFood

                supportFragmentManager.beginTransaction()
                    .replace(R.id.flDetailContainer, fragment)
                    .commit()
            }

            "scores" -> {
                val fragment = DetailScoreFragment.newInstance()
                fragment.openFoodResponse = openFood

                supportFragmentManager.beginTransaction()
                    .replace(R.id.flDetailContainer, fragment)
                    .commit()
            }

            "description" -> {
                val fragment = DetailDescriptionFragment.newInstance()

                fragment.productInfo = productInfo

                supportFragmentManager.beginTransaction()
                    .replace(R.id.flDetailContainer, fragment)
                    .commit()
            }
        }
    }


    /**
     * The close button runs the same exit path as system back.
     */
    private fun setupBackButton() {
        binding.closeButton.setOnClickListener {
            showExitAd()
            finish()
        }
    }
}
