/*
 * Parses a banner reward response into BannerDirectRewardData and exposes it through bannerReward,
 * which keeps its default until mapper completes.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.banner

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.banner.entity.BannerDirectRewardData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.goggles.Native
import org.json.JSONException
import org.json.JSONObject

internal class ResBannerDirectReward : BehaviorFactory() {
    var bannerReward = BannerDirectRewardData()
        private set

    /**
     * Declared for Java callers: the JSONObject constructor throws when the text is not a JSON
     * object, and bannerReward then keeps its earlier value. false and 0 are passed as the
     * fallbacks for the allow flag and the reward amount.
     */
    @Throws(JSONException::class)
    override fun mapper(responseValue: String) {
        val resultValue = JSONObject(responseValue)

        bannerReward = BannerDirectRewardData(
            allowReward = resultValue.toBooleanValue(
                Native.a("000019004d85697cc89c28f6b0833c31d82fba8e"),
                false
            ),
            reward = resultValue.toIntValue(
                Native.a("00001901d03986762337031ce159081f9504243b"),
                0
            )
        )
    }
}
