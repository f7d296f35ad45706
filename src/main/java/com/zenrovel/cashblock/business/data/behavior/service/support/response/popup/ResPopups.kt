/*
 * Maps a JSON array response to PopupNoticeData entries collected in result, with addPopup as the
 * callback given to until. Besides strings for id, title, link text and the two URLs, each entry
 * gets a PopupDisplayType derived from an integer field. As in the other list responses here,
 * result is never cleared between mapper calls.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response.popup

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.PopupDisplayType
import com.zenrovel.cashblock.domain.model.support.entity.PopupNoticeData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import com.goggles.Native
import org.json.JSONArray
import org.json.JSONObject

internal class ResPopups : BehaviorFactory() {

    val result: MutableList<PopupNoticeData> = mutableListOf()

    override fun mapper(responseValue: String) {
        JSONArray(responseValue).until(::addPopup)
    }

    private fun addPopup(`object`: JSONObject) {
        this.result.add(
            PopupNoticeData(
                id = `object`.toStringValue(Native.a("000019c6c477124e47a9d254153568ba75f730f6")),
                title = `object`.toStringValue(Native.a("000008735372b4611d360e7738617645e8db0e65")),
                linkMessage = `object`.toStringValue(Native.a("000018fa08057e20dce489ee91f125569a1dc282")),
                linkUrl = `object`.toStringValue(Native.a("000019c77d1e03ad485d9c0c80bd45f57d9ee498")),
                imageUrl = `object`.toStringValue(Native.a("000019c8fe920deaed3e1decc9af90f2263e3340")),
                displayType = PopupDisplayType.from(`object`.toIntValue(Native.a("000019c9a6ee1a85df0046012c1585d0d06e84f5"), 1))
            )
        )
    }
}
