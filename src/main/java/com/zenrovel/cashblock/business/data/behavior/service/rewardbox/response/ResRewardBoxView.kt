/*
 * Parses one reward box's screen from a JSON object into RewardBoxViewData: its texts, counts and
 * flags, four ad sets and its images. mapper first collects the boxImages entries, then builds the
 * result in one step with the images sorted by displayOrder. Two private extensions read the adUse
 * and placementId fields that the ad sets share.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxAdSetBottomBanner
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxAdSetClose
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxAdSetOpen
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxAdSetPopup
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxImageData
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxImageLocateType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxViewData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toJSONObjectValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject

/**
 * A missing ad set reads as no ad; a missing popup ad set keeps the popup's defaults.
 */
internal class ResRewardBoxView : BehaviorFactory() {
    /**
     * Starts as RewardBoxViewData.of(), and only mapper replaces it.
     */
    var result = RewardBoxViewData.of()
        private set

    /**
     * Used for the bottom banner, open and close ad sets; the popup reads adUse itself.
     */
    private fun JSONObject.adUse() = toBooleanValue("adUse")
    private fun JSONObject.placementId() = toStringValue("placementId")

    override fun mapper(responseValue: String) {
        // JSONObject throws JSONException when the text is not a JSON object.
        val json = JSONObject(responseValue)
        val images = mutableListOf<RewardBoxImageData>()
        // With no boxImages array, the box has no images.
        json.toJSONArrayValue("boxImages")?.until {
            // locateType is mapped from its string through RewardBoxImageLocateType.from.
            images += RewardBoxImageData(
                locateType = RewardBoxImageLocateType.from(it.toStringValue("locateType")),
                displayOrder = it.toIntValue("displayOrder"),
                imageUrl = it.toStringValue("imageUrl"),
            )
        }
        // touchCount is read with 10 as a second argument, and the popup's adUse with true; the
        // other reads pass none. sortedBy is stable, so images with displayOrder 2, 1, 2 come out
        // as 1, 2, 2, with equal ones in arrival order.
        result = RewardBoxViewData(
            boxId = json.toStringValue("boxId"),
            boxName = json.toStringValue("boxName"),
            startTitle = json.toStringValue("startTitle"),
            startMessage = json.toStringValue("startMessage"),
            touchTitle = json.toStringValue("touchTitle"),
            touchMessage = json.toStringValue("touchMessage"),
            touchCount = json.toIntValue("touchCount", 10),
            remainCount = json.toIntValue("remainCount"),
            isActive = json.toBooleanValue("isActive"),
            isWelcome = json.toBooleanValue("isWelcome"),
            period = json.toIntValue("period"),
            limitCount = json.toIntValue("limitCount"),
            rewardButtonText = json.toStringValue("rewardButtonText"),
            adSetBottomBanner = json.toJSONObjectValue("adSetBottomBanner")
                ?.let { RewardBoxAdSetBottomBanner(it.adUse(), it.placementId()) } ?: RewardBoxAdSetBottomBanner(),
            adSetOpen = json.toJSONObjectValue("adSetOpen")?.let { RewardBoxAdSetOpen(it.adUse(), it.placementId()) } ?: RewardBoxAdSetOpen(),
            adSetClose = json.toJSONObjectValue("adSetClose")?.let { RewardBoxAdSetClose(it.adUse(), it.placementId()) } ?: RewardBoxAdSetClose(),
            adSetPopup = json.toJSONObjectValue("adSetPopup")
                ?.let { RewardBoxAdSetPopup(adUse = it.toBooleanValue("adUse", true), placementId = it.placementId()) } ?: RewardBoxAdSetPopup(),
            boxImages = images.sortedBy { it.displayOrder },
        )
    }
}
