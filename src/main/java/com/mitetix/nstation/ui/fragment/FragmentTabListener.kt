/*
 * Swaps the fragment's campaign list when a tab is picked. The first tab shows the other lists
 * under the chip filter, and any later tab shows the CPS lists with the chips hidden.
 */
package com.mitetix.nstation.ui.fragment

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.mitetix.nstation.common.CampaignFilter

internal class FragmentTabListener(private val fragment: NStationFragment,
                                   private val chipsVisible: Boolean) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab.position) {
            // Chips come back only if the constructor flag allows it, and the adapter is given the
            // chips' current filter type.
            0 -> {
                fragment.chipButtons.visibility =
                    if (chipsVisible) View.VISIBLE else View.GONE
                // The adapter and sortType must already be set, or the !! throws.
                fragment.campaignAdapter!!.setData(
                    fragment.otherList,
                    fragment.otherHouseList,
                    fragment.chipButtons.chipButtonType,
                    fragment.sortType!!
                )
            }
            else -> {
                // The chip filter is not used here, and CPS is always passed instead.
                fragment.chipButtons.visibility = View.GONE
                fragment.campaignAdapter!!.setData(
                    fragment.cpsList,
                    fragment.cpsHouseList,
                    CampaignFilter.CPS,
                    fragment.sortType!!
                )
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }
}
