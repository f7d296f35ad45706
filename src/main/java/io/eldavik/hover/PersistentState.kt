/*
 * Saves and restores the collapsed dock's side and vertical percentage in SharedPreferences under
 * two fixed keys. restore reads both values and passes them to hoverView.setSideDock. When a key
 * is missing, it falls back to the view's initialDockPosition or, without one, to side 1 at 0.6.
 * save writes the same two values back.
 */
package io.eldavik.hover

import android.content.SharedPreferences

internal class PersistentState(private val mPrefs: SharedPreferences) {

    private fun getSidePosition(initialDockPosition: SideDock.SidePosition?): SideDock.SidePosition {
        val side = mPrefs.getInt(SAVED_STATE_DOCKS_SIDE, initialDockPosition?.side ?: 1)
        val verticalDockPositionPercentage = mPrefs.getFloat(SAVED_STATE_DOCK_POSITION, initialDockPosition?.verticalDockPositionPercentage ?: 0.6f)
        return SideDock.SidePosition(side, verticalDockPositionPercentage)
    }

    fun restore(hoverView: HoverView) {
        val restorePosition = this.getSidePosition(hoverView.initialDockPosition)
        hoverView.setSideDock(restorePosition)
    }

    fun save(sidePosition: SideDock.SidePosition?) {
        // A null position writes nothing; apply() stores both values in one edit without blocking
        // the caller.
        sidePosition?.run {
            mPrefs.edit().also {
                it.putInt(SAVED_STATE_DOCKS_SIDE, side)
                it.putFloat(SAVED_STATE_DOCK_POSITION, verticalDockPositionPercentage)
            }.apply()
        }
    }

    companion object {

        @JvmField
        val SAVED_STATE_DOCK_POSITION = com.goggles.Native.a("0000747fb85f481117d7c2ddc1d5b913e2e3b0a4")
        @JvmField
        val SAVED_STATE_DOCKS_SIDE = com.goggles.Native.a("0000747e55d6990fd6f35c429d34d404b043b38c")

    }
}
