/*
 * Predicate that keeps ad items whose type is 6, 7 or 8 and rejects every other type.
 */
package com.mitetix.nstation.ui.adapter

import com.mitetix.nstation.model.AdItem

object SpecialTypeFilter : (AdItem) -> Boolean {
    override fun invoke(item: AdItem): Boolean {
        return (item.type == 7) || item.type == 8 || item.type == 6
    }
}
