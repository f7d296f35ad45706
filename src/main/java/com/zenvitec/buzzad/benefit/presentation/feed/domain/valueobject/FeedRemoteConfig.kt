/*
 * Holds Gson-mapped feed settings either as tabs or as one feed with top-level filters and data,
 * and resolves per-tab request data, filter names and tab UI flags from them. Non-null tabs take
 * precedence, and the top-level fields serve otherwise. Filter names also fall back to the
 * top-level filters when the indexed tab has no filters.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class FeedRemoteConfig(
    @SerializedName("auto_loading") val isAutoLoadingEnabled: Boolean,
    @SerializedName("data") val data: FeedRequestData? = null,
    @SerializedName("filters") val filters: List<FeedFilterConfig>? = null,
    @SerializedName("tabs") val tabs: List<FeedTabConfig>? = null,
) {
    val allRequestData: List<FeedRequestData?>
        get() = when {
            tabs != null -> {
                tabs.map { it.firstRequestData }
            }

            else -> {
                // Without tabs the list has exactly one entry: the first filter's data, else the
                // top-level data, possibly null.
                listOf(filters?.getOrNull(0)?.data ?: data)
            }
        }

    fun isFilterUiEnabled(tabIndex: Int): Boolean {
        val filterNames = getFilterNames(tabIndex)
        return filterNames.isNotEmpty()
    }

    fun getFilterNames(tabIndex: Int): List<String> {
        val tab = tabs?.getOrNull(tabIndex)
        val filterConfigs = tab?.filters ?: filters
        return filterConfigs?.mapNotNull { it.name } ?: emptyList()
    }

    fun getRequestData(tabIndex: Int, filterName: String? = null): FeedRequestData? {
        return when {
            // 탭이 없는 단일 피드 설정
            tabIndex == 0 && tabs == null -> {
                // Top-level data is used only when there is neither a filter name nor filters;
                // otherwise a filter with an equal name is searched for, and no match gives null.
                if (filterName == null && filters == null) {
                    data
                } else {
                    filters?.find { filterName == it.name }?.data
                }
            }
            // 일반적인 다중 탭 설정
            else -> {
                tabs?.getOrNull(tabIndex)?.getRequestData(filterName)
            }
        }
    }

    val isTabUiEnabled: Boolean
        get() {
            return if (tabs.isNullOrEmpty()) {
                false
            } else {
                val hasMultipleTabs = (tabs.size > 1)
                // A single tab shows the tab UI only when its name is non-null and non-empty.
                val hasTabName = (tabs.size == 1 && !TextUtils.isEmpty(tabs[0].name))
                hasMultipleTabs || hasTabName
            }
        }

    val tabNames: List<String?>
        get() = tabs?.takeIf { it.isNotEmpty() }?.map { it.name } ?: listOf(null)
}
