/*
 * Predicate object that keeps only ad items whose type is exactly 1.
 */
package com.mitetix.nstation.ui.adapter

import com.mitetix.nstation.model.AdItem

object FirstTypeFilter : (AdItem) -> Boolean {
    override fun invoke(item: AdItem): Boolean {
        return item.type == 1
    }
}
