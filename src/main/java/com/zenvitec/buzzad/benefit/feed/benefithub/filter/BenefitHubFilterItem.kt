/*
 * Holds one filter chip's label, its position index and a mutable selection flag. The toString
 * output joins strings from Native.a with the three fields.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.filter

import com.goggles.Native

/**
 * Data class equality covers isSelected too, so one filter with a different selection flag counts
 * as a different item.
 */
data class BenefitHubFilterItem(
    val name: String,
    val index: Int,
    var isSelected: Boolean
) {
    override fun toString(): String {
        return Native.a("00002db235bef6f55227ceaf2530e83218eca1743763ce300a6736da32fff70b3bfd3330") +
            name + Native.a("0000255d15f9a800ced6b343e9a36c3968d5244f") + index +
            Native.a("00002db328da40a15e515dc70252b6cd67965c1f") + isSelected + ')'
    }
}
