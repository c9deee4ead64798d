/*
 * Checks the food detail fragments on data read from the app's asset server/products.json. In that
 * file each product code maps to an object whose open_food part parses into OpenFoodResponse.
 * show() adds a fragment to a bare FragmentActivity, and the score and calories pages are then
 * checked through their bindings. The calories rows are read by binding each row by hand.
 */
package com.obmeren.qr.whiz.product

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alphamobile.qr.whiz.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obmeren.qr.whiz.data.response.OpenFoodResponse
import com.obmeren.qr.whiz.ui.fragment.newproduct.DetailCaloriesFragment
import com.obmeren.qr.whiz.ui.fragment.newproduct.DetailScoreFragment
import containership.NutritionFactAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The detail pages of a food, on foods of the replacement server's data file. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailPagesTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun food(code: String): OpenFoodResponse {
        // The whole file is parsed again on every call, so changes made to a returned object do
        // not affect later calls.
        val all = app.assets.open("server/products.json").reader().use { Gson().fromJson(it, JsonObject::class.java) }
        return Gson().fromJson(all.getAsJsonObject(code).get("open_food"), OpenFoodResponse::class.java)
    }

    private fun <F : Fragment> show(page: F): F {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow runs the transaction at once, so the binding is filled when this returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    @Test
    fun scorePageShowsTheGradeItsPointsAndWarnsOfMissingComponents() {
        val page = show(DetailScoreFragment().apply { openFoodResponse = food("2000000000022") })
        val b = page.binding
        assertEquals("E", b.tvNutritionScore.text.toString())
        // Grade E is shown in this colour resource.
        assertEquals(app.getColor(R.color.color_FFE63E11), b.tvNutritionScore.currentTextColor)
        // Points are shown as earned over maximum: 27 of 55 negative and 2 of 17 positive.
        assertEquals("27/55", b.tvNegativePoint.text.toString())
        assertEquals("2/17", b.tvPositivePoint.text.toString())
        // fiber has no value, fruits and vegetables are 0 (estimated 0 from the ingredients)
        val warning = app.getString(R.string.nutrition_score_warning2) + "\n" + app.getString(R.string.nutrition_score_warning1).format(0)
        // Two warning lines appear, fiber's first, with the fruit line formatted with 0.
        assertEquals(warning, b.tvNutritionWarning.text.toString())
        // Three rows are listed on each side.
        assertEquals(3, b.rvNegativeView.adapter!!.itemCount)
        assertEquals(3, b.rvPositiveView.adapter!!.itemCount)
    }

    private fun caloriesRows(food: OpenFoodResponse): List<String> {
        // setData is called before the fragment is added.
        val page = show(DetailCaloriesFragment().apply { setData(food) })
        val list = page.binding.rvComponentView
        val facts = list.adapter as NutritionFactAdapter
        // Binds each position into a new view holder directly, so the rows are read without laying
        // out the list.
        return (0 until facts.itemCount).map { i ->
            facts.onCreateViewHolder(list, 0).also { facts.onBindViewHolder(it, i) }.binding.tvName.text.toString()
        }
    }

    @Test
    fun caloriesPageListsTheFactsPer100gInOrder() {
        // Rows run energy, fat, carbohydrates, fiber, proteins, salt, each shown as the name, two
        // spaces and the value.
        assertEquals(
            listOf("1627 kj", "7.1 g", "66 g", "8.5 g", "11 g", "0.3 g").zip(
                listOf(R.string.energy, R.string.fat, R.string.carbohydrates, R.string.fiber, R.string.proteins, R.string.salt)
            ).map { (value, name) -> "${app.getString(name)}  $value" },
            caloriesRows(food("2000000000015"))
        )
    }

    @Test
    fun caloriesPageTakesDecimalCaloriesAndABlankAmountOfARatedNutrient() {
        // salt is rated "low" but its amount is blank; the calories have a decimal part
        val food = food("2000000000015").apply { nutriments!!.energyKcal100g = "389.5"; nutriments!!.salt100g = "" }
        val rows = caloriesRows(food)
        // The kj value follows the kcal value: 389.5 kcal gives 1629 kj, shown as a whole number.
        assertEquals("${app.getString(R.string.energy)}  1629 kj", rows.first())
        // The salt row is left out because its amount is blank, so six rows become five.
        assertEquals(5, rows.size)
    }
}
