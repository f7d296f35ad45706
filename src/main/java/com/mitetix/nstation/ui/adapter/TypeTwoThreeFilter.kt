/*
 * Predicate that keeps only ad items whose type is 2 or 3.
 */
package com.mitetix.nstation.ui.adapter

import com.mitetix.nstation.model.AdItem

object TypeTwoThreeFilter : (AdItem) -> Boolean {
    override fun invoke(item: AdItem): Boolean {
        return item.type == 3 || item.type == 2
    }
}
