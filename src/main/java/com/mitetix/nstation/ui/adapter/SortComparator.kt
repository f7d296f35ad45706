package com.mitetix.nstation.ui.adapter

import com.mitetix.nstation.NStation
import com.mitetix.nstation.R
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.ui.activity.ActivityHelper

/**
 * sortMode is matched against localized sort strings; any value other than the init or low string
 * sorts by descending reward amount.
 */
class SortComparator(val sortMode: String, val adapter: CampaignAdapter) : (AdItem, AdItem) -> Int {

    override fun invoke(o1: AdItem, o2: AdItem): Int {

        val o1Val = o1.order

        val o2Val = o2.order

        val o1Score = o1.rewardAmount

        val o2Score = o2.rewardAmount

        val priority1 = o1.priority

        val priority2 = o2.priority

        val o1Image = ActivityHelper.getImageAt(o1.images, 0).url
        val o2Image = ActivityHelper.getImageAt(o2.images, 0).url

        // Ensure priority item on first
        if (priority1 == 1 && priority2 != 1 || priority1 != 1 && priority2 == 1) {
            // Descending on raw values: priority 1 against 0 gives 0.compareTo(1) = -1, so the
            // priority item comes first.
            return priority2.compareTo(priority1)
        }

        if (sortMode == adapter.context.getString(R.string.ns_sort_init)) {
            // Icon lists sort by order only; other lists put items with an image first, then sort by ascending order
            return if (adapter.listType == NStation.TYPE_LIST_ICON) {
                o1Val.compareTo(o2Val)
            } else {
                when {
                    // Comparing a URL with the empty string yields the needed sign:
                    // "".compareTo(url) is negative, putting the item with an image first. A null
                    // url throws here.
                    o1Image!!.isNotEmpty() && o2Image!!.isEmpty() -> {
                        o2Image.compareTo(o1Image)
                    }
                    o1Image.isEmpty() -> {

                        if (o2Image!!.isNotEmpty()) {
                            o2Image.compareTo(o1Image)
                        } else {
                            o1Val.compareTo(o2Val)
                        }
                    }
                    else -> {
                        o1Val.compareTo(o2Val)
                    }
                }
            }

        } else {
            // Ascending reward amount for the low sort, descending otherwise
            return if (sortMode == adapter.context.getString(R.string.ns_sort_low)) {
                o1Score.compareTo(o2Score)
            } else {
                o2Score.compareTo(o1Score)
            }
        }
    }
}
