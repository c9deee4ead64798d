/*
 * Builds the ingredient rows for a scanned food product. initView first attaches the adapter to
 * the recycler view, then populateIngredients turns openFoodResponse into FoodIngredientsItem rows
 * and hands them to the adapter in one call. Rows always come in this order: an ingredient summary
 * (only when the ingredients list is non-null), one allergens row, one traces row, then the
 * analysis rows. openFoodResponse must be assigned before initView.
 */
package com.obmeren.qr.whiz.ui.fragment.newproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import miteto.ingredientBadge
import com.alphamobile.qr.whiz.R
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.bean.newresult.FoodIngredientsItem
import com.obmeren.qr.whiz.data.response.OpenFoodResponse
import com.obmeren.qr.whiz.viewModel.ScanResultViewModel
import adapter.IngredientAdapter
import dallatix.DetailsIngredientsBinding

class DetailIngredientsFragment : BaseFragment<DetailsIngredientsBinding>() {

    var openFoodResponse: OpenFoodResponse? = null
    /**
     * Created on first access; setupRecyclerView and populateIngredients share this one instance,
     * so rows fed to it show in rvComponentView.
     */
    val foodIngredientsListAdapter by lazy { IngredientAdapter() }

    companion object {
        fun newInstance() = DetailIngredientsFragment()
    }

    val scanResultViewModel: ScanResultViewModel by activityViewModels()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DetailsIngredientsBinding {
        return DetailsIngredientsBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupRecyclerView()
        populateIngredients()
    }

    fun populateIngredients() {
        // With no response, the method returns before setItems, so the list stays empty.
        var ingredientsListItem = openFoodResponse ?: return
        val ingredients = mutableListOf<FoodIngredientsItem>()

        ingredientsListItem.ingredients?.let { list ->
            val percent = list.joinToString("") {
                if (it?.percent != null)
                    "${it.id?.substringAfter(":")?.replace("-", " ")}${it.percent}%,"
                else
                    "${it?.id?.substringAfter(":")},"
            }.dropLast(1)
            ingredients.add(FoodIngredientsItem(R.mipmap.ingredients,
                "${list.size} ${requireActivity().getString(R.string.ingredients)}", percent))
        }
        // Each allergen entry keeps only its last colon-separated part, so "en:milk,en:eggs"
        // becomes "milk,eggs". An empty string instead produces the "unknown" label.
        if (ingredientsListItem.allergens != "") {
            val allergens = ingredientsListItem.allergens?.split(",")?.map {
                it.split(":").last()
            }?.joinToString(",") ?: ""
            ingredients.add(FoodIngredientsItem(R.mipmap.allergens, "${requireActivity().getString(R.string.allergen)}: $allergens"))
        } else {
            ingredients.add(
                FoodIngredientsItem(
                    R.mipmap.allergens,
                    "${requireActivity().getString(R.string.allergen)}: ${requireActivity().getString(R.string.unknown)}"
                )
            )
        }
        // A null traces list falls through to the elvis branch and adds an "unknown" row. An empty
        // list still adds a traces row with nothing after the label.
        ingredientsListItem.traces?.let { list ->
            val traces = list.joinToString("") {
                "$it,"
            }
            ingredients.add(
                FoodIngredientsItem(R.mipmap.traces, "${requireActivity().getString(R.string.traces)}: $traces")
            )
        } ?: ingredients.add(
            FoodIngredientsItem(R.mipmap.traces,
                "${requireActivity().getString(R.string.traces)}: ${requireActivity().getString(R.string.unknown)}"),
        )
        ingredientsListItem.ingredientsAnalysisTags?.let { list ->
            list.forEach {
                // The text before the first colon is dropped, so "en:vegan" becomes "vegan". A
                // null tag is passed on as an empty string.
                val tag = it?.substringAfter(":") ?: ""
                // Each tag maps to a title string, an icon and a text color
                val (resId, iconRes, colorRes) = ingredientBadge(tag)
                ingredients.add(
                    FoodIngredientsItem(
                        iconRes, requireActivity().getString(resId), titleColor = colorRes
                    )
                )
            }
        } ?: kotlin.run {
            // These three unknown rows are added only when the tag list is null. An empty tag list
            // adds no analysis rows at all.
            ingredients.add(
                FoodIngredientsItem(
                    R.mipmap.palm_oil_unknown,
                    requireActivity().getString(R.string.ingredients_analysis_Palm_oil_content_unknown),
                    titleColor = R.color.color_FF52555A
                )
            )
            ingredients.add(
                FoodIngredientsItem(
                    R.mipmap.vegan_unknown,
                    requireActivity().getString(R.string.ingredients_analysis_Vegan_status_unknown),
                    titleColor = R.color.color_FF52555A
                )
            )
            ingredients.add(
                FoodIngredientsItem(
                    R.mipmap.vegetarian_unknown,
                    requireActivity().getString(R.string.ingredients_analysis_Vegetarian_status_unknown),
                    titleColor = R.color.color_FF52555A
                )
            )
        }
        // The complete list is handed over once, after every row has been built, rather than one
        // item at a time.
        foodIngredientsListAdapter.setItems(ingredients)
    }

    fun setupRecyclerView() {
        binding.rvComponentView.adapter = foodIngredientsListAdapter
    }


}
