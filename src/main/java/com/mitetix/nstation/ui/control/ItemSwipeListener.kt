package com.mitetix.nstation.ui.control

/**
 * Told which carousel page is selected.
 */
fun interface ItemSwipeListener {
    fun onItemSwipe(position: Int)
}
