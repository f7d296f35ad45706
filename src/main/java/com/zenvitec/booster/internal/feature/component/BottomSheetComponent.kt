/*
 * Holds the content of a bottom-sheet dialog: header texts, an image resource and a list of item
 * rows.
 */
package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.DialogComponent

internal data class BottomSheetComponent(
    val title: String,
    val label: String,
    val imageResourceId: Int,
    val buttonText: String,
    val items: List<Item>,
) : DialogComponent {
    /**
     * Each row has its own texts, an icon URL and a string-to-string destination map.
     */
    data class Item(
        val title: String,
        val label: String,
        val iconUrl: String,
        val buttonText: String,
        val destinationMap: Map<String, String>,
    )
}
