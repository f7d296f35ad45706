package com.mitetix.nstation.ui.dialog

/**
 * Answers of the offerwall's error dialog: load again, or leave the screen.
 */
interface DialogCallback {
    fun onReload()

    fun onClose()
}
