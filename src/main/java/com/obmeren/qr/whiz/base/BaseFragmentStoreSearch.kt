/*
 * Opens a price-check page for a scanned product in the app's in-app browser, starting from any
 * BaseFragment. The store's own url from PriceInfo is used when it has one. Otherwise a search or
 * product link is built from the store name and the barcode's raw text.
 */
package com.obmeren.qr.whiz.base

import com.google.mlkit.vision.barcode.common.Barcode
import com.obmeren.qr.whiz.ui.activity.BrowserActivity
import gftu.PriceInfo
import green.EventTracker

// BaseFragment's store search, kept beside it so the base class builds before the product models.
fun BaseFragment<*>.openStoreSearch(data: PriceInfo, productDetail: Barcode?, type: String){
    // The click is logged before the link is chosen, so it is counted even when no page opens.
    EventTracker.logEvent("20_cli_check_price", type)
    var link: String = data.url
    // With no barcode, the search term is empty.
    val searchName = productDetail?.rawValue ?: ""

    // The store type is the page title, so a PriceInfo with its own url keeps its type as the
    // title.
    var name: String = data.type

    if (link.isEmpty()) {
        when (data.type) {
            "Walmart" -> {
                name = "Walmart"
                link = "https://www.walmart.com/search?q=${searchName}"
            }

            "Open food" -> {
                name = "Open Food"
                link = "https://world.openfoodfacts.org/product/${searchName}"
            }

            "BlueSoft" -> {
                name = "BlueSoft"
                link = "https://cosmos.bluesoft.com.br/produtos/${searchName}"
            }

            "Shopping" -> {
                name = "Shopping"
                link = "https://www.google.com/search?tbm=shop&q=${searchName}"
            }

            "Ebay" -> {
                name = "Ebay"
                link = "https://www.ebay.com/sch/i.html?_nkw=${searchName}"
            }

            "Amazon" -> {
                name = "Amazon"
                link = "https://www.amazon.com/gp/mas/dl/android?s=${searchName}"
            }

            "Google" -> {
                name = "Google"
                link = "https://www.google.com/search?q=${searchName}"
            }
        }
    }
    // When the fragment has no activity, nothing is opened.
    activity?.let { BrowserActivity.start(it, link, name, true) }
}
