/*
 * Shows thirteen QR code content types, from social profiles to web, messaging, Wi-Fi, event and
 * contact, as a three-column grid and opens GenerateContainerActivity for the one tapped.
 * onCreateView inflates the binding. onViewCreated first creates the adapter and then attaches the
 * click and scroll listeners, an order that matters because the click handler is set through a
 * null-safe call on the adapter. Each tap resolves the localized title from the item's string
 * resource and pairs it with the item's fixed typeName. onResume rebinds every cell whenever the
 * fragment resumes.
 */
package com.obmeren.qr.whiz.ui.fragment.createcode

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bedad.GenerateAdapter
import com.alphamobile.qr.whiz.R
import com.obmeren.qr.whiz.ui.activity.createcode.GenerateContainerActivity
import model.SocialPlatformItem
import dallatix.FragmentGenerateMoreBinding

class GenerateQRCodeMoreFragment : Fragment() {

    private var binding: FragmentGenerateMoreBinding? = null
    private var adapter: GenerateAdapter? = null
    /**
     * Forwarded as the generate_source extra with every launch; it keeps its initial value in this
     * class.
     */
    private var generateSource = 1

    /**
     * Each item pairs a title string resource and an icon with a typeName; the list index is the
     * grid position passed back on click.
     */
    private val socialPlatforms = arrayListOf(
        SocialPlatformItem(R.string.generate_home_type_instagram, R.mipmap.scan_ic_create_1, typeName = "Instagram"),
        SocialPlatformItem(R.string.generate_home_type_twitter, R.mipmap.scan_ic_create_2, typeName = "Twitter"),
        SocialPlatformItem(R.string.generate_home_type_facebook, R.mipmap.scan_ic_create_3, typeName = "Facebook"),
        SocialPlatformItem(R.string.generate_home_type_viber, R.mipmap.scan_ic_create_4, typeName = "Viber"),
        SocialPlatformItem(R.string.generate_home_type_whatsapp, R.mipmap.scan_ic_create_5, typeName = "WhatsApp"),
        SocialPlatformItem(R.string.generate_home_type_website, R.mipmap.scan_ic_create_6, typeName = "Website"),
        SocialPlatformItem(R.string.generate_home_type_email, R.mipmap.scan_ic_create_7, typeName = "Email"),
        SocialPlatformItem(R.string.generate_home_type_text, R.mipmap.scan_ic_create_8, typeName = "Text"),
        SocialPlatformItem(R.string.generate_home_type_sms, R.mipmap.scan_ic_create_9, typeName = "SMS"),
        SocialPlatformItem(R.string.generate_home_type_phone, R.mipmap.scan_ic_create_10, typeName = "Phone"),
        SocialPlatformItem(R.string.generate_home_type_wifi, R.mipmap.scan_ic_create_11, typeName = "WiFi"),
        SocialPlatformItem(R.string.generate_home_type_event, R.mipmap.scan_ic_create_12, typeName = "Event"),
        SocialPlatformItem(R.string.generate_home_type_contact, R.mipmap.scan_ic_create_13, typeName = "Contact")
    )

    companion object {
        fun newInstance(): GenerateQRCodeMoreFragment = GenerateQRCodeMoreFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGenerateMoreBinding.inflate(inflater, container, false)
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
        adapter = GenerateAdapter(requireContext(), homeTypes = socialPlatforms)
        requireBinding().rvGenerateHomeMore.apply {
            // With three columns, the thirteen items fill four full rows and leave one item alone
            // on a fifth row, since 13 = 4 × 3 + 1.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@GenerateQRCodeMoreFragment.adapter
        }
    }

    private fun setupListeners() {
        // The lambda is invoked with a grid position, which indexes socialPlatforms directly. A
        // tap that arrives while the fragment has no host activity is ignored by the null-safe
        // let.
        adapter?.setOnHomeTypeClick { position ->
            activity?.let { act ->
                Intent(act, GenerateContainerActivity::class.java).apply {
                    putExtra("generate_source", generateSource)
                    // Inside Intent.apply, resources resolves to the fragment's Resources, so the
                    // title follows the device language, whereas typeName on the next line is the
                    // same in every locale.
                    putExtra("generate_type_title", resources.getString(socialPlatforms[position].titleRes))
                    putExtra("generate_type", socialPlatforms[position].typeName)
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
            }
        })
    }

    private fun configureLayoutManager(view: RecyclerView) {
        // Must match the GridLayoutManager set in setupAdapter, or this cast throws
        // ClassCastException on scroll.
        val layoutManager = view.layoutManager as GridLayoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
    }

    /**
     * binding!! throws NullPointerException when used before onCreateView assigns binding.
     */
    private fun requireBinding(): FragmentGenerateMoreBinding {
        return binding!!
    }
}
