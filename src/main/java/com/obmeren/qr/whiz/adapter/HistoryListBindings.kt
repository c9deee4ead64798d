package com.obmeren.qr.whiz.adapter

import dallatix.ItemHistoryListBinding

// The names HistoryListAdapter reads on its row binding -> the binding's fields.
val ItemHistoryListBinding.viewDivider get() = viewLine
/**
 * Each getter only renames a generated field, so a renamed layout id has to be changed here.
 */
val ItemHistoryListBinding.tvBatchCount get() = tvBatchScanCount
val ItemHistoryListBinding.viewBatchTag get() = batchCodeImage
val ItemHistoryListBinding.ivSelect get() = checkbox
val ItemHistoryListBinding.clContent get() = itemHistoryView
