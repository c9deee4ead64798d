/*
 * Fills a Nutri-Score detail screen from an OpenFoodResponse: the points totals, the colored grade
 * letter, two lists of scored components and a text warning about missing fiber or
 * fruit/vegetable/legume data. The response is held in a public property that has to be assigned
 * before the view is built, because initView reads it only once. initView attaches both lazily
 * created adapters first and then setupScores builds the item lists and hands them over.
 */
package com.obmeren.qr.whiz.ui.fragment.newproduct

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.alphamobile.qr.whiz.R
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.data.response.OpenFoodResponse

import adapter.NutritionTitleAdapter
import adapter.NutritionValueAdapter

import gftu.FoodComponentItem

import databinding.FragmentDetailsScoreBinding

class DetailScoreFragment : BaseFragment<FragmentDetailsScoreBinding>() {

    companion object {
        /**
         * Creates the fragment without a response, so the caller sets openFoodResponse afterwards;
         * if it is still null when initView runs, setupScores leaves every view at its layout
         * default.
         */
        fun newInstance(): DetailScoreFragment {
            return DetailScoreFragment()
        }
    }

    var openFoodResponse: OpenFoodResponse? = null
    /**
     * Lazy, so setupAdapters and setupScores work on the same adapter instance whichever runs
     * first.
     */
    val foodNutritionPositiveAdapter by lazy { NutritionValueAdapter() }
    val foodNutritionNegativeAdapter by lazy { NutritionTitleAdapter() }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDetailsScoreBinding {
        return FragmentDetailsScoreBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupAdapters()
        setupScores()
    }

    @SuppressLint("SetTextI18n")
    fun setupScores() {
        // The safe calls below are still needed, since a mutable class property cannot be
        // smart-cast to non-null after this check.
        openFoodResponse ?: return
        binding.tvNegativePoint.text =
            "${openFoodResponse?.nutriscore?.x2023?.data?.negativePoints}/${openFoodResponse?.nutriscore?.x2023?.data?.negativePointsMax}"

        binding.tvPositivePoint.text =
            "${openFoodResponse?.nutriscore?.x2023?.data?.positivePoints}/${openFoodResponse?.nutriscore?.x2023?.data?.positivePointsMax}"

        binding.tvNutritionScore.apply {
            // The grade is uppercased both for display and for matching, so "b" shows as "B" and
            // takes the second color; a null or unlisted grade keeps the default text color.
            text = openFoodResponse?.nutriscoreGrade?.uppercase()
            when (openFoodResponse?.nutriscoreGrade?.uppercase()) {
                "A" -> {
                    setTextColor(ContextCompat.getColor(context, R.color.color_FF038141))
                }
                "B" -> {
                    setTextColor(ContextCompat.getColor(context, R.color.color_FF85BB2F))
                }
                "C" -> {
                    setTextColor(ContextCompat.getColor(context, R.color.color_FFFEC302))
                }
                "D" -> {
                    setTextColor(ContextCompat.getColor(context, R.color.color_FFEE8100))
                }
                "E" -> {
                    setTextColor(ContextCompat.getColor(context, R.color.color_FFE63E11))
                }
            }
        }

        val listNutriNegative = ArrayList<FoodComponentItem>()
        val listNutriPositive = ArrayList<FoodComponentItem>()

        var warningText = ""
        // Each component's points and maximum are truncated to Int, falling back to 0 when
        // missing.
        openFoodResponse?.nutriscore?.x2023?.data?.components?.negative?.forEach {
            listNutriNegative.add(
                FoodComponentItem(
                    it?.id.toString(),
                    it?.points?.toInt() ?: 0,
                    it?.pointsMax?.toInt() ?: 0,
                    it?.unit.toString(),
                    it?.value.toString(),
                    isPositive = false
                )
            )
        }
        openFoodResponse?.nutriscore?.x2023?.data?.components?.positive?.forEach {
            listNutriPositive.add(
                FoodComponentItem(
                    it?.id.toString(),
                    it?.points?.toInt() ?: 0,
                    it?.pointsMax?.toInt() ?: 0,
                    it?.unit.toString(),
                    it?.value.toString(),
                    isPositive = true
                )
            )

            // Warn when fiber or fruit/vegetable/legume values are missing
            if (it?.id == "fiber" && (it.value == "0" || it.value == null || it.value == "null")) {
                warningText += getString(R.string.nutrition_score_warning2)
            }

            // Both the spaced and the underscored form of the id are accepted.
            if (it?.id == "fruits vegetables legumes" || it?.id == "fruits_vegetables_legumes") {
                if (it.value == "0" || it.value == null || it.value == "null") {
                    // A newline is added only when the fiber warning was already appended, so a
                    // lone warning has no leading break.
                    if (warningText != "") {
                        warningText += "\n"
                    }
                    // The estimate is truncated to a whole number through Double, so "12.7"
                    // becomes 12. When it is absent or not a number, an empty string is passed to
                    // the format instead.
                    warningText += getString(R.string.nutrition_score_warning1).format(
                        openFoodResponse?.nutriments?.fruitsVegetablesNutsEstimateFromIngredients100g?.toDoubleOrNull()?.toInt() ?: ""
                    )
                }
            }
        }

        // When neither check fires this sets an empty string, clearing the warning view.
        binding.tvNutritionWarning.text = warningText

        // Each list is passed only after it is fully built, so each adapter receives its whole
        // list in one call.
        foodNutritionPositiveAdapter.setItems(listNutriPositive)
        foodNutritionNegativeAdapter.setItems(listNutriNegative)
    }

    fun setupAdapters(){
        binding.rvNegativeView.adapter = foodNutritionNegativeAdapter
        binding.rvPositiveView.adapter = foodNutritionPositiveAdapter
    }
}
