package com.mitetix.nstation.ui.dialog

/**
 * Told which item of a [SelectionDialog] was picked.
 */
fun interface OnItemSelectListener {
    fun onItemSelect(item: String)
}
