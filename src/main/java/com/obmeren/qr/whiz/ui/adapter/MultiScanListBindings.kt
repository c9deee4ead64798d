package com.obmeren.qr.whiz.ui.adapter

import dallatix.ItemMultiScanListBinding

// The names MultiScanListAdapter reads on its row binding -> the binding's fields.
val ItemMultiScanListBinding.image get() = cover
/**
 * title and subtitle are the tvTitle and tvSubtitle fields.
 */
val ItemMultiScanListBinding.title get() = tvTitle
val ItemMultiScanListBinding.subtitle get() = tvSubtitle
