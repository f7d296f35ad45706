package io.eldavik.hover

/**
 * Told when the user drops the tab on the exit zone.
 */
interface OnExitListener {
    fun onExit()
}
