/*
 * Keeps per-campaign page states as one Gson-serialized JSON list under a single SharedPreferences
 * key. Every public method loads the whole list, which also prunes entries older than 180 days and
 * writes the pruned list back. It then finds entries by campaignId and saves the full list again.
 * The Campaign overload only adds a missing entry, the CampaignPageState overload replaces or
 * appends, and the list overload rebuilds the store.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource

import android.content.SharedPreferences
import android.text.format.DateUtils
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import com.goggles.Native
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

internal class LocalCampaignDataSource @Inject constructor(
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences
) {
    private fun loadCampaignPageStates(): MutableList<CampaignPageState> {
        // A missing stored value falls back to SharedPreferenceHelper.defaultString, and a null
        // result from getString throws here rather than being treated as empty.
        val jsonString = sharedPreferences.getString(
            Native.a("0000252afd11bfacdf96c1aa522fb91c271cbeecdb4ba70195e22449b2847c6235bd0236e31e82b4e2bcb5c8ff8702cfd168f060"),
            SharedPreferenceHelper.defaultString
        ) ?: throw NullPointerException(
            Native.a("0000252b0fd3680959926c9299eeb3f5f15afb6867faaeedfa8daa05ac452897ecbc56eb7cdcb87af532dd11d93a3d032b5b8abe1ecd4794e4135e6e00f1bf3d2f6b039d")
        )
        // An empty stored string means nothing has been saved yet, so an empty mutable list is
        // returned and pruning is skipped.
        if (true == jsonString.isEmpty()) {
            return ArrayList()
        }
        // An anonymous TypeToken subclass keeps the generic List element type at runtime, so Gson
        // builds CampaignPageState objects rather than maps.
        val listType = object : TypeToken<List<CampaignPageState?>?>() {
        }.type

        val campaignPageStates = gson.fromJson<List<CampaignPageState>>(jsonString, listType)
        return keepRecentPageStates(campaignPageStates)
    }

    // Drops page states not updated within the last 180 days and stores the pruned list
    private fun keepRecentPageStates(
        campaignPageStates: List<CampaignPageState>
    ): MutableList<CampaignPageState> {
        val recentPageStates = campaignPageStates.filter {
            // The cutoff is now minus 180 × 86,400,000 = 15,552,000,000 ms, and the Long
            // DAY_IN_MILLIS keeps the product from overflowing Int. An entry updated exactly at
            // the cutoff is dropped.
            it.updatedAt > System.currentTimeMillis() - 180 * DateUtils.DAY_IN_MILLIS
        }
        val jsonString = gson.toJson(recentPageStates)
        SharedPreferenceHelper.set(
            sharedPreferences,
            Native.a("0000252afd11bfacdf96c1aa522fb91c271cbeecdb4ba70195e22449b2847c6235bd0236e31e82b4e2bcb5c8ff8702cfd168f060"),
            jsonString
        )
        // It returns a fresh mutable copy so callers can remove and add entries before saving.
        return recentPageStates.toMutableList()
    }

    private fun saveCampaignPageStates(campaignPageStates: List<CampaignPageState>) {
        val jsonString = gson.toJson(campaignPageStates)
        SharedPreferenceHelper.set(
            sharedPreferences,
            Native.a("0000252afd11bfacdf96c1aa522fb91c271cbeecdb4ba70195e22449b2847c6235bd0236e31e82b4e2bcb5c8ff8702cfd168f060"),
            jsonString
        )
    }

    /**
     * Fetch the campaign page state of the campaign
     * @param campaignId the campaign id
     */
    fun fetchCampaignPageState(campaignId: String): CampaignPageState? {
        val campaignPageStates = loadCampaignPageStates()
        return campaignPageStates.find { it.campaignId == campaignId }
    }

    /**
     * Update the campaign page state of the campaign
     * @param campaign the campaign
     */
    fun updateCampaignPageState(campaign: Campaign) {
        val campaignPageStates = loadCampaignPageStates()
        // Only an absent entry is added; an existing one is left untouched, so its isUserEntered
        // flag survives.
        val foundPageState = campaignPageStates.find { it.campaignId == campaign.id }
        if (foundPageState == null) {
            val newPageState = mutableListOf<CampaignPageState>()
            campaignPageStates.forEach {
                newPageState.add(it)
            }
            newPageState.add(
                CampaignPageState(
                    campaignId = campaign.id, isUserEntered = false
                )
            )
            saveCampaignPageStates(newPageState)
        }
    }

    /**
     * Update the campaign page state of the campaign
     * @param campaignPageState the campaign page state
     */
    fun updateCampaignPageState(campaignPageState: CampaignPageState) {
        val campaignPageStates = loadCampaignPageStates()
        val foundPageState = campaignPageStates.find { it.campaignId == campaignPageState.campaignId }
        if (foundPageState != null) {
            // Only the first match is removed before appending, so the updated state ends up last
            // in the saved list.
            campaignPageStates.remove(foundPageState)
        }
        campaignPageStates.add(campaignPageState)
        saveCampaignPageStates(campaignPageStates)
    }

    /**
     * Replace the stored page states with one per campaign, keeping whether the user entered it
     * @param campaigns the campaigns
     */
    fun updateCampaignPageState(campaigns: List<Campaign>) {
        val campaignPageStates = loadCampaignPageStates()
        // Stored campaigns missing from the given list lose their state. For example, stored
        // A(entered) and B, with campaigns A and C, saves A(entered) and C(false).
        val updatedPageStates = campaigns.map { campaign ->
            val found = campaignPageStates.find { it.campaignId == campaign.id }
                ?: return@map CampaignPageState(
                    campaignId = campaign.id, isUserEntered = false
                )
            // Only campaignId and isUserEntered are carried over, and any other CampaignPageState
            // field takes its constructor default.
            CampaignPageState(
                campaignId = campaign.id, isUserEntered = found.isUserEntered
            )
        }
        saveCampaignPageStates(updatedPageStates)
    }

    companion object
}
