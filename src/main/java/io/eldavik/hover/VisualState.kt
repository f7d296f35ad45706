package io.eldavik.hover

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Information about a [HoverView] that can be saved and
 * restored.
 */
internal class VisualState : View.BaseSavedState {
    private var sidePosition: SideDock.SidePosition? = null

    constructor(source: Parcel) : super(source) {
        // The side fields are present only if sidePosition was non-null when written, as the
        // flag before them says; without them it stays null.
        if (source.readInt() != 0) {
            val side = source.readInt()
            val verticalPosition = source.readFloat()
            sidePosition = SideDock.SidePosition(side, verticalPosition)
        }
    }

    constructor(superState: Parcelable?) : super(superState)

    fun restore(hoverView: HoverView) {
        hoverView.setSideDock(sidePosition)
    }

    fun save(sidePosition: SideDock.SidePosition) {
        this.sidePosition = sidePosition
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)

        out.writeInt(if (sidePosition == null) 0 else 1)
        if (sidePosition == null) {
            return
        }

        // Written as an int then a float, the same order the Parcel constructor reads them.
        out.writeInt(sidePosition!!.side)
        out.writeFloat(sidePosition!!.verticalDockPositionPercentage)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VisualState> {
            override fun createFromParcel(source: Parcel): VisualState = VisualState(source)

            override fun newArray(size: Int): Array<VisualState?> = arrayOfNulls(size)
        }
    }
}
