package model

import com.google.zxing.BarcodeFormat

/**
 * A row of the barcode list on the create screen: its label and the zxing format it makes.
 */
data class BarcodeItem(val title: String, val barcodeKind: BarcodeFormat)
