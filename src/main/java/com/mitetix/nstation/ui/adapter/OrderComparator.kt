/*
 * Comparator-style function that orders ad items by ascending order value; equal orders compare as
 * zero.
 */
package com.mitetix.nstation.ui.adapter

import com.mitetix.nstation.model.AdItem

object OrderComparator : (AdItem, AdItem) -> Int {
    override fun invoke(o1: AdItem, o2: AdItem): Int {
        return o1.order.compareTo(o2.order)
    }
}
