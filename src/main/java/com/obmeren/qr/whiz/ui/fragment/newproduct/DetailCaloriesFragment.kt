/*
 * Shows the nutrition facts of one product on screen. The product is stored by setData or by
 * assigning product directly, and it is read once when initView runs. initView first attaches the
 * adapter to the recycler view, then populateNutrition runs. populateNutrition sets four circular
 * progress views from per-100g strings and builds a list of fact rows for the adapter. Changing
 * product after initView has run does not redraw anything.
 */
package com.obmeren.qr.whiz.ui.fragment.newproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alphamobile.qr.whiz.R
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.bean.newresult.FoodNutritionFactItem
import com.obmeren.qr.whiz.data.response.OpenFoodResponse

import containership.NutritionFactAdapter

import dallatix.FragmentDetailsCaloriesBinding

class DetailCaloriesFragment : BaseFragment<FragmentDetailsCaloriesBinding>() {
    companion object {
        fun newInstance() = DetailCaloriesFragment()
    }
    /**
     * One adapter per fragment instance, created on first access and then reused; nutritionAdapter
     * below only returns this same object.
     */
    private val nutritionFactAdapter by lazy { NutritionFactAdapter() }
    private val nutritionAdapter get() = nutritionFactAdapter
    /**
     * The product may be set any time before the view is created; null leaves the screen unfilled.
     */
    var product: OpenFoodResponse?=null

    /**
     * Must be called before the view is created, since populateNutrition reads product only once,
     * from initView.
     */
    fun setData(data: OpenFoodResponse?) {
        product = data
    }

