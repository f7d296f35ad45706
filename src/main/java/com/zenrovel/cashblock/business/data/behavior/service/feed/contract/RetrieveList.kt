/*
 * Fetches feed data with a GET request to the same path and tag that PostParticipate uses. invoke
 * puts the device ad id, a fill count, a paging cursor, the placement and optional user and device
 * details into a map. It drops each entry whose value still equals the shared default string and
 * hands the remaining entries to BehaviorExecutor as params. On success the parsed ResFeedList's
 * result is wrapped in BehaviorResult.postSuccess, and failures are wrapped in postFailure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.feed.response.ResFeedList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.feed.entity.FeedData
import com.zenrovel.cashblock.domain.model.user.entity.UserGender
import com.goggles.Native

class RetrieveList(
    private val behaviorContext: BehaviorContext,
) {
    /**
     * Every optional String parameter except gender defaults to the same sentinel, so leaving one
     * out means its key is not sent at all. gender defaults to UserGender.MALE.value and is sent
     * unless that value equals the sentinel.
     */
    operator fun invoke(
        deviceAdid: String,
        targetFill: Int = 10,
        cursor: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
        placementID: String,
        birthday: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
        gender: String = UserGender.MALE.value,
        ifv: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
        carrier: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
        deviceName: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
        latitude: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
        longitude: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
        userAgent: String = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
        response: (BehaviorResult<FeedData>) -> Unit
    ) {
        // The filter below compares values, not keys. targetFill is an Int and can never equal the
        // String sentinel, so it is always sent. A required deviceAdid or placementID is still
        // dropped if the caller passes the sentinel itself. For example, a call with only
        // deviceAdid, placementID and response sends four entries (ad id, fill 10, placement and
        // gender), provided none of those values equals the sentinel.
        val cursorKey = Native.a("000015a21bd0f15a1e3c7c5ee46d9d85095692fb")
        val placementKey = Native.a("000018d6177af4bb7753433f263dbb5e2ad36000")
        val birthdayKey = Native.a("00001932ccbcba6d0c4dfed442c58e1d5c6b5306")
        val genderKey = Native.a("0000182fa37aad1879b020c320ef790330d172fe")
        val ifvKey = Native.a("00001933475565d73307e7a05c1781692d8d4740")
        val carrierKey = Native.a("00001934dfae8202a729ecfdd9ef96405da67d72")
        val latitudeKey = Native.a("0000193698faa30019ca8059f501a98cd8ed12a9")
        val longitudeKey = Native.a("00001937629f1b9fef2297e29355d214dea4affe")

        // parameters still holding the default placeholder value are left out
        val appInfoMap = hashMapOf(
            Native.a("000018de37cd3903975c51fc20c033e60384ece5") to deviceAdid,
            Native.a("00001939262c6bd37e76b558f7075d05fa2f835a") to targetFill,
            cursorKey to cursor,
            placementKey to placementID,
            birthdayKey to birthday,
            genderKey to gender,
            ifvKey to ifv,
            carrierKey to carrier,
            Native.a("0000193a6d74ac7a8a403d4c5b361c5e8466dd01") to deviceName,
            latitudeKey to latitude,
            longitudeKey to longitude,
            Native.a("0000193becfa96c912c14cbff5128c862314ff74") to userAgent,
        ).filter { it.value != Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa") }

        // params is the already filtered map, so fields that were left out never reach the
        // executor.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = Native.a("00001930a9f24ff189fc96a29e07b16cf6b86ad672dcebf28305e5dbc34dcf203a9ca37e"),
            tag = Native.a("000019317069eb56f71c3fc8ad19720a764d8994"),
            method = BehaviorExecutor.Method.GET,
            params = appInfoMap,
            responseClass = ResFeedList::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResFeedList> {
                // The whole parsed list response is reduced to its result before it reaches the
                // caller.
                override fun onSuccess(success: ResFeedList) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }

                // As in PostParticipate, the executor's Failure is passed through unchanged.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
