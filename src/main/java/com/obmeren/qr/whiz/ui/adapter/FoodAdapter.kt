/*
 * Renders a food result as a list of sections, and each Item chooses its layout by its type: 0 for
 * an allergen list, 1 for a food tag list and 2 for a positives list. Every section row hosts a
 * nested RecyclerView fed by a lazily created child adapter. Each kind of section has one child
 * adapter shared by all rows of that kind. setData swaps in the sections together with a raw value
 * string and redraws everything.
 */
package com.obmeren.qr.whiz.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.qr.whiz.bean.Item
import food.AllergenAdapter
import food.FoodTagAdapter
import food.ValueTagAdapter
import databinding.ItemFoodAllergenBinding
import dallatix.ItemFoodTagBinding
import dallatix.FoodPositivesItemBinding

class FoodAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<Item>()

    /**
     * A single instance serves every type 0 row, and each bind submits that row's allergenItem to
     * it.
     */
    val allergenAdapter by lazy {
        AllergenAdapter()
    }

    val foodTagAdapter by lazy {
        FoodTagAdapter()
    }

    val positivesAdapter by lazy {
        ValueTagAdapter()
    }

    val negativesAdapter by lazy {
        ValueTagAdapter()
    }

    var rawValue = ""

    fun setData(data: MutableList<Item>, rawValue: String) {
        items.clear()
        items.addAll(data)
        this.rawValue = rawValue
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the Item's type, as returned by getItemViewType. For example, an item
        // with type 1 gets a FoodTagHolder, and any type other than 0, 1 or 2 throws here.
        return when (viewType) {
            0 -> AllergenHolder(
                ItemFoodAllergenBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            1 -> FoodTagHolder(
                ItemFoodTagBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            2 -> ValueHolder(
                FoodPositivesItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The holder class already follows from item.type, so each inner type check matches the
        // branch it guards.
        when (holder) {
            is AllergenHolder -> {
                if (item.type == 0) {
                    holder.binding.title.text = item.title
                    allergenAdapter.submitList(item.allergenItem)
                    holder.binding.recyclerView.adapter = allergenAdapter
                }
            }
            is FoodTagHolder -> {
                if (item.type == 1) {
                    holder.binding.title.text = item.title
                    foodTagAdapter.submitList(item.foodTagItem)
                    holder.binding.recyclerView.adapter = foodTagAdapter
                }
            }
            is ValueHolder -> {
                // For type 2, only the positives list is bound, using positivesTitle,
                // positivesAdapter and positivesRecyclerView.
                if (item.type == 2) {
                    holder.binding.positivesTitle.text = item.title
                    positivesAdapter.submitList(item.positives)
                    holder.binding.positivesRecyclerView.adapter = positivesAdapter
                }
            }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // This must stay in step with the cases handled in onCreateViewHolder.
        return items[position].type
    }

    class AllergenHolder(val binding: ItemFoodAllergenBinding) :
        RecyclerView.ViewHolder(binding.root)

    class FoodTagHolder(val binding: ItemFoodTagBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ValueHolder(val binding: FoodPositivesItemBinding) : RecyclerView.ViewHolder(binding.root)

}
