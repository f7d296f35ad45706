/*
 * Turns the offerwall list JSON into OfwListData. mapper walks the sections array and builds each
 * section's categories. It reads every item array through the shared mapItems, sorts the
 * categories inside each section, and finally sorts the sections. ResOfwMain reuses mapItems for
 * its own item arrays. result holds the last parsed value, and only mapper can replace it.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwCategoryData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwItemData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwJourneyStateType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwListData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwSectionData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray
import org.json.JSONObject

/**
 * The offerwall list: its point, and its sections with their ads and categories, each in sort
 * order.
 */
internal class ResOfwList : BehaviorFactory() {
    /**
     * Starts as an empty OfwListData, so a reader sees defaults until mapper has run.
     */
    var result = OfwListData()
        private set

    override fun mapper(responseValue: String) {
        // JSONObject throws JSONException when the text is not a JSON object.
        val json = JSONObject(responseValue)
        val sections = mutableListOf<OfwSectionData>()
        // When toJSONArrayValue gives null, the loop is skipped: a missing sections array leaves
        // the list empty, and a missing categories array gives a section with no categories.
        json.toJSONArrayValue("sections")?.until { section ->
            val categories = mutableListOf<OfwCategoryData>()
            section.toJSONArrayValue("categories")?.until { category ->
                categories += OfwCategoryData(
                    categoryId = category.toStringValue("categoryId"),
                    categoryName = category.toStringValue("categoryName"),
                    categorySortOrder = category.toIntValue("categorySortOrder"),
                    items = mapItems(category.toJSONArrayValue("items")),
                )
            }
            // Items in a section and in a category keep the server's order; only the categories
            // are sorted here. sortedBy is stable, so categories with sort orders 2, 1, 2 come out
            // as 1 and then the two 2s in arrival order.
            sections += OfwSectionData(
                sectionId = section.toStringValue("sectionId"),
                sectionName = section.toStringValue("sectionName"),
                sectionTitle = section.toStringValue("sectionTitle"),
                sectionSortOrder = section.toIntValue("sectionSortOrder"),
                items = mapItems(section.toJSONArrayValue("items")),
                categories = categories.sortedBy { it.categorySortOrder },
            )
        }
        // Sections are sorted the same stable way and copied into a mutable list for OfwListData.
        result = OfwListData(
            pointName = json.toStringValue("pointName"),
            pointImageUrl = json.toStringValue("pointImageUrl"),
            sections = sections.sortedBy { it.sectionSortOrder }.toMutableList(),
        )
    }

    companion object {
        /**
         * A null array gives an empty list. journeyState goes through OfwJourneyStateType.from,
         * while state stays the raw Int.
         */
        fun mapItems(items: JSONArray?): List<OfwItemData> = mutableListOf<OfwItemData>().apply {
            items?.until { item ->
                this += OfwItemData(
                    advertiseId = item.toStringValue("advertiseId"),
                    productId = item.toStringValue("productId"),
                    badgeIconUrl = item.toStringValue("badgeIconUrl"),
                    title = item.toStringValue("title"),
                    displayTitle = item.toStringValue("displayTitle"),
                    iconUrl = item.toStringValue("iconUrl"),
                    state = item.toIntValue("state"),
                    userGuide = item.toStringValue("userGuide"),
                    actionName = item.toStringValue("actionName"),
                    reward = item.toIntValue("reward"),
                    packageName = item.toStringValue("packageName"),
                    journeyState = OfwJourneyStateType.from(item.toIntValue("journeyState")),
                    actionBGColor = item.toStringValue("actionBGColor"),
                    additionalDescription = item.toStringValue("additionalDescription"),
                )
            }
        }
    }
}
