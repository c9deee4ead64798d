package com.obmeren.qr.whiz.ui.adapter

import dallatix.ItemExportListBinding

// The names ExportAdapter reads on its row binding -> the binding's fields.
val ItemExportListBinding.icon get() = ivLogo
val ItemExportListBinding.title get() = tvExportTitle
/**
 * vipIcon is the ivSub field; icon is ivLogo.
 */
val ItemExportListBinding.vipIcon get() = ivSub
