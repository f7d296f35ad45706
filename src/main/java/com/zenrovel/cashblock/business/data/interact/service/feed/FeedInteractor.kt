/*
 * Forwards ad-feed requests, fetching a feed page and reporting participation in an ad, to a
 * lazily built FeedDataBehavior.Feed. The behavior is created from the inherited behaviorContext
 * on first call. Every result goes through the contract's sendResponse before reaching the
 * caller's callback.
 */
package com.zenrovel.cashblock.business.data.interact.service.feed

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.feed.FeedDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.feed.entity.FeedData
import com.zenrovel.cashblock.domain.model.feed.entity.FeedParticipateData
import com.zenrovel.cashblock.domain.model.user.entity.UserGender
import com.goggles.Native

internal object FeedInteractor {

    internal class Feed(
        private val context: Context,
        private val blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        /**
         * Created once per instance on first use and reused for both calls.
         */
        private val behavior: FeedDataBehavior.Feed by lazy { FeedDataBehavior.Feed(behaviorContext) }

        /**
         * Passes all four identifiers unchanged and in order; this layer does no checking.
         */
        fun postParticipate(adId: String, deviceAdid: String, payload: String, placementID: String, callback: (InteractDataResult<FeedParticipateData>) -> Unit) = behavior.postParticipate.invoke(adId, deviceAdid, payload, placementID) { result -> sendResponse(result, callback) }

        /**
         * Each argument goes to behavior.retrieveList in the declared order. targetFill defaults
         * to 10 and gender defaults to UserGender.FEMALE.value. cursor, birthday, ifv, carrier,
         * deviceName, latitude, longitude and userAgent all default to the result of the same
         * Native.a call. placementID has no default and follows targetFill and cursor, so a
         * positional call must give all three. Callers usually name it, for example
         * retrieveList(deviceAdid = id, placementID = p) { … }, which leaves every other default
         * in place.
         */
        fun retrieveList(deviceAdid: String, targetFill: Int = 10, cursor: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"), placementID: String, birthday: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"), gender: String = UserGender.FEMALE.value, ifv: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"), carrier: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"), deviceName: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"), latitude: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"), longitude: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"), userAgent: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"), callback: (InteractDataResult<FeedData>) -> Unit) = behavior.retrieveList.invoke(deviceAdid, targetFill, cursor, placementID, birthday, gender, ifv, carrier, deviceName, latitude, longitude, userAgent) { result -> sendResponse(result, callback) }
    }
}
