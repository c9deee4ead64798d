/*
 * Lists nine one-dimensional barcode formats in a vertical RecyclerView and opens
 * GenerateContainerActivity for the one tapped. onCreateView inflates the binding. onViewCreated
 * then builds the adapter before registering its click handler, because setupListeners reaches the
 * adapter through a null-safe call and would register nothing if it ran first. The tapped position
 * indexes straight into barcodeTypes, so the adapter must show items in the same order. onResume
 * asks the adapter to rebind every row each time the fragment resumes.
 */
package com.obmeren.qr.whiz.ui.fragment.createcode

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bedad.GenerateAdapter
import com.google.zxing.BarcodeFormat
import com.obmeren.qr.whiz.ui.activity.createcode.GenerateContainerActivity
import model.BarcodeItem
import dallatix.FragmentGenerateMoreBarcodeBinding

class GenerateBarCodeMoreFragment : Fragment() {

    private var binding: FragmentGenerateMoreBarcodeBinding? = null
    private var adapter: GenerateAdapter? = null
    /**
     * Sent as the generate_source extra with every launch; nothing in this class assigns it after
     * initialization.
     */
    private var generateSource = 1

    /**
     * Order here is both display order and lookup order: the position reported on click picks the
     * title and format from this list.
     */
    private val barcodeTypes = arrayListOf(
        BarcodeItem("EAN 13", BarcodeFormat.EAN_13),
        BarcodeItem("EAN 8", BarcodeFormat.EAN_8),
        BarcodeItem("UPC E", BarcodeFormat.UPC_E),
        BarcodeItem("UPC A", BarcodeFormat.UPC_A),
        BarcodeItem("Code 128", BarcodeFormat.CODE_128),
        BarcodeItem("Code 93", BarcodeFormat.CODE_93),
        BarcodeItem("Code 39", BarcodeFormat.CODE_39),
        BarcodeItem("Codabar", BarcodeFormat.CODABAR),
        BarcodeItem("ITF", BarcodeFormat.ITF)
    )

    companion object {
        fun newInstance(): GenerateBarCodeMoreFragment = GenerateBarCodeMoreFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGenerateMoreBarcodeBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onResume() {
        super.onResume()
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        setupListeners()
    }

    private fun setupAdapter() {
        adapter = GenerateAdapter(requireContext(), barCodeTypes = barcodeTypes)
        requireBinding().rvGenerateHomeMore.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The label is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property, and this line would then assign that property to
            // itself.
            adapter = this@GenerateBarCodeMoreFragment.adapter
        }
    }

    private fun setupListeners() {
        adapter?.setOnBarCodeTypeClick { position ->
            activity?.let { act ->
                Intent(act, GenerateContainerActivity::class.java).apply {
                    putExtra("generate_source", generateSource)
                    putExtra("generate_type_title", barcodeTypes[position].title)
                    // The format travels as its enum ordinal, so the receiver must rebuild it from
                    // the same BarcodeFormat enum, whose declaration order decides each number.
                    putExtra("generate_barcode_source", barcodeTypes[position].barcodeKind.ordinal)
                    startActivity(this)
                }
            }
        }
        requireBinding().rvGenerateHomeMore.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                configureLayoutManager(recyclerView)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                handleScrollState(newState)
            }
        })
    }

    private fun configureLayoutManager(view: RecyclerView) {
        // The cast holds because setupAdapter installed a LinearLayoutManager; any other manager
        // type here would throw ClassCastException on the first scroll.
        val layoutManager = view.layoutManager as LinearLayoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
    }

    private fun handleScrollState(state: Int) {
    }

    /**
     * Throws NullPointerException if called before onCreateView has assigned binding.
     */
    private fun requireBinding(): FragmentGenerateMoreBarcodeBinding {
        return binding!!
    }
}
