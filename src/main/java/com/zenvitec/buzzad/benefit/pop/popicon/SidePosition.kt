package com.zenvitec.buzzad.benefit.pop.popicon

import java.io.Serializable

/**
 * Where the pop icon docks at first: a side of the screen and the fraction of the screen height.
 */
class SidePosition(val side: Side, val verticalPercentage: Float) : Serializable {
    enum class Side {
        LEFT,
        RIGHT,
    }
}