    /**
     * Passes false for attachToParent so the fragment framework, not the inflater, adds the view
     * to the container.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDetailsCaloriesBinding  {
        return FragmentDetailsCaloriesBinding.inflate(inflater, container, false)
    }

    /**
     * The adapter is attached before populateNutrition hands it items, so the recycler view
     * already has its adapter when the list is set.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setupAdapter()
        populateNutrition()
    }

    private fun populateNutrition() {

        // With no product set before initView runs, nothing is drawn and the adapter keeps its
        // previous items.
        val productData = product ?: return
        val nutriment = productData.nutrientLevels

        // A circle is updated only when nutrientLevels carries a level for that nutrient, but its
        // progress comes from the nutriments per-100g string. For example, fat100g "12.5" gives
        // 12.5F, while null or "trace" gives 0F. A circle whose level is null is not touched and
        // keeps whatever the layout gave it.
        if (nutriment != null) {
            if (nutriment.fat != null) {
                binding.progressCircularFat.setProgress(productData.nutriments?.fat100g?.toFloatOrNull() ?: 0.0F)
            }
            if (nutriment.salt != null) {
                binding.progressCircularSalt.setProgress(productData.nutriments?.salt100g?.toFloatOrNull() ?: 0.0F)
            }
            if (nutriment.sugars != null) {
                binding.progressCircularSugars.setProgress(productData.nutriments?.sugars100g?.toFloatOrNull() ?: 0.0F)
            }
            if (nutriment.saturatedFat != null) {
                binding.progressCircularSaturatedFat.setProgress(
                    productData.nutriments?.saturatedFat100g?.toFloatOrNull() ?: 0.0F
                )
            }
        }


        // calories
        val nutritionData = mutableListOf<FoodNutritionFactItem>()


        // Each row is added only when its gating string is neither null nor empty. The rows keep a
        // fixed order: energy, fat, carbohydrates, fiber, proteins, salt, then vitamins A, C, D, E
        // and B1.
        if (productData.nutriments?.energyKcal100g.isNullOrEmpty().not()) {
            runCatching {
                // The kcal string is parsed as a number and multiplied by 4.184, so "250" gives
                // 1046 kj; a non-numeric value fails toFloat and runCatching drops the whole
                // energy row instead of crashing.
                val kj =
                    (productData.nutriments?.energyKcal100g ?: "0").toFloat() * 4.184F
                // In the energy row, the first column shows the computed kilojoules truncated by
                // toInt, and the second column shows the raw kcal string followed by its unit.
                nutritionData.add(
                    FoodNutritionFactItem(
                        icon = R.mipmap.energy,
                        name = getString(R.string.energy),
                        value = "${kj.toInt()} kj",
                        name2 = getString(R.string.Calories),
                        value2 = "${productData.nutriments?.energyKcal100g} ${productData.nutriments?.energyKcalUnit}"
                    )
                )
            }
        }

        // Fat and saturated fat share one row. Only fat100g decides whether the row appears, and
        // each unit falls back to "g" when it is null.
        if (productData.nutriments?.fat100g.isNullOrEmpty().not()) {
            nutritionData.add(
                FoodNutritionFactItem(
                    icon = R.mipmap.fat,
                    name = getString(R.string.fat),
                    value = "${productData.nutriments?.fat100g} ${productData.nutriments?.fatUnit ?: "g"}",
                    name2 = getString(R.string.saturated_fat),
                    value2 = "${productData.nutriments?.saturatedFat100g} ${productData.nutriments?.saturatedFatUnit ?: "g"}"
                )
            )
        }

        // Carbohydrates and sugars share one row, and only carbohydrates100g decides whether the
        // row appears.
        if (productData.nutriments?.carbohydrates100g.isNullOrEmpty().not()) {
            nutritionData.add(
                FoodNutritionFactItem(
                    icon = R.mipmap.carbs,
                    name = getString(R.string.carbohydrates),
                    value = "${productData.nutriments?.carbohydrates100g} ${productData.nutriments?.carbohydratesUnit ?: "g"}",
                    name2 = getString(R.string.sugars),
                    value2 = "${productData.nutriments?.sugars100g} ${productData.nutriments?.sugarsUnit ?: "g"}"
                )
            )
        }
        // Fiber, proteins and salt rows fill only the first name and value of
        // FoodNutritionFactItem.
        if (productData.nutriments?.fiber100g.isNullOrEmpty().not()) {
            nutritionData.add(
                FoodNutritionFactItem(
                    icon = R.mipmap.fiber,
                    name = getString(R.string.fiber),
                    value = "${productData.nutriments?.fiber100g} ${productData.nutriments?.fiberUnit ?: "g"}"
                )
            )
        }
        if (productData.nutriments?.proteins100g.isNullOrEmpty().not()) {
            nutritionData.add(
                FoodNutritionFactItem(
                    icon = R.mipmap.egg,
                    name = getString(R.string.proteins),
                    value = "${productData.nutriments?.proteins100g} ${productData.nutriments?.proteinsUnit ?: "g"}"
                )
            )
        }
        if (productData.nutriments?.salt100g.isNullOrEmpty().not()) {
            nutritionData.add(
                FoodNutritionFactItem(
                    icon = R.mipmap.salt,
                    name = getString(R.string.salt),
                    value = "${productData.nutriments?.salt100g} ${productData.nutriments?.saltUnit ?: "g"}"
                )
            )
        }
        // Each vitamin row is gated on the plain vitamin field but shows that vitamin's 100g
        // field. Its unit defaults to "g" when the unit is null.
        if (productData.nutriments?.vitaminA.isNullOrEmpty().not()) {
            nutritionData.add(
                FoodNutritionFactItem(
                    icon = R.mipmap.a,
                    name = getString(R.string.vitamin_a),
                    value = "${productData.nutriments?.vitaminA100g} ${productData.nutriments?.vitaminAUnit ?: "g"}"
                )
            )
        }
        if (productData.nutriments?.vitaminC.isNullOrEmpty().not()) {
            nutritionData.add(
                FoodNutritionFactItem(
                    icon = R.mipmap.c,
                    name = getString(R.string.vitamin_c),
                    value = "${productData.nutriments?.vitaminC100g} ${productData.nutriments?.vitaminCUnit ?: "g"}"
                )
            )
        }
        if (productData.nutriments?.vitaminD.isNullOrEmpty().not()) {
            nutritionData.add(
                FoodNutritionFactItem(
                    icon = R.mipmap.d,
                    name = getString(R.string.vitamin_d),
                    value = "${productData.nutriments?.vitaminD100g} ${productData.nutriments?.vitaminDUnit ?: "g"}"
                )
            )
        }
        if (productData.nutriments?.vitaminE.isNullOrEmpty().not()) {
            nutritionData.add(
                FoodNutritionFactItem(
                    icon = R.mipmap.e,
                    name = getString(R.string.vitamin_e),
                    value = "${productData.nutriments?.vitaminE100g} ${productData.nutriments?.vitaminEUnit ?: "g"}"
                )
            )
        }
        if (productData.nutriments?.vitaminB1.isNullOrEmpty().not()) {
            nutritionData.add(
                FoodNutritionFactItem(
                    icon = R.mipmap.b1,
                    name = getString(R.string.vitamin_b1),
                    value = "${productData.nutriments?.vitaminB1100g} ${productData.nutriments?.vitaminB1Unit ?: "g"}"
                )
            )
        }


        // The collected list, which is empty when no gating field is present, is passed to the
        // adapter in the order built above.
        nutritionAdapter.setItems(nutritionData)

    }


    /**
     * Binds the lazily created adapter to the recycler view held by the current binding.
     */
    private fun setupAdapter() {
        binding.rvComponentView.adapter = nutritionAdapter
    }

}
